package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.privovia.distrack.R;

/**
 * Binds dialog_fragment_permisos_background, whose root is a LinearLayout. Both button fields are
 * non-null once bind returns.
 */
public final class DialogFragmentPermisosBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCerrar;

  @NonNull
  public final MaterialButton btnConfigurar;

  private DialogFragmentPermisosBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCerrar, @NonNull MaterialButton btnConfigurar) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnConfigurar = btnConfigurar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPermisosBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPermisosBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only; addView below attaches once, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_permisos_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPermisosBackgroundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Views are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.btn_cerrar;
      MaterialButton btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btn_configurar;
      MaterialButton btnConfigurar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigurar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogFragmentPermisosBackgroundBinding((LinearLayout) rootView, btnCerrar,
          btnConfigurar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
