/*
 * Shows one order's detail for recording a return: header data, arrival time, minutes waited, a
 * choice of reasons and the count of photos taken. The document loaded by id from the launch
 * intent fills the header and then triggers loading of the reasons for the return state. Reasons
 * become radio buttons whose check listener keeps the chosen id. The photo count is refreshed on
 * each resume. Sending needs at least one photo and a chosen reason; it builds a pending state
 * record with the last known location, and the screen closes when the view model reports the
 * attention update.
 */
package com.privovia.distrack.view.activity.pedido_detalle_volvemos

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
import com.privovia.distrack.databinding.ActivityPedidoDetalleVolvemosBinding
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view.activity.GPSBaseActivity
import com.privovia.distrack.view.activity.galeria.GaleriaActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PedidoDetalleVolvemosActivity : GPSBaseActivity() {
    private lateinit var mBinding: ActivityPedidoDetalleVolvemosBinding
    private var mIdDocumento: Long = 0
    /**
     * -1 means no reason has been chosen; the send button refuses to proceed while it holds this
     * value.
     */
    private var mIdMotivo: Long = -1
    /**
     * Filled only from dataFotos, so it stays 0 until the first photo query answers.
     */
    private var mFotosCantidad: Int = 0
    private var mDocumento: Documento? = null
    private val viewModel: PedidoDetalleVolvemosViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPedidoDetalleVolvemosBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.loadingState.observe(this, mLoadingObserver)

        mBinding.llFotos.setOnClickListener {
            val intent = Intent(this, GaleriaActivity::class.java)
            // The gallery gets the same document id under the same key this screen reads from its
            // own intent.
            intent.putExtra("idDocumento", mIdDocumento)
            startActivity(intent)
        }

        mBinding.btnEnviar.setOnClickListener {
            // Photos are checked before the reason, so with neither given only the photo message
            // shows.
            if (mFotosCantidad == 0) {
                Toast.makeText(
                    this,
                    "Debes ingresar por lo menos una foto",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (mIdMotivo == -1L) {
                Toast.makeText(this, "Debes seleccionar un motivo válido", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The timestamp is in seconds: 1700000000123 ms divided by 1000 gives 1700000000.
                val newDocumentoEstado = DocumentoEstado(
                    mIdDocumento,
                    Constants.Estados.Retorno.codigo,
                    System.currentTimeMillis() / 1000
                )
                // With no known location each coordinate falls back to 0.0 rather than blocking
                // the send.
                newDocumentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
                newDocumentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
                newDocumentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
                newDocumentoEstado.estado = "P"
                newDocumentoEstado.comentario = mBinding.etComentarios.text.toString()
                newDocumentoEstado.idMotivo = mIdMotivo

                // No finish here; the screen closes only when dataDocumentoAtencionActualizado
                // emits.
                viewModel.upsertDocumentoEstado(newDocumentoEstado)
            }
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
            // unixLlegada is in seconds, so it is scaled to milliseconds for Date.
            mBinding.tvLlegada.text = sdf.format(Date(mDocumento!!.unixLlegada * 1000L))
            // Integer division truncates: an arrival 659 seconds ago shows 10 minutes.
            val minutosEspera = (Date().time / 1000 - mDocumento!!.unixLlegada) / 60

            mBinding.tvEspera.text = "$minutosEspera minutos"

            // Reasons are requested only once the document has arrived, so each document emission
            // asks again.
            viewModel.getMotivos(Constants.Estados.Retorno)
        }

        viewModel.dataMotivos.observe(this) { data ->
            // A recreated screen gets the kept list again and asks for it once more, so the
            // buttons are rebuilt rather than added to.
            mBinding.rgMotivos.removeAllViews()
            data.forEach {
                val radioButton =
                    layoutInflater.inflate(
                        R.layout.layout_radio_button_volvemos,
                        mBinding.rgMotivos,
                        false
                    ) as MaterialRadioButton

                radioButton.apply {
                    background = ContextCompat.getDrawable(
                        this@PedidoDetalleVolvemosActivity,
                        R.drawable.selector_radio_volvemos
                    )

                    text = it.mensaje

                    // The listener is set before the button is checked below, so restoring a
                    // selection also sets the bold typeface and mIdMotivo.
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            mIdMotivo = it.idMotivo
                        }

                        typeface = if (isChecked) {
                            Typeface.DEFAULT_BOLD
                        } else {
                            Typeface.DEFAULT
                        }
                    }
                }
                mBinding.rgMotivos.addView(radioButton)

                // Keeps the earlier choice across rebuilds; while mIdMotivo is -1 no button
                // matches.
                radioButton.isChecked = it.idMotivo == mIdMotivo
            }
        }

        viewModel.dataFotos.observe(this) {
            mFotosCantidad = it
            mBinding.tvFotos.text = mFotosCantidad.toString()
        }

        viewModel.dataDocumentoActualizado.observe(this) {
            mDocumento = it
        }

        viewModel.dataDocumentoAtencionActualizado.observe(this) {
            // Any emission closes the screen; the emitted value is not read.
            finish()
        }

        val bundle = intent.extras
        if (bundle != null) {
            // A missing key yields 0, which also stops onResume from querying photos.
            mIdDocumento = bundle.getLong("idDocumento")
            viewModel.getDocumento(mIdDocumento)
            // The user's TiempoEnvio is multiplied by 1000, so 30 becomes 30000 for setupGPS.
            setupGPS(viewModel.user.TiempoEnvio.toLong() * 1000)
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return, including from the gallery, so newly taken photos update the count
        // and unlock sending.
        if (mIdDocumento > 0) {
            viewModel.getFotos(mIdDocumento, Constants.Estados.Retorno.codigo)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
