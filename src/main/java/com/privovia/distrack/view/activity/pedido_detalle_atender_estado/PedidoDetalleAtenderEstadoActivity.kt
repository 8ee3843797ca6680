/*
 * Lets the user pick a state and motive for one document, record partial quantities per product,
 * and save them together. The document id comes in as an intent extra. Loading the document starts
 * the loads of the state list, any existing DocumentoEstado and the saved partial details, and the
 * observers merge these into the adapter. Tapping a product opens EntregaParcialDialogFragment,
 * which reports back the position to refresh. Saving upserts the state together with every partial
 * detail, and the activity closes once the update is observed.
 */
package com.privovia.distrack.view.activity.pedido_detalle_atender_estado

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoDetalleParcial
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.databinding.ActivityPedidoDetalleAtenderEstadoBinding
import com.privovia.distrack.view.activity.pedido_detalle_atender_estado.adapter.PedidoDetalleAtenderEstadoRecyclerView
import com.privovia.distrack.view.activity.pedido_detalle_atender_estado.adapter.PedidoDetalleAtenderProductoRecyclerView
import com.privovia.distrack.view.dialog_fragment.entrega_parcial.EntregaParcialDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class PedidoDetalleAtenderEstadoActivity : AppCompatActivity(),
    PedidoDetalleAtenderEstadoRecyclerView.PedidoDetalleAtenderEstadoInterface,
    PedidoDetalleAtenderProductoRecyclerView.PedidoDetalleAtenderProductoInterface,
    EntregaParcialDialogFragment.EntregaParcialInterface
{

    // KOIN
    private val viewModel: PedidoDetalleAtenderEstadoViewModel by viewModel()

    // VIEW BINDING
    private lateinit var mBinding: ActivityPedidoDetalleAtenderEstadoBinding

    // DATA
    private  var mDocumento: Documento? = null
    // Stays null until an existing state is loaded or the first save creates one.
    private  var mDocumentoEstado: DocumentoEstado? = null

    // ADAPTER
    private val mAdapter = PedidoDetalleAtenderEstadoRecyclerView(this,this)

    // PARAMS
    private var mIdDocumento: Long = -1
    // Keyed by product id, with one partial detail per product of the document. Its values are
    // handed to the adapter and sent on save.
    private var mHashProductos = HashMap<Long,DocumentoDetalleParcial>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPedidoDetalleAtenderEstadoBinding.inflate(this.layoutInflater)
        setContentView(mBinding.root)

        // Toolbar as action bar with back navigation
        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // SE INICIAN LOS COMPONENTES
        mBinding.rvRecycler.layoutManager = LinearLayoutManager(this)
        mBinding.rvRecycler.adapter = mAdapter

        // BOTONES
        mBinding.btnGuardar.setOnClickListener {
            var valido = true
            // An empty code or a motive of -1 means no motive has been chosen yet, so nothing is saved.
            if(mAdapter.codigoEstado == "" || mAdapter.mIdMotivo == -1L){
                valido = false
                Toast.makeText(this,"Debes seleccionar un motivo válido",Toast.LENGTH_SHORT).show()
            }

            if(valido){
                // The first save builds a new state stamped with the current time in seconds and
                // sets its estado to C. Later saves reuse the loaded or created one.
                if(mDocumentoEstado == null){
                    mDocumentoEstado  = DocumentoEstado(mIdDocumento,mAdapter.codigoEstado,System.currentTimeMillis()/1000)
                    mDocumentoEstado!!.estado = "C"
                }
                // Code and motive are copied on every save, so a reused state always carries the
                // latest selection.
                mDocumentoEstado!!.codigoEstado =  mAdapter.codigoEstado
                mDocumentoEstado!!.idMotivo =  mAdapter.mIdMotivo

                // Sends the partial detail of every product, including ones the user never edited.
                viewModel.upsertDocumentoEstado(mDocumentoEstado!!,mHashProductos.values.toList())
            }
        }

        // OBSERVERS
        viewModel.dataDocumento.observe(this){
            // This must be set before the partial details arrive, because their observer does
            // nothing while mDocumento is null.
            mDocumento = it
            supportActionBar?.title = it.codigo

            mBinding.layoutCabeceraDireccion.layoutCabecera.tvCliente.text = it.cliente
            mBinding.layoutCabeceraDireccion.layoutCabecera.tvUsuario.text =  it?.contactoEntrega
            mBinding.layoutCabeceraDireccion.layoutCabecera.tvDocumento.text =  it.codigo
            mBinding.layoutCabeceraDireccion.tvDireccion.text =  it?.direccion

            // These loads start only after the document is known, so their observers can rely on
            // mDocumento.
            viewModel.getEstadosAtender()
            viewModel.getDocumentoEstadoCreadoPorDocumento(mIdDocumento)
            viewModel.getDocumentoDetalleParciales(mDocumento!!.id)
        }

        viewModel.dataDocumentosParciales.observe(this){
            mDocumento?.let { documento ->
                mAdapter.mProductos.clear()
                // The map is rebuilt from scratch. Each product first gets a default entry with
                // its full quantity, then saved partials are laid over it.
                mHashProductos.clear()
                for(pro in documento.productos){
                    mHashProductos[pro.id] = DocumentoDetalleParcial(
                        documento.id,
                        pro.id,
                        pro.codigo,
                        pro.nombre,
                        pro.cantidad
                    )
                }

                for(p in it){
                    // A saved partial whose product is not in the document has no entry, so the
                    // safe call skips it.
                    mHashProductos[p.idProducto]?.apply {
                        id = p.id
                        idMotivo = p.idMotivo
                        cantidadRechazada = p.cantidadRechazada
                    }
                }
                mAdapter.mProductos.addAll(mHashProductos.values)
            }
        }

        viewModel.dataEstados.observe(this){
            mAdapter.mObjects.clear()
            mAdapter.mObjects.addAll(it)
            mAdapter.notifyDataSetChanged()
        }

        viewModel.dataDocumentoEstado.observe(this){
            // A null result clears any earlier state, so the next save creates a new one.
            mDocumentoEstado = it
            it?.let {
                mAdapter.codigoEstado = it.codigoEstado
                mAdapter.mIdMotivo = it.idMotivo
            }
        }

        viewModel.dataDocumentoEstadoActualizado.observe(this){
            // The activity closes only after the upsert reports back, not right after the click.
            finish()
        }

        // GET EXTRAS
        intent.extras?.let {
            // Loading the document starts the whole observer chain. A missing idDocumento key
            // reads as 0, and with no extras at all the activity finishes instead.
            mIdDocumento = it.getLong("idDocumento")
            viewModel.getDocumento(mIdDocumento)
        } ?: finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /*
    * IMPLEMENTANDO INTERFACE DE RECYCLER VIEW
    * */

    override fun onEstadoSelected(estado: Estado) {
        // Only the state code changes here; the previously chosen motive id is kept.
        mAdapter.codigoEstado = estado.codigoEstado
    }

    /*
    * IMPLEMENTANDO INTERFACE DE RECYCLER VIEW DE PRODUCTOS
    * */

    override fun onProductoSelected(codigoEstado:String, producto: DocumentoDetalleParcial, posicion: Int) {
        // Tapping a product also selects the state it was tapped under.
        mAdapter.codigoEstado = codigoEstado

        // The dialog gets the tapped product, its position and this activity as callback, so
        // onEdicionFinalizada can refresh that row.
        EntregaParcialDialogFragment().apply {
            this.codigoEstado = codigoEstado
            this.mDocumentoDetalle = producto
            this.mPosicion = posicion
            this.mCallback = this@PedidoDetalleAtenderEstadoActivity
            this.show(this@PedidoDetalleAtenderEstadoActivity.supportFragmentManager,"javaClass")
        }
    }

    /*
    * IMPLEMENTANDO INTERFACE DE DIALOG FRAGMENT EDICION PRODUCTO PARCIAL
    * */
    override fun onEdicionFinalizada(posicion: Int) {
        // Only the edited row is redrawn.
        mAdapter.notifyItemChanged(posicion)
    }
}
