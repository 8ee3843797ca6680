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

/**
 * Holds the views of layout_pedido_cabecera, the document header included by the detail screens
 * (directly or through layout_pedido_cabecera_direccion). Every field is set once in the
 * constructor and is never null.
 */
public final class LayoutPedidoCabeceraBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvCliente;

  @NonNull
  public final AppCompatTextView tvDocumento;

  @NonNull
  public final AppCompatTextView tvUsuario;

  private LayoutPedidoCabeceraBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvCliente, @NonNull AppCompatTextView tvDocumento,
      @NonNull AppCompatTextView tvUsuario) {
    this.rootView = rootView;
    this.tvCliente = tvCliente;
    this.tvDocumento = tvDocumento;
    this.tvUsuario = tvUsuario;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPedidoCabeceraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPedidoCabeceraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only; addView below attaches once, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pedido_cabecera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPedidoCabeceraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Views are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.tv_cliente;
      AppCompatTextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_documento;
      AppCompatTextView tvDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumento == null) {
        break missingId;
      }

      id = R.id.tv_usuario;
      AppCompatTextView tvUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tvUsuario == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here rather than the missing-view
      // error.
      return new LayoutPedidoCabeceraBinding((LinearLayoutCompat) rootView, tvCliente, tvDocumento,
          tvUsuario);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
