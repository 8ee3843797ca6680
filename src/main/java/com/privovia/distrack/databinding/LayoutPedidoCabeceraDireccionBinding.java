/*
 * Holds typed references to the views of the layout_pedido_cabecera_direccion layout, whose root
 * is a LinearLayoutCompat containing a nested header layout and an address text view. Both inflate
 * methods end in bind. bind looks up each required child by id and wraps the header child in its
 * own LayoutPedidoCabeceraBinding. If a required view is absent, it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovia.distrack.R;

public final class LayoutPedidoCabeceraDireccionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutPedidoCabeceraBinding layoutCabecera;

  @NonNull
  public final AppCompatTextView tvDireccion;

  private LayoutPedidoCabeceraDireccionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutPedidoCabeceraBinding layoutCabecera,
      @NonNull AppCompatTextView tvDireccion) {
    this.rootView = rootView;
    this.layoutCabecera = layoutCabecera;
    this.tvDireccion = tvDireccion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPedidoCabeceraDireccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPedidoCabeceraDireccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, with parent used only for layout params, so the
    // returned view is the layout's own root rather than the parent; when attachToParent is true
    // it is added by hand, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_pedido_cabecera_direccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPedidoCabeceraDireccionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_cabecera;
      View layoutCabecera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCabecera == null) {
        break missingId;
      }
      // The header child is handed to LayoutPedidoCabeceraBinding.bind before tv_direccion is
      // looked up, so any failure raised while binding the header surfaces before a missing
      // address view would be reported.
      LayoutPedidoCabeceraBinding binding_layoutCabecera = LayoutPedidoCabeceraBinding.bind(layoutCabecera);

      id = R.id.tv_direccion;
      AppCompatTextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new LayoutPedidoCabeceraDireccionBinding((LinearLayoutCompat) rootView,
          binding_layoutCabecera, tvDireccion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
