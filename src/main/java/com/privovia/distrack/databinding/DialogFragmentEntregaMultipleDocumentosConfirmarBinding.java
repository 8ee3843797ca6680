/*
 * Binds two LinearLayout views, ll_aplicar_a_otros and ll_solo_a_este, from the
 * dialog_fragment_entrega_multiple_documentos_confirmar layout, whose root is a RelativeLayout.
 * Both inflate overloads delegate to bind. bind resolves the two ids in that order and constructs
 * the binding only if both are found.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovia.distrack.R;

public final class DialogFragmentEntregaMultipleDocumentosConfirmarBinding implements ViewBinding {
  /**
   * Held for getRoot; typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both options are exposed as LinearLayout containers rather than buttons.
   */
  @NonNull
  public final LinearLayout llAplicarAOtros;

  @NonNull
  public final LinearLayout llSoloAEste;

  private DialogFragmentEntregaMultipleDocumentosConfirmarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAplicarAOtros, @NonNull LinearLayout llSoloAEste) {
    this.rootView = rootView;
    this.llAplicarAOtros = llAplicarAOtros;
    this.llSoloAEste = llSoloAEste;
  }

  /**
   * Gives the caller the dialog's top-level view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the caller receives an unattached root.
   */
  @NonNull
  public static DialogFragmentEntregaMultipleDocumentosConfirmarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only while attachToParent is false.
   */
  @NonNull
  public static DialogFragmentEntregaMultipleDocumentosConfirmarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent, which is what bind
    // must search.
    View root = inflater.inflate(R.layout.dialog_fragment_entrega_multiple_documentos_confirmar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; another root class fails the constructor cast.
   */
  @NonNull
  public static DialogFragmentEntregaMultipleDocumentosConfirmarBinding bind(
      @NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // If ll_aplicar_a_otros is absent, id remains R.id.ll_aplicar_a_otros and ll_solo_a_este is
    // never looked up.
    missingId: {
      id = R.id.ll_aplicar_a_otros;
      LinearLayout llAplicarAOtros = ViewBindings.findChildViewById(rootView, id);
      if (llAplicarAOtros == null) {
        break missingId;
      }

      id = R.id.ll_solo_a_este;
      LinearLayout llSoloAEste = ViewBindings.findChildViewById(rootView, id);
      if (llSoloAEste == null) {
        break missingId;
      }

      return new DialogFragmentEntregaMultipleDocumentosConfirmarBinding((RelativeLayout) rootView,
          llAplicarAOtros, llSoloAEste);
    }
    // Builds the error text from the failing id's resource name and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
