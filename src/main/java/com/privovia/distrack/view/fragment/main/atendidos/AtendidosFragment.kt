/*
 * Shows the list of attended documents with live search, swipe support and a reset flow. Each
 * emission of dataDocumentos builds a fresh AtendidosAdapter, wraps it in a new
 * RecyclerViewSwipeManager and swaps it into the RecyclerView. A reset goes from the adapter
 * callback to a confirmation dialog, then to the view model. Once dataDocumentoActualizado fires,
 * the list is reloaded and the host MainActivity is asked to synchronise.
 */
package com.privovia.distrack.view.fragment.main.atendidos

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.privovia.distrack.R
import com.privovia.distrack.databinding.FragmentEnRutaBinding
import com.privovia.distrack.view.activity.main.MainActivity
import com.privovia.distrack.view.dialog_fragment.confirmacion_resetear.ConfirmacionResetearDialogFragment
import com.privovia.distrack.view.fragment.main.en_ruta.adapter.AtendidosAdapter
import com.privovia.distrack.view.fragment.main.en_ruta.adapter.AtendidosListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as both the adapter's listener (reset button) and the confirmation dialog's callback, so
 * the two steps of a reset meet here.
 */
class AtendidosFragment : Fragment(), AtendidosListener,
    ConfirmacionResetearDialogFragment.ConfirmacionResetearInterface {

    private val viewModel: AtendidosViewModel by viewModel()

    private lateinit var mBinding: FragmentEnRutaBinding
    /**
     * Stays null until the first list emission, and is replaced on every later emission.
     */
    private var mAdapter: AtendidosAdapter? = null
    /**
     * Kept between loads so the previous manager can be released before a new one is attached.
     */
    private var mSwipeManager: RecyclerViewSwipeManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentEnRutaBinding.inflate(layoutInflater)
        setHasOptionsMenu(true)
        return mBinding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_salir, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.rvRecycler.layoutManager = LinearLayoutManager(context)

        // Filters on every keystroke. Before the first load the adapter is null, so typing changes
        // nothing.
        mBinding.tilBuscar.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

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

        viewModel.dataDocumentos.observe(viewLifecycleOwner) { lDocumentos ->
            mAdapter = AtendidosAdapter(this)
            // Both lists start from the same documents, so a fresh adapter shows everything until
            // the next keystroke filters it.
            mAdapter?.let { adapter ->
                adapter.mObjects.clear()
                adapter.mObjectsOriginal.clear()
                adapter.mObjectsOriginal.addAll(lDocumentos)
                adapter.mObjects.addAll(lDocumentos)

                // The previous load's manager lets go of the list before a new one is attached.
                mSwipeManager?.release()
                val swipeManager = RecyclerViewSwipeManager().also { mSwipeManager = it }
                val wrappedAdapter = swipeManager.createWrappedAdapter(adapter)
                mBinding.rvRecycler.adapter = wrappedAdapter
                // The current text only picks the empty-state wording here; the new adapter is not
                // filtered by it.
                val criteria = mBinding.tilBuscar.editText?.text.toString()
                updateEmptyState(adapter.itemCount, criteria)
                (mBinding.rvRecycler.itemAnimator as SimpleItemAnimator)
                    .supportsChangeAnimations = false
                // Attached after the wrapped adapter is set on the RecyclerView.
                swipeManager.attachRecyclerView(mBinding.rvRecycler)
            }
        }

        // Fires after a reset is stored: reloads the list and, only when hosted by MainActivity,
        // starts its sync.
        viewModel.dataDocumentoActualizado.observe(viewLifecycleOwner) {
            viewModel.getDocumentosAtendidos()
            (activity as? MainActivity)?.viewModel?.sincronizar()
        }

        viewModel.getDocumentosAtendidos()
    }

    override fun onResetearClicked(idDocumento: Long) {
        // The dialog carries the document id, and confirming comes back through
        // onSolicitudResetearConfirmado.
        ConfirmacionResetearDialogFragment(idDocumento)
            .also { it.show(childFragmentManager, it.javaClass.name) }
    }

    override fun onSolicitudResetearConfirmado(idDocumento: Long) {
        // Passes the time in whole seconds, truncated by integer division: 1700000123456 ms
        // becomes 1700000123.
        viewModel.updateDocumentoReseteo(
            idDocumento,
            System.currentTimeMillis().div(1000)
        )
    }

    /**
     * Does nothing until a first load has created the adapter, so it cannot trigger the initial
     * fetch.
     */
    fun refresh() {
        if (mAdapter != null) {
            viewModel.getDocumentosAtendidos()
        }
    }

    /**
     * Visibility depends only on the count, while the text depends on the trimmed criteria. For
     * example, a count of 0 with "  " trims to empty and shows "No hay documentos atendidos".
     */
    private fun updateEmptyState(itemCount: Int, criteria: String) {
        val hasCriteria = criteria.trim().isNotEmpty()
        mBinding.llEmptyState.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
        mBinding.rvRecycler.visibility = if (itemCount == 0) View.GONE else View.VISIBLE
        mBinding.tvEmptyTitle.text = if (hasCriteria) {
            "Sin resultados"
        } else {
            "No hay documentos atendidos"
        }
        mBinding.tvEmptyMessage.text = if (hasCriteria) {
            "Prueba con otro documento, cliente o dirección."
        } else {
            "Los documentos finalizados aparecerán en esta vista."
        }
    }
}
