/*
 * Binds the two buttons of the dialog_fragment_confirmacion_resetear layout, whose root is a
 * NestedScrollView. Both inflate overloads end in bind. bind finds btn_cancelar and then
 * btn_eliminar, and builds the binding only if both exist, so both button fields are final and
 * set.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.privovia.distrack.R;

public final class DialogFragmentConfirmacionResetearBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to NestedScrollView to fill it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnEliminar;

  private DialogFragmentConfirmacionResetearBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCancelar, @NonNull MaterialButton btnEliminar) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnEliminar = btnEliminar;
  }

  /**
   * Hands the caller the scroll view at the top of the dialog layout.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is neither attached nor given parent-derived layout params.
   */
  @NonNull
  public static DialogFragmentConfirmacionResetearBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DialogFragmentConfirmacionResetearBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.dialog_fragment_confirmacion_resetear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the cast at construction throws.
   */
  @NonNull
  public static DialogFragmentConfirmacionResetearBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Order matters for the error: if both buttons are absent, id stays R.id.btn_cancelar because
    // the check stops at the first failure.
    missingId: {
      id = R.id.btn_cancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btn_eliminar;
      MaterialButton btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      return new DialogFragmentConfirmacionResetearBinding((NestedScrollView) rootView, btnCancelar,
          btnEliminar);
    }
    // The failing id is converted to its resource name and sent out as a NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
