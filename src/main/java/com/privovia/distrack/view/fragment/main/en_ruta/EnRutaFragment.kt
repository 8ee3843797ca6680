/*
 * Lists the documents en ruta with a search box, a day filter and swipeable rows whose actions
 * open a map, the detail screen or a send link, or record arrival. Loading runs in order:
 * onViewCreated asks the view model for the estados, their observer refills hashEstados and
 * requests the documents, and the documents observer builds a fresh adapter and swipe manager for
 * each load. The filter lives in mEsDelDia, read from the arguments, changed through the menu and
 * passed to every reload. After an arrival is saved the list reloads and a waiting dialog opens.
 */
package com.privovia.distrack.view.fragment.main.en_ruta

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.privovia.distrack.R
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.databinding.FragmentEnRutaBinding
import com.privovia.distrack.view.activity.pedido_detalle.PedidoDetalleActivity
import com.privovia.distrack.view.dialog_fragment.tiempo_espera.TiempoEsperaDialogFragment
import com.privovia.distrack.view.fragment.main.en_ruta.adapter.EnRutaAdapter
import com.privovia.distrack.view.fragment.main.en_ruta.adapter.EnRutaListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnRutaFragment : Fragment(), EnRutaListener {

    private val viewModel: EnRutaViewModel by viewModel()

    private lateinit var mBinding: FragmentEnRutaBinding
    /**
     * Null until the first documents load; refresh uses that to skip reloads before then.
     */
    private var mAdapter: EnRutaAdapter? = null
    private var mSwipeManager: RecyclerViewSwipeManager? = null
    /**
     * Keyed by codigoEstado; the same map is handed to every adapter, so clearing and refilling it
     * changes what the current adapter sees.
     */
    private val hashEstados = HashMap<String, Estado>()
    private var mEsDelDia = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentEnRutaBinding.inflate(layoutInflater)
        // Missing arguments leave the filter off.
        mEsDelDia = arguments?.getBoolean("esDelDia") ?: false
        setHasOptionsMenu(true)
        return mBinding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_salir, menu)
        // The item mirrors the current filter; when the inflated menu has no such item, findItem
        // returns null and nothing is set.
        menu.findItem(R.id.menu_filtrar)?.isChecked = mEsDelDia
        super.onCreateOptionsMenu(menu, inflater)
    }

    // MainActivity toggles the check first, then passes the item on to the shown fragment.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filtrar) refresh(item.isChecked)
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.rvRecycler.layoutManager = LinearLayoutManager(context)

        mBinding.tilBuscar.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            // Typing before the first load does nothing, since mAdapter is null; the documents
            // observer applies the current text once it builds the adapter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mAdapter?.let { adapter ->
                    adapter.search(s.toString())
                    updateEmptyState(adapter.itemCount, s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // no-op
            }
        })

        // The adapter colours each state, so the documents are loaded once the estados are known.
        viewModel.dataEstados.observe(viewLifecycleOwner) { lEstados ->
            hashEstados.clear()
            // If two estados share a code, the later one wins.
            lEstados?.forEach { hashEstados[it.codigoEstado] = it }
            // Every estados emission triggers a fresh documents load with the current filter.
            viewModel.getDocumentosEnRuta(mEsDelDia)
        }

        viewModel.dataDocumentos.observe(viewLifecycleOwner) { lDocumentos ->
            mAdapter = EnRutaAdapter(this, hashEstados)
            mAdapter?.let { adapter ->
                adapter.mObjectsOriginal.addAll(lDocumentos)
                adapter.search(mBinding.tilBuscar.editText?.text.toString())

                // The previous load's manager lets go of the list before a new one is attached.
                mSwipeManager?.release()
                val swipeManager = RecyclerViewSwipeManager().also { mSwipeManager = it }
                mBinding.rvRecycler.adapter = swipeManager.createWrappedAdapter(adapter)
                // The empty state is judged on the filtered count, so a search with no hits shows
                // "Sin resultados".
                updateEmptyState(adapter.itemCount, mBinding.tilBuscar.editText?.text.toString())
                (mBinding.rvRecycler.itemAnimator as SimpleItemAnimator)
                    .supportsChangeAnimations = false
                swipeManager.attachRecyclerView(mBinding.rvRecycler)
            }
        }

        // After Llegué the list shows the new state and the waiting dialog opens.
        viewModel.dataDocumentoActualizado.observe(viewLifecycleOwner) { documento ->
            viewModel.getDocumentosEnRuta(mEsDelDia)
            // The dialog gets the document's id and arrival time and is shown on the child
            // manager, so it belongs to this fragment.
            TiempoEsperaDialogFragment().apply {
                idDocumento = documento.id
                unixLlegada = documento.unixLlegada
            }.also { it.show(childFragmentManager, it.javaClass.name) }
        }

        viewModel.getEstados()
    }

    /**
     * Stores the filter even when the reload is skipped, so the first load, which reads mEsDelDia,
     * picks it up.
     */
    fun refresh(esDelDia: Boolean) {
        mEsDelDia = esDelDia
        // Skips reloading until the first load has produced an adapter.
        if (mAdapter != null) {
            viewModel.getDocumentosEnRuta(esDelDia)
        }
    }

    override fun onMapClicked(latitude: Double, longitude: Double) {
        // The query repeats the point so it is marked; latitude -12.05, longitude -77.04 gives
        // geo:-12.05,-77.04?q=-12.05,-77.04.
        openMap(Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))
    }

    override fun onMapClicked(address: String) {
        // geo:0,0 with a query asks for a search of the address; Uri.encode escapes it, so "Av
        // Lima 12" becomes Av%20Lima%2012.
        openMap(Uri.parse("geo:0,0?q=" + Uri.encode(address)))
    }

    private fun openMap(uri: Uri) {
        try {
            // With no app to handle the URI, startActivity throws ActivityNotFoundException, which
            // is caught and only logged.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onVerClicked(idDocumento: Long) {
        val intent = Intent(context, PedidoDetalleActivity::class.java)
        intent.putExtra("idDocumento", idDocumento)
        startActivity(intent)
    }

    override fun onLlegueClicked(idDocumento: Long) {
        // Arrival is stored in whole seconds: 90500 ms becomes 90.
        viewModel.updateDocumentoLlegada(idDocumento, System.currentTimeMillis() / 1000)
    }

    override fun onWhatsappClicked(telefono: String) {
        try {
            // Opens the send link for the number in any app that handles it; failures are caught
            // as in openMap.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://api.whatsapp.com/send?phone=$telefono")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateEmptyState(itemCount: Int, criteria: String) {
        // Trimming makes blank text count as no search: "   " with no items shows "No hay
        // documentos en ruta".
        val hasCriteria = criteria.trim().isNotEmpty()
        // The list and the empty panel swap visibility, so exactly one of them shows.
        mBinding.llEmptyState.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
        mBinding.rvRecycler.visibility = if (itemCount == 0) View.GONE else View.VISIBLE
        mBinding.tvEmptyTitle.text = if (hasCriteria) {
            "Sin resultados"
        } else {
            "No hay documentos en ruta"
        }
        mBinding.tvEmptyMessage.text = if (hasCriteria) {
            "Prueba con otro documento, cliente o dirección."
        } else {
            "Los documentos pendientes aparecerán en esta vista."
        }
    }
}
