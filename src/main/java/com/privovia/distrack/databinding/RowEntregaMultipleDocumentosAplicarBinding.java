/*
 * Wraps the row_entrega_multiple_documentos_aplicar layout, whose CoordinatorLayout root holds one
 * required checkbox. Both inflate methods pass the inflated root to bind. bind looks up the
 * checkbox by id and builds the binding, or throws a NullPointerException naming cb_documento when
 * it is absent.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovia.distrack.R;

public final class RowEntregaMultipleDocumentosAplicarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbDocumento;

  private RowEntregaMultipleDocumentosAplicarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox cbDocumento) {
    this.rootView = rootView;
    this.cbDocumento = cbDocumento;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntregaMultipleDocumentosAplicarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEntregaMultipleDocumentosAplicarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the CoordinatorLayout root comes back; when attachToParent is true,
    // parent must be non-null because it receives addView.
    View root = inflater.inflate(R.layout.row_entrega_multiple_documentos_aplicar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntregaMultipleDocumentosAplicarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // With a single required view, the only id that can be named in the error is cb_documento.
    missingId: {
      id = R.id.cb_documento;
      AppCompatCheckBox cbDocumento = ViewBindings.findChildViewById(rootView, id);
      if (cbDocumento == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; another root type throws
      // ClassCastException rather than the missing-view error.
      return new RowEntregaMultipleDocumentosAplicarBinding((CoordinatorLayout) rootView,
          cbDocumento);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
