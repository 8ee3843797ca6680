/*
 * Two-option dialog: tapping either option closes it and reports the choice to the host activity
 * through the nested interface. The activity must implement that interface, or the cast in
 * mCallback throws ClassCastException on the first tap. onCreateView sets up the window and
 * cancelability, and onViewCreated wires the two click listeners.
 */
package com.privovia.distrack.view.dialog_fragment.entrega_multiple_documentos.confirmar

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.privovia.distrack.databinding.DialogFragmentEntregaMultipleDocumentosConfirmarBinding
import com.privovia.distrack.view.dialog_fragment.BaseDialogFragment

class EntregaMultipleDocumentosConfirmarDialogFragment : BaseDialogFragment() {
    // The host activity takes the choice, so the system can re-create the dialog.
    val mCallback get() = requireActivity() as EntregaMultipleDocumentosConfirmarInterface
    private lateinit var mBinding: DialogFragmentEntregaMultipleDocumentosConfirmarBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogFragmentEntregaMultipleDocumentosConfirmarBinding.inflate(inflater, container, false)
        // The dialog can be null when the fragment is not shown as a dialog, hence the ?. calls;
        // this removes the title and paints the window white.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isCancelable = true
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            llSoloAEste.setOnClickListener {
                // Dismissing with state loss allowed avoids an exception if the activity has
                // already saved its state; the callback runs afterwards.
                dismissAllowingStateLoss()
                mCallback.onSoloEsteClicked()
            }
            llAplicarAOtros.setOnClickListener {
                dismissAllowingStateLoss()
                mCallback.onAplicarAOtrosClicked()
            }
        }
    }

    /**
     * Each method matches one option row of the dialog.
     */
    interface EntregaMultipleDocumentosConfirmarInterface {
        fun onSoloEsteClicked()
        fun onAplicarAOtrosClicked()
    }
}
