/*
 * Shows a dialog that stays open until the user grants location access. The user can close it or
 * open this app's system settings page. Each time the fragment resumes, including when the user
 * comes back from settings, it checks fine and background location. It closes itself once both are
 * granted.
 */
package com.privovia.distrack.view.dialog_fragment.permisos_background

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.privovia.distrack.databinding.DialogFragmentPermisosBackgroundBinding
import com.privovia.distrack.view.dialog_fragment.BaseDialogFragment

class PermisosBackgroundDialogFragment : BaseDialogFragment() {
    private lateinit var mBinding: DialogFragmentPermisosBackgroundBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogFragmentPermisosBackgroundBinding.inflate(inflater, container, false)
        // Back press and taps outside the dialog do not close it. It closes only through the close
        // button or through the permission check in onResume.
        isCancelable = false
        return mBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnCerrar.setOnClickListener(View.OnClickListener {
            dismissAllowingStateLoss()
        })
        mBinding.btnConfigurar.setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A "package" scheme URI built from this app's package name makes the settings screen
            // open this app's own detail page rather than a general list.
            intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null))
            startActivity(intent)
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the settings page re-evaluates the permissions
        // without any result callback.
        val localizationPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        val backgroundPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Both permissions must be granted. If only fine location is granted, the dialog stays
        // open.
        if (localizationPermission == PackageManager.PERMISSION_GRANTED && backgroundPermission == PackageManager.PERMISSION_GRANTED) {
            dismissAllowingStateLoss()
        }
    }
}
