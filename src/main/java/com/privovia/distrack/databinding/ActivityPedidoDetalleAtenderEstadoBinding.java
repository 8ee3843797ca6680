/*
 * Binding for the activity_pedido_detalle_atender_estado layout, whose LinearLayout root holds a
 * toolbar, the shared address header, a RecyclerView and a save button. inflate creates the tree
 * and hands the root to bind. bind resolves the four children by ID, wrapping the header in its
 * own LayoutPedidoCabeceraDireccionBinding. If a child is missing, binding stops there and a
 * NullPointerException reports that child's resource name.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.privovia.distrack.R;

public final class ActivityPedidoDetalleAtenderEstadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGuardar;

  /**
   * Holds a nested binding for the included header, so its inner views are reached through this
   * object rather than directly.
   */
  @NonNull
  public final LayoutPedidoCabeceraDireccionBinding layoutCabeceraDireccion;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPedidoDetalleAtenderEstadoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGuardar,
      @NonNull LayoutPedidoCabeceraDireccionBinding layoutCabeceraDireccion,
      @NonNull RecyclerView rvRecycler, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnGuardar = btnGuardar;
    this.layoutCabeceraDireccion = layoutCabeceraDireccion;
    this.rvRecycler = rvRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPedidoDetalleAtenderEstadoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params are applied and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidoDetalleAtenderEstadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned for bind; when attachToParent is
    // true, the separate addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pedido_detalle_atender_estado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidoDetalleAtenderEstadoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      // The button is checked first, then the header, the list and the toolbar. id tracks the
      // current lookup, so a missing rv_recycler ends the search with id set to R.id.rv_recycler,
      // and the toolbar is never checked.
      id = R.id.btn_guardar;
      MaterialButton btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.layoutCabeceraDireccion;
      // The header is found as a plain View and only given its type through the nested bind call
      // below.
      View layoutCabeceraDireccion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCabeceraDireccion == null) {
        break missingId;
      }
      // Binding the header immediately means its result is settled before rv_recycler and toolbar
      // are searched.
      LayoutPedidoCabeceraDireccionBinding binding_layoutCabeceraDireccion = LayoutPedidoCabeceraDireccionBinding.bind(layoutCabeceraDireccion);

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

      // Runs only when all four children were found; the cast fails with ClassCastException unless
      // the layout root is a LinearLayout.
      return new ActivityPedidoDetalleAtenderEstadoBinding((LinearLayout) rootView, btnGuardar,
          binding_layoutCabeceraDireccion, rvRecycler, toolbar);
    }
    // Converts the ID left by the failed lookup into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
