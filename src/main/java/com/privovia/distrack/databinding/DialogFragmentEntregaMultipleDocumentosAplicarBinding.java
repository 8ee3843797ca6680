/*
 * Binds the apply button and RecyclerView of the
 * dialog_fragment_entrega_multiple_documentos_aplicar layout, whose root is a RelativeLayout.
 * Callers reach bind through either inflate overload or by passing an existing root. bind looks up
 * btn_aplicar and then rv_recycler and constructs the binding only when both are present.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.privovia.distrack.R;

public final class DialogFragmentEntregaMultipleDocumentosAplicarBinding implements ViewBinding {
  /**
   * Backs getRoot; its type follows the RelativeLayout cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAplicar;

  @NonNull
  public final RecyclerView rvRecycler;

  private DialogFragmentEntregaMultipleDocumentosAplicarBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnAplicar, @NonNull RecyclerView rvRecycler) {
    this.rootView = rootView;
    this.btnAplicar = btnAplicar;
    this.rvRecycler = rvRecycler;
  }

  /**
   * Returns the dialog's top-level RelativeLayout for the caller to display.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static DialogFragmentEntregaMultipleDocumentosAplicarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static DialogFragmentEntregaMultipleDocumentosAplicarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method gets the inflated root back for bind. If parent is
    // given, its layout params still apply.
    View root = inflater.inflate(R.layout.dialog_fragment_entrega_multiple_documentos_aplicar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the constructor cast fails.
   */
  @NonNull
  public static DialogFragmentEntregaMultipleDocumentosAplicarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // A missing btn_aplicar stops the block at once with id on R.id.btn_aplicar, and rv_recycler
    // is never searched.
    missingId: {
      id = R.id.btn_aplicar;
      MaterialButton btnAplicar = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicar == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      return new DialogFragmentEntregaMultipleDocumentosAplicarBinding((RelativeLayout) rootView,
          btnAplicar, rvRecycler);
    }
    // Reports the first missing id by its resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
