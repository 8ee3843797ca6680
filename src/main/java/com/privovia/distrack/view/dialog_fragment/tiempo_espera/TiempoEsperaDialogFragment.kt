/*
 * Shows a waiting-time dialog for the document in idDocumento. It counts the minutes elapsed since
 * unixLlegada and offers status options loaded through TiempoEsperaViewModel. onCreateDialog
 * inflates the layout and wires the clicks. It then starts a once-a-second ticker on the main
 * looper and registers the LiveData observers. Only after that does it request the statuses. The
 * first option writes a status through the view model and navigates only when
 * dataDocumentoAtencionActualizado_1 emits. The second and third options dismiss and open their
 * activities straight away. Both public fields are read when used, so they should be set before
 * the dialog is shown. onDismiss stops the ticker.
 */
package com.privovia.distrack.view.dialog_fragment.tiempo_espera

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.databinding.DialogFragmentTiempoEsperaBinding
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view.activity.pedido_detalle.PedidoDetalleActivity
import com.privovia.distrack.view.activity.pedido_detalle_atender.PedidoDetalleAtenderActivity
import com.privovia.distrack.view.activity.pedido_detalle_descartado.PedidoDetalleDescartadoActivity
import com.privovia.distrack.view.activity.pedido_detalle_volvemos.PedidoDetalleVolvemosActivity
import com.privovia.distrack.view.dialog_fragment.BaseDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class TiempoEsperaDialogFragment : BaseDialogFragment() {
    var idDocumento : Long = 0
    /**
     * Seconds since the epoch, because the ticker subtracts it from currentTimeMillis divided by
     * 1000.
     */
    var unixLlegada : Long = 0

    private val mEstados = ArrayList<Estado>()
    private lateinit var mBinding: DialogFragmentTiempoEsperaBinding
    /**
     * Assigned in onCreateDialog. onDismiss relies on that having happened before it removes the
     * callback.
     */
    lateinit var mainHandler: Handler

    private val updateTask = object : Runnable {
        override fun run() {
            // Integer division truncates. For example, an arrival 1000 seconds ago gives 1000 / 60
            // = 16, so "16" is shown until second 1020.
            var segundos = (System.currentTimeMillis() / 1000) - unixLlegada
            val minutos: Long = segundos / 60
            mBinding.tvTiempo.setText(minutos.toString())
            // Re-posts itself, so the text refreshes about once a second until the dialog goes.
            mainHandler.postDelayed(this, 1000 )
        }
    }

    private val viewModel : TiempoEsperaViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mBinding = DialogFragmentTiempoEsperaBinding.inflate(LayoutInflater.from(context))


        mBinding.llEstado1.setOnClickListener {
            // The status time is also sent in epoch seconds. This handler does not navigate; the
            // observer on dataDocumentoAtencionActualizado_1 does that after the update.
            viewModel.upsertDocumentoEstado(idDocumento, Constants.Estados.Inicio.codigo, System.currentTimeMillis() / 1000)
        }
        mBinding.llEstado2.setOnClickListener {
            dismissAllowingStateLoss()
            val intent = Intent(context, PedidoDetalleVolvemosActivity::class.java)
            intent.putExtra("idDocumento", idDocumento)
            startActivity(intent)
        }
        mBinding.llEstado3.setOnClickListener {
            dismissAllowingStateLoss()
            val intent = Intent(context, PedidoDetalleDescartadoActivity::class.java)
            intent.putExtra("idDocumento", idDocumento)
            startActivity(intent)
        }
        // Unlike the status options, this one does not dismiss the dialog, so the dialog is still
        // shown when the user returns from the details screen.
        mBinding.llDetalles.setOnClickListener {
            val intent = Intent(context, PedidoDetalleActivity::class.java)
            intent.putExtra("idDocumento", idDocumento)
            startActivity(intent)
        }

        mainHandler = Handler(Looper.getMainLooper())
        // post, not postDelayed, so the first minute value is drawn right away instead of after
        // one second.
        mainHandler.post(updateTask)

        viewModel.loadingState.observe(this, mLoadingObserver)


        viewModel.dataEstadosTiempoEspera.observe(this) { data ->
            mBinding.llEstado1.visibility = View.GONE
            mBinding.llEstado2.visibility = View.GONE
            mBinding.llEstado3.visibility = View.GONE
            mEstados.clear()
            mEstados.addAll(data)
            for(estado in mEstados){
                if(estado.codigoEstado == Constants.Estados.Inicio.codigo){
                    mBinding.llEstado1.visibility = View.VISIBLE
                    mBinding.tvDescripcion1.setText(estado.nombre)
                }
                else if(estado.codigoEstado == Constants.Estados.Retorno.codigo){
                    mBinding.llEstado2.visibility = View.VISIBLE
                    mBinding.tvDescripcion2.setText(estado.nombre)
                }
                else if(estado.codigoEstado == Constants.Estados.NoEntregado.codigo){
                    mBinding.llEstado3.visibility = View.VISIBLE
                    mBinding.tvDescripcion3.setText(estado.nombre)
                }
            }

        }

        // The emitted value is ignored. Any emission closes the dialog and opens the matching
        // activity with the same idDocumento.
        viewModel.dataDocumentoAtencionActualizado_1.observe(this) { data ->
            dismissAllowingStateLoss()
            val intent = Intent(context, PedidoDetalleAtenderActivity::class.java)
            intent.putExtra("idDocumento", idDocumento)
            startActivity(intent)
        }
        viewModel.dataDocumentoAtencionActualizado_2.observe(this) { data ->
            dismissAllowingStateLoss()
            val intent = Intent(context, PedidoDetalleVolvemosActivity::class.java)
            intent.putExtra("idDocumento", idDocumento)
            startActivity(intent)
        }
        viewModel.dataDocumentoAtencionActualizado_3.observe(this) { data ->
            dismissAllowingStateLoss()
            val intent = Intent(context, PedidoDetalleDescartadoActivity::class.java)
            intent.putExtra("idDocumento", idDocumento)
            startActivity(intent)
        }

        // Called after the observers are registered, so the loaded statuses reach the visibility
        // logic above.
        viewModel.getEstadosTiempoEspera()

        val builder = AlertDialog.Builder(requireActivity())
        // The inflated binding root becomes the AppCompat dialog's whole content.
        return builder.setView(mBinding.getRoot()).create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without this, the runnable keeps re-posting itself and writing to the binding after the
        // dialog is gone.
        mainHandler.removeCallbacks(updateTask)
    }
}
