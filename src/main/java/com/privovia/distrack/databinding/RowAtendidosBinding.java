/*
 * Gives typed access to the views of one row_atendidos row: a FrameLayout root around a card with
 * a status icon, a reset control and text fields for code, address, district, status, items and
 * name. The inflate methods inflate the layout and pass its root to bind. bind finds all nine
 * children by id in field order and builds the binding only when every one exists. Every field is
 * final and set once in the private constructor, so a binding stays tied to the view tree it was
 * bound from.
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

public final class RowAtendidosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final AppCompatImageView ivEstado;

  @NonNull
  public final LinearLayoutCompat llResetear;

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

  private RowAtendidosBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView container, @NonNull AppCompatImageView ivEstado,
      @NonNull LinearLayoutCompat llResetear, @NonNull AppCompatTextView tvCodigo,
      @NonNull AppCompatTextView tvDireccion, @NonNull AppCompatTextView tvDistrito,
      @NonNull AppCompatTextView tvEstado, @NonNull AppCompatTextView tvItems,
      @NonNull AppCompatTextView tvNombre) {
    this.rootView = rootView;
    this.container = container;
    this.ivEstado = ivEstado;
    this.llResetear = llResetear;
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
  public static RowAtendidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAtendidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the FrameLayout root, not the parent; parent only
    // supplies layout params, and must be non-null when attachToParent is true because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.row_atendidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAtendidosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Lookups run top to bottom and stop at the first null, so if both tv_codigo and tv_nombre
    // were absent the exception would name only tv_codigo.
    missingId: {
      id = R.id.container;
      // findChildViewById searches below rootView, so each id only has to be unique within this
      // row's layout for the right view to come back.
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_estado;
      AppCompatImageView ivEstado = ViewBindings.findChildViewById(rootView, id);
      if (ivEstado == null) {
        break missingId;
      }

      id = R.id.ll_resetear;
      LinearLayoutCompat llResetear = ViewBindings.findChildViewById(rootView, id);
      if (llResetear == null) {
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

      // Reached only when all nine lookups succeeded; the cast requires the root to be a
      // FrameLayout or it throws ClassCastException.
      return new RowAtendidosBinding((FrameLayout) rootView, container, ivEstado, llResetear,
          tvCodigo, tvDireccion, tvDistrito, tvEstado, tvItems, tvNombre);
    }
    // id still holds the value set in the step that failed, which is why every step assigns id
    // before its lookup rather than after.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
