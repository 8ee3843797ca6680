/*
 * Asks the user to confirm resetting one document and, on the delete button, passes that
 * document's id to the parent fragment. The id is kept in the fragment arguments and the callback
 * is read from parentFragment on each access, so both survive the dialog being re-created.
 */
package com.privovia.distrack.view.dialog_fragment.confirmacion_resetear

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.privovia.distrack.databinding.DialogFragmentConfirmacionResetearBinding

class ConfirmacionResetearDialogFragment(): DialogFragment() {
    // The id travels in the arguments and the parent fragment takes the answer, so the system can
    // re-create the dialog.
    constructor(idDocumento: Long) : this() { arguments = bundleOf("idDocumento" to idDocumento) }
    /**
     * The cast runs on each access, so the dialog must be shown as a child of a fragment that
     * implements ConfirmacionResetearInterface.
     */
    val mCallback get() = parentFragment as ConfirmacionResetearInterface
    /**
     * Throws when the fragment was built with the no-argument constructor and no arguments were
     * set.
     */
    val idDocumento get() = requireArguments().getLong("idDocumento")
    private lateinit var mBinding: DialogFragmentConfirmacionResetearBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mBinding = DialogFragmentConfirmacionResetearBinding.inflate(LayoutInflater.from(context))

        mBinding.btnCancelar.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.btnEliminar.setOnClickListener {
            dismissAllowingStateLoss()
            mCallback.onSolicitudResetearConfirmado(idDocumento)
        }

        return AlertDialog
            .Builder(requireActivity())
            .setView(mBinding.root)
            .create()
    }

    interface ConfirmacionResetearInterface {
        fun onSolicitudResetearConfirmado(idDocumento: Long)
    }
}
