/*
 * Gives typed access to the views of one row_en_ruta row: a FrameLayout root around a card with a
 * status icon, four action containers and text fields for code, address, district, status, items
 * and name. The inflate methods inflate the layout and pass the root to bind. bind looks up all
 * twelve children by id in the order the fields are declared. It builds the binding only when
 * every lookup succeeds and otherwise throws a NullPointerException for the first id that failed.
 * The bound views are final fields, so callers read them directly from the binding after one bind
 * call.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.privovia.distrack.R;

public final class RowEnRutaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final AppCompatImageView ivEstado;

  @NonNull
  public final LinearLayoutCompat llLlegue;

  @NonNull
  public final LinearLayoutCompat llMapa;

  @NonNull
  public final LinearLayoutCompat llVer;

  @NonNull
  public final LinearLayoutCompat llWhatsapp;

  @NonNull
  public final AppCompatTextView tvCodigo;

  @NonNull
  public final AppCompatTextView tvDireccion;

  @NonNull
  public final AppCompatTextView tvDistrito;

  @NonNull
  public final AppCompatTextView tvEstado;

  @NonNull
  public final AppCompatTextView tvItems;

  @NonNull
  public final AppCompatTextView tvNombre;

  private RowEnRutaBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView container, @NonNull AppCompatImageView ivEstado,
      @NonNull LinearLayoutCompat llLlegue, @NonNull LinearLayoutCompat llMapa,
      @NonNull LinearLayoutCompat llVer, @NonNull LinearLayoutCompat llWhatsapp,
      @NonNull AppCompatTextView tvCodigo, @NonNull AppCompatTextView tvDireccion,
      @NonNull AppCompatTextView tvDistrito, @NonNull AppCompatTextView tvEstado,
      @NonNull AppCompatTextView tvItems, @NonNull AppCompatTextView tvNombre) {
    this.rootView = rootView;
    this.container = container;
    this.ivEstado = ivEstado;
    this.llLlegue = llLlegue;
    this.llMapa = llMapa;
    this.llVer = llVer;
    this.llWhatsapp = llWhatsapp;
    this.tvCodigo = tvCodigo;
    this.tvDireccion = tvDireccion;
    this.tvDistrito = tvDistrito;
    this.tvEstado = tvEstado;
    this.tvItems = tvItems;
    this.tvNombre = tvNombre;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEnRutaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEnRutaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the row's FrameLayout is what bind receives; parent only
    // supplies layout params and must be non-null when attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.row_en_ruta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEnRutaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Each step sets id before its lookup, and the first null breaks out with that id still set;
    // if ll_ver and ll_whatsapp were both absent, ll_ver is checked first and is the one named.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the views below rootView, so the ids need only be unique within
      // this row's layout.
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_estado;
      AppCompatImageView ivEstado = ViewBindings.findChildViewById(rootView, id);
      if (ivEstado == null) {
        break missingId;
      }

      // The four action containers are found the same way as the text views and are just as
      // required; a layout without any one of them cannot be bound.
      id = R.id.ll_llegue;
      LinearLayoutCompat llLlegue = ViewBindings.findChildViewById(rootView, id);
      if (llLlegue == null) {
        break missingId;
      }

      id = R.id.ll_mapa;
      LinearLayoutCompat llMapa = ViewBindings.findChildViewById(rootView, id);
      if (llMapa == null) {
        break missingId;
      }

      id = R.id.ll_ver;
      LinearLayoutCompat llVer = ViewBindings.findChildViewById(rootView, id);
      if (llVer == null) {
        break missingId;
      }

      id = R.id.ll_whatsapp;
      LinearLayoutCompat llWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsapp == null) {
        break missingId;
      }

      id = R.id.tv_codigo;
      AppCompatTextView tvCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigo == null) {
        break missingId;
      }

      id = R.id.tv_direccion;
      AppCompatTextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      id = R.id.tv_distrito;
      AppCompatTextView tvDistrito = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrito == null) {
        break missingId;
      }

      id = R.id.tv_estado;
      AppCompatTextView tvEstado = ViewBindings.findChildViewById(rootView, id);
      if (tvEstado == null) {
        break missingId;
      }

      id = R.id.tv_items;
      AppCompatTextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      AppCompatTextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the root to be a
      // FrameLayout or throws ClassCastException.
      return new RowEnRutaBinding((FrameLayout) rootView, container, ivEstado, llLlegue, llMapa,
          llVer, llWhatsapp, tvCodigo, tvDireccion, tvDistrito, tvEstado, tvItems, tvNombre);
    }
    // getResourceName gives package:type/entry, for example "com.privovia.distrack:id/ll_mapa"
    // when ll_mapa is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch exceptions of
    // that type also catch layout mismatches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
