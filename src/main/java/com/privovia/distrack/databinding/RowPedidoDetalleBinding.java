package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovia.distrack.R;

/**
 * Row of layout row_pedido_detalle: one product line, quantity and name, under a LinearLayout
 * root.
 */
public final class RowPedidoDetalleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCantidad;

  @NonNull
  public final AppCompatTextView tvProducto;

  private RowPedidoDetalleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCantidad, @NonNull AppCompatTextView tvProducto) {
    this.rootView = rootView;
    this.tvCantidad = tvCantidad;
    this.tvProducto = tvProducto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPedidoDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPedidoDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only; addView below attaches once, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_pedido_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPedidoDetalleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Views are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.tv_cantidad;
      AppCompatTextView tvCantidad = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidad == null) {
        break missingId;
      }

      id = R.id.tv_producto;
      AppCompatTextView tvProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvProducto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowPedidoDetalleBinding((LinearLayout) rootView, tvCantidad, tvProducto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
