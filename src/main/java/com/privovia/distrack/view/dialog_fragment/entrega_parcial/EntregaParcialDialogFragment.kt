/*
 * Lets the user set how many units of one document line were rejected, out of its initial
 * quantity, and pick a reason from a list the view model loads. On save, the count, the reason and
 * the partial-delivery state code are written into mDocumentoDetalle, and the callback gets the
 * row position. The rejected count lives in mCantidadRechazada, which the minus and plus buttons
 * and a TextWatcher on the edit field keep in step, and the "delivered of initial" label is
 * recomputed from it each time. mDocumentoDetalle must be set before the dialog is created unless
 * it is restored from the JSON that onSaveInstanceState writes.
 */
package com.privovia.distrack.view.dialog_fragment.entrega_parcial

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.gson.Gson
import com.privovia.distrack.R
import com.privovia.distrack.data.entity.DocumentoDetalleParcial
import com.privovia.distrack.data.entity.Motivo
import com.privovia.distrack.databinding.DialogFragmentEntregaParcialBinding
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view.dialog_fragment.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class EntregaParcialDialogFragment : BaseDialogFragment() {
    var codigoEstado: String = ""
    var mCallback: EntregaParcialInterface? = null
    var idOperacion: Int = 0
    private val viewModel: EntregaParcialViewModel by viewModel()
    private lateinit var mBinding: DialogFragmentEntregaParcialBinding
    private lateinit var mTextWatcher: TextWatcher
    private var mCantidadRechazada: Int = 0
    /**
     * Must be assigned before the dialog is shown on a fresh start, otherwise reading it in
     * onCreateDialog throws UninitializedPropertyAccessException.
     */
    lateinit var mDocumentoDetalle: DocumentoDetalleParcial
    /**
     * Starts from the line's own idMotivo and changes when a reason radio is checked; the value -1
     * blocks saving.
     */
    private var mIdMotivo: Long = 0
    private val mMotivos = arrayListOf<Motivo>()
    var mPosicion : Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system: the line and its position come back from the saved state (a
        // copy, not the host's row) and the host activity takes the result.
        savedInstanceState?.getString("mDocumentoDetalle")?.let {
            mDocumentoDetalle = Gson().fromJson(it, DocumentoDetalleParcial::class.java)
            mPosicion = savedInstanceState.getInt("mPosicion")
            // An already set callback is kept; otherwise the activity is cast, and the result is
            // null if the activity does not implement the interface, so no result is delivered.
            mCallback = mCallback ?: activity as? EntregaParcialInterface
        }

        mBinding = DialogFragmentEntregaParcialBinding.inflate(LayoutInflater.from(context))
        viewModel.loadingState.observe(this, mLoadingObserver)
        mIdMotivo = mDocumentoDetalle.idMotivo

        mBinding.tvProducto.text = mDocumentoDetalle.producto
        mBinding.etRechazados.setText(mDocumentoDetalle.cantidadInicial.toString())
        // A saved rejected count wins, else everything counts as rejected: initial 10 with
        // rejected 0 starts at 10 and shows "0 de 10", while rejected 3 shows "7 de 10".
        mCantidadRechazada = if(mDocumentoDetalle.cantidadRechazada > 0){
            mDocumentoDetalle.cantidadRechazada
        }else{
            mDocumentoDetalle.cantidadInicial
        }

        mBinding.tvEntregados.text =
            "${mDocumentoDetalle.cantidadInicial - mCantidadRechazada} de ${mDocumentoDetalle.cantidadInicial}"
        // The watcher is attached only further down, so this initial text does not go through it.
        mBinding.etRechazados.setText(mCantidadRechazada.toString())
        // The watcher is detached while the text is updated programmatically
        mBinding.tvRestar.setOnClickListener {
            mBinding.etRechazados.removeTextChangedListener(mTextWatcher)
            // The buttons keep the count within 0 to cantidadInicial and leave it unchanged at
            // either end.
            if (mCantidadRechazada > 0) {
                mCantidadRechazada--
            }
            mBinding.tvEntregados.text =
                "${mDocumentoDetalle.cantidadInicial - mCantidadRechazada} de ${mDocumentoDetalle.cantidadInicial}"
            mBinding.etRechazados.setText(mCantidadRechazada.toString())
            mBinding.etRechazados.addTextChangedListener(mTextWatcher)
        }
        mBinding.tvSumar.setOnClickListener {
            mBinding.etRechazados.removeTextChangedListener(mTextWatcher)
            if (mCantidadRechazada < mDocumentoDetalle.cantidadInicial) {
                mCantidadRechazada++
            }
            mBinding.tvEntregados.text =
                "${mDocumentoDetalle.cantidadInicial - mCantidadRechazada} de ${mDocumentoDetalle.cantidadInicial}"
            mBinding.etRechazados.setText(mCantidadRechazada.toString())
            mBinding.etRechazados.addTextChangedListener(mTextWatcher)
        }
        // The click listeners above use mTextWatcher only when clicked, which is after this
        // assignment.
        mTextWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                try {
                    if (s.isEmpty()) {
                        // Replacing the text runs this watcher again on the same Editable, and
                        // that pass parses "0" as a valid count.
                        s.replace(0, s.length, "0")
                    }
                    val cantidadRechazada = s.toString().toInt()
                    // Typed counts above the initial quantity are rejected: with initial 10,
                    // typing 12 shows the toast and puts back the last accepted count.
                    if (mDocumentoDetalle.cantidadInicial < cantidadRechazada) {
                        Toast.makeText(
                            context,
                            "Debes ingresar un valor válido",
                            Toast.LENGTH_SHORT
                        ).show()
                        s.replace(0, s.length, mCantidadRechazada.toString())
                    } else {
                        mCantidadRechazada = cantidadRechazada
                        mBinding.tvEntregados.text =
                            "${mDocumentoDetalle.cantidadInicial - mCantidadRechazada} de ${mDocumentoDetalle.cantidadInicial}"
                    }
                } catch (e: Exception) {
                    // Reached when toInt fails, for example on non-digit text or a number too
                    // large for Int, and it restores the last accepted count.
                    Toast.makeText(
                        context,
                        "Debes ingresar un valor válido",
                        Toast.LENGTH_SHORT
                    ).show()
                    s.replace(0, s.length, mCantidadRechazada.toString())
                }
            }
        }

        mBinding.etRechazados.addTextChangedListener(mTextWatcher)

        mBinding.btnGuardar.setOnClickListener {
            // -1 stands for "no valid reason"; the dialog stays open until a reason is chosen.
            if (mIdMotivo == -1L) {
                Toast.makeText(
                    requireContext(),
                    "Debe seleccionar un motivo válido",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The callback receives only the position, so the host has to read the new values
                // from this same object.
                mDocumentoDetalle.idMotivo = mIdMotivo
                mDocumentoDetalle.cantidadRechazada = mCantidadRechazada
                mDocumentoDetalle.codigoEstado = Constants.Estados.EntregaParcial.codigo
                mCallback?.onEdicionFinalizada(mPosicion)
                dismissAllowingStateLoss()
            }
        }


        // Each emission refills mMotivos and adds one radio per reason to the group.
        viewModel.dataMotivos.observe(this) { dataMotivos ->

            mMotivos.clear()
            mMotivos.addAll(dataMotivos)
            for (motivo in dataMotivos) {

                val mRadio =
                    layoutInflater
                        .inflate(
                            R.layout.layout_radio_button_volvemos,
                            mBinding.rgMotivos,
                            false
                        ) as MaterialRadioButton
                mRadio.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.selector_radio_volvemos
                    )
                mRadio.text = motivo.mensaje
                // The listener is set before the radio is checked below, so preselecting the
                // line's current reason also runs it, setting mIdMotivo and bolding the text.
                mRadio.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        mIdMotivo = motivo.idMotivo
                    }
                    buttonView.typeface = if (isChecked) {
                        Typeface.DEFAULT_BOLD
                    } else {
                        Typeface.DEFAULT
                    }
                }


                mBinding.rgMotivos.addView(mRadio)
                // Only the reason whose id equals the line's stored idMotivo starts checked.
                mRadio.isChecked = motivo.idMotivo == mDocumentoDetalle.idMotivo

            }
        }



        // A second way to finish: when the view model posts an updated line, the callback and
        // dismissal run the same way as on save.
        viewModel.dataDocumentoDetalleParcialActualizado.observe(this) {
            mCallback?.onEdicionFinalizada(mPosicion)
            dismissAllowingStateLoss()
        }
        // Requests the reasons for the partial-delivery state; the radios appear when dataMotivos
        // emits.
        viewModel.getMotivos(Constants.Estados.EntregaParcial)
        val builder = AlertDialog.Builder(requireActivity())
        return builder.setView(mBinding.root).create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Serialised with Gson so onCreateDialog can rebuild the line with fromJson under the same
        // key.
        outState.putString("mDocumentoDetalle", Gson().toJson(mDocumentoDetalle))
        outState.putInt("mPosicion", mPosicion)
    }

    interface EntregaParcialInterface {
        fun onEdicionFinalizada(posicion: Int)
    }

}
