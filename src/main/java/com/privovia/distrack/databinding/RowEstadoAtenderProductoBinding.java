/*
 * Gives typed access to the views of one row_estado_atender_producto row: a LinearLayout root with
 * a details button, a completion checkbox, and quantity and description text. The inflate methods
 * inflate the layout and pass the root to bind. bind looks up four children by id and reuses the
 * root itself as llContainer. It builds the binding only when every lookup succeeds and otherwise
 * throws a NullPointerException naming the first missing id.
 */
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.privovia.distrack.R;

public final class RowEstadoAtenderProductoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDetalles;

  @NonNull
  public final MaterialCheckBox cbCompletado;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MaterialTextView tvCantidad;

  @NonNull
  public final MaterialTextView tvDescripcion;

  private RowEstadoAtenderProductoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDetalles, @NonNull MaterialCheckBox cbCompletado,
      @NonNull LinearLayout llContainer, @NonNull MaterialTextView tvCantidad,
      @NonNull MaterialTextView tvDescripcion) {
    this.rootView = rootView;
    this.btnDetalles = btnDetalles;
    this.cbCompletado = cbCompletado;
    this.llContainer = llContainer;
    this.tvCantidad = tvCantidad;
    this.tvDescripcion = tvDescripcion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEstadoAtenderProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEstadoAtenderProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root comes back; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.row_estado_atender_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEstadoAtenderProductoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Lookups run in order and stop at the first null, so with btn_detalles and tv_cantidad both
    // absent only btn_detalles is named.
    missingId: {
      id = R.id.btn_detalles;
      MaterialButton btnDetalles = ViewBindings.findChildViewById(rootView, id);
      if (btnDetalles == null) {
        break missingId;
      }

      id = R.id.cb_completado;
      MaterialCheckBox cbCompletado = ViewBindings.findChildViewById(rootView, id);
      if (cbCompletado == null) {
        break missingId;
      }

      // llContainer is the root itself, taken by cast with no lookup, so it and getRoot() return
      // the same object and this step can never trigger the missing-view error; a non-LinearLayout
      // root throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_cantidad;
      MaterialTextView tvCantidad = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidad == null) {
        break missingId;
      }

      id = R.id.tv_descripcion;
      MaterialTextView tvDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcion == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llContainer, so changes made
      // through either field affect the same view.
      return new RowEstadoAtenderProductoBinding((LinearLayout) rootView, btnDetalles,
          cbCompletado, llContainer, tvCantidad, tvDescripcion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
