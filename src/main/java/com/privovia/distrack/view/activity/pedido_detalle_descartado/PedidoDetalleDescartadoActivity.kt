/*
 * Records that a delivery document was not delivered (Constants.Estados.NoEntregado). The document
 * id from the intent drives everything: it loads the document, and only once the document arrives
 * are the reasons for that state requested and turned into radio buttons. Sending builds a
 * DocumentoEstado from the chosen reason, the comment, the current time and the last known
 * location, and the screen closes when dataDocumentoAtencionActualizado emits. The photo count is
 * fetched again on every resume, so photos added in GaleriaActivity show up on return.
 */
package com.privovia.distrack.view.activity.pedido_detalle_descartado

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import com.privovia.distrack.R
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data_manager.CustomLocationManager
import com.privovia.distrack.databinding.ActivityPedidoDetalleDescartadoBinding
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view.activity.GPSBaseActivity
import com.privovia.distrack.view.activity.galeria.GaleriaActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PedidoDetalleDescartadoActivity : GPSBaseActivity() {

    private val viewModel: PedidoDetalleDescartadoViewModel by viewModel()

    private lateinit var mBinding: ActivityPedidoDetalleDescartadoBinding
    private lateinit var mDocumento: Documento

    /**
     * Stays 0 when the extras lack the id, because getLong falls back to 0, and the guard in
     * onResume then skips the photo query.
     */
    private var mIdDocumento: Long = 0
    /**
     * -1 means no reason is picked, and sending is refused while it holds.
     */
    private var mIdMotivo: Long = -1
    private var mFotosCantidad: Int = 0

    override fun onResume() {
        super.onResume()
        // onCreate sets the id before the first onResume runs, so the count also loads on first
        // display, not only after returning from the gallery.
        if (mIdDocumento > 0) {
            viewModel.getFotos(mIdDocumento)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPedidoDetalleDescartadoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The gallery gets the same id, so photos taken there belong to this document.
        mBinding.llFotos.setOnClickListener {
            val intent = Intent(this, GaleriaActivity::class.java)
            intent.putExtra("idDocumento", mIdDocumento)
            startActivity(intent)
        }

        mBinding.btnEnviar.setOnClickListener {
            if (mIdMotivo == -1L) {
                Toast.makeText(this, "Debes seleccionar un motivo válido", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Timestamp in Unix seconds
            val documentoEstado = DocumentoEstado(
                mIdDocumento,
                Constants.Estados.NoEntregado.codigo,
                System.currentTimeMillis() / 1000
            )
            // Without a location fix all three coordinates become 0.0 rather than null.
            documentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
            documentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
            documentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
            documentoEstado.estado = "P"
            documentoEstado.comentario = mBinding.etComentarios.text.toString()
            documentoEstado.idMotivo = mIdMotivo
            viewModel.upsertDocumentoEstado(documentoEstado)
        }

        viewModel.dataDocumento.observe(this) {
            mDocumento = it

            supportActionBar?.title = it.codigo

            mBinding.layoutCabeceraDireccion.layoutCabecera.tvCliente.text = it.cliente
            mBinding.layoutCabeceraDireccion.tvDireccion.text = it.direccion
            mBinding.layoutCabeceraDireccion.layoutCabecera.tvUsuario.text = it.contactoEntrega
            mBinding.layoutCabeceraDireccion.layoutCabecera.tvDocumento.text =
                it.codigo

            val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
            // unixLlegada is in seconds and is scaled to milliseconds for Date.
            mBinding.tvLlegada.text = sdf.format(Date(mDocumento.unixLlegada * 1_000))
            // Whole seconds since arrival. Integer division then truncates to minutes, so 1000
            // seconds shows "16 minutos".
            val tiempoEspera = Date().time / 1_000 - mDocumento.unixLlegada
            mBinding.tvEspera.text = "${tiempoEspera / 60} minutos"

            // Reasons are requested only after the document has arrived, and again on every later
            // emission of it.
            viewModel.getMotivos(Constants.Estados.NoEntregado)
        }

        viewModel.dataMotivos.observe(this) {
            // A recreated screen gets the kept list again and asks for it once more, so the
            // buttons are rebuilt rather than added to.
            mBinding.rgMotivos.removeAllViews()
            it.forEach { motivo ->
                val child =
                    layoutInflater.inflate(R.layout.layout_radio_button_volvemos, mBinding.rgMotivos, false) as MaterialRadioButton
                child.background = ContextCompat.getDrawable(this, R.drawable.selector_radio_descartado)
                child.text = motivo.mensaje
                // Also fires when the code checks a button, which keeps mIdMotivo and the bold
                // style in step with the selection.
                child.setOnCheckedChangeListener { button, isChecked ->
                    if (isChecked) {
                        mIdMotivo = motivo.idMotivo
                    }
                    button.setTypeface(if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                }

                mBinding.rgMotivos.addView(child)
                // Runs after addView, so a reason already picked before the list was rebuilt is
                // checked and bolded again, while the others stay unchecked.
                child.isChecked = motivo.idMotivo == mIdMotivo
            }
        }

        viewModel.dataFotos.observe(this) {
            mFotosCantidad = it
            mBinding.tvFotos.text = mFotosCantidad.toString()
        }

        viewModel.dataDocumentoActualizado.observe(this) {
            mDocumento = it
        }

        // The emitted value is ignored, so any emission closes the screen.
        viewModel.dataDocumentoAtencionActualizado.observe(this) {
            finish()
        }

        val bundle = intent.extras
        if (bundle != null) {
            mIdDocumento = bundle.getLong("idDocumento")

            viewModel.getDocumento(mIdDocumento)

            // The interval passed is TiempoEnvio times 1000, so 30 gives 30000.
            setupGPS(viewModel.getUser().TiempoEnvio * 1000L)
        } else {
            // Without extras there is no document to show, so the screen closes at once.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
