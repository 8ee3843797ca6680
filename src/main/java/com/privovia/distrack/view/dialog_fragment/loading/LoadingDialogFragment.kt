package com.privovia.distrack.view.dialog_fragment.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Diálogo de carga que el usuario no puede cerrar; se muestra una sola vez aunque varias llamadas estén en curso.
 */
class LoadingDialogFragment : DialogFragment() {

    init {
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProgressBar(requireContext()).apply { setPadding(48, 48, 48, 48) }
    }

    // Shown at once, so a dismiss that follows finds it added; one not added is not dismissed.
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !manager.isStateSaved) super.showNow(manager, tag)
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) super.dismissAllowingStateLoss()
    }
}
