package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.privovia.distrack.R;

/**
 * Binds dialog_fragment_firma, whose root is a LinearLayout: the signature pad and its three
 * buttons, all non-null once bind returns.
 */
public final class DialogFragmentFirmaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAceptar;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnLimpiar;

  @NonNull
  public final SignaturePad signaturePad;

  private DialogFragmentFirmaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAceptar, @NonNull MaterialButton btnCancelar,
      @NonNull MaterialButton btnLimpiar, @NonNull SignaturePad signaturePad) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.btnLimpiar = btnLimpiar;
    this.signaturePad = signaturePad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFirmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFirmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only; addView below attaches once, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_firma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFirmaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Views are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.btn_aceptar;
      MaterialButton btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btn_cancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btn_limpiar;
      MaterialButton btnLimpiar = ViewBindings.findChildViewById(rootView, id);
      if (btnLimpiar == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogFragmentFirmaBinding((LinearLayout) rootView, btnAceptar, btnCancelar,
          btnLimpiar, signaturePad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
