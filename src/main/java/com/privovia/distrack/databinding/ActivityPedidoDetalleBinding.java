/*
 * Binds the views of the activity_pedido_detalle layout: a toolbar, an osmdroid MapView, a
 * RecyclerView, four text views and an included header that gets its own nested binding. Both
 * inflate overloads end in bind, and bind also accepts a root that was inflated elsewhere. bind
 * looks up every required id in a fixed order and calls the private constructor only after all of
 * them are found. As a result, each public field is final and holds a view from a successful
 * lookup.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.privovia.distrack.R;

import org.osmdroid.views.MapView;

public final class ActivityPedidoDetalleBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is ConstraintLayout because bind casts the root view to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a nested binding rather than a plain View, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final LayoutPedidoCabeceraBinding layoutCabecera;

  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDireccion;

  @NonNull
  public final AppCompatTextView tvDistrito;

  @NonNull
  public final AppCompatTextView tvObservacion;

  @NonNull
  public final AppCompatTextView tvReferencia;

  private ActivityPedidoDetalleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPedidoCabeceraBinding layoutCabecera, @NonNull MapView map,
      @NonNull RecyclerView rvRecycler, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvDireccion, @NonNull AppCompatTextView tvDistrito,
      @NonNull AppCompatTextView tvObservacion, @NonNull AppCompatTextView tvReferencia) {
    this.rootView = rootView;
    this.layoutCabecera = layoutCabecera;
    this.map = map;
    this.rvRecycler = rvRecycler;
    this.toolbar = toolbar;
    this.tvDireccion = tvDireccion;
    this.tvDistrito = tvDistrito;
    this.tvObservacion = tvObservacion;
    this.tvReferencia = tvReferencia;
  }

  /**
   * Returns the top-level view, for example so an activity can use it as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must place it.
   */
  @NonNull
  public static ActivityPedidoDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityPedidoDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // and still return the inflated root. With true it would return the parent instead, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_pedido_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top-level ConstraintLayout of activity_pedido_detalle; any other class
   * fails the cast when the binding is constructed.
   */
  @NonNull
  public static ActivityPedidoDetalleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each step stores the id before its lookup, so on failure id names the first absent view in
    // this order. For example, if map is missing, id is R.id.map and tvDireccion is never
    // searched.
    missingId: {
      id = R.id.layout_cabecera;
      View layoutCabecera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCabecera == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before map and the later views
      // are looked up.
      LayoutPedidoCabeceraBinding binding_layoutCabecera = LayoutPedidoCabeceraBinding.bind(layoutCabecera);

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tv_observacion;
      AppCompatTextView tvObservacion = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacion == null) {
        break missingId;
      }

      id = R.id.tv_referencia;
      AppCompatTextView tvReferencia = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencia == null) {
        break missingId;
      }

      return new ActivityPedidoDetalleBinding((ConstraintLayout) rootView, binding_layoutCabecera,
          map, rvRecycler, toolbar, tvDireccion, tvDistrito, tvObservacion, tvReferencia);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces to callers as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
