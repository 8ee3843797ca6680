/*
 * Shows a signature pad in a dialog, optionally preloaded with the image decoded from a file path.
 * On accept, it passes the drawn bitmap and that path to a FirmaDelegate. The path lives in the
 * fragment arguments. The callback goes to mDelegate or, when that is null, to the host activity
 * if it implements the interface. The window is stretched to full width in onStart.
 */
package com.privovia.distrack.view.dialog_fragment.firma

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovia.distrack.databinding.DialogFragmentFirmaBinding

class FirmaDialogFragment() : DialogFragment() {
    // The path travels in the arguments and the host activity stands in for a lost delegate, so
    // the system can re-create the dialog.
    constructor(archivo: String?) : this() { arguments = bundleOf("archivo" to archivo) }
    /**
     * Null when the no-argument constructor was used.
     */
    val archivo get() = arguments?.getString("archivo")

    private lateinit var mBinding: DialogFragmentFirmaBinding

    /**
     * Takes precedence over the host activity when set.
     */
    var mDelegate: FirmaDelegate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DialogFragmentFirmaBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.btnCancelar.setOnClickListener {
            // Unlike dismiss, this does not throw if the host state was already saved.
            dismissAllowingStateLoss()
        }

        mBinding.btnLimpiar.setOnClickListener {
            mBinding.signaturePad.clearView()
        }

        mBinding.btnAceptar.setOnClickListener {
            dismissAllowingStateLoss()
            (mDelegate ?: activity as? FirmaDelegate)?.onFirmaConfirmed(mBinding.signaturePad.signatureBitmap, archivo)
        }

        archivo?.let {
            val bitmap = BitmapFactory.decodeFile(it)
            // decodeFile gives null for a missing or undecodable file, and the pad is then left
            // blank.
            if (bitmap != null) {
                mBinding.signaturePad.setSignatureBitmap(bitmap)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            MATCH_PARENT,
            WRAP_CONTENT
        )
    }

    interface FirmaDelegate {
        fun onFirmaConfirmed(firma: Bitmap, firmaAntigua: String?)
    }
}
