/*
 * Binds the views of the activity_pedido_detalle_descartado layout: a send button, a comments
 * field, a photos container with its label, a RadioGroup, a toolbar, two more text views and an
 * included header with its own nested binding. Callers use either inflate overload, both of which
 * end in bind, or pass an already inflated root straight to bind. bind checks each required id in
 * turn and reaches the private constructor only when every one resolves. That way all public
 * fields are final and set from successful lookups.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.privovia.distrack.R;

public final class ActivityPedidoDetalleDescartadoBinding implements ViewBinding {
  /**
   * Backs getRoot; bind's cast fixes its type as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnviar;

  @NonNull
  public final AppCompatEditText etComentarios;

  /**
   * Holds the nested binding built from the included layoutCabeceraDireccion view, so that
   * header's children are reached through this object.
   */
  @NonNull
  public final LayoutPedidoCabeceraDireccionBinding layoutCabeceraDireccion;

  @NonNull
  public final LinearLayoutCompat llFotos;

  /**
   * Only the group itself is exposed here; its radio buttons have no fields of their own in this
   * binding.
   */
  @NonNull
  public final RadioGroup rgMotivos;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEspera;

  @NonNull
  public final AppCompatTextView tvFotos;

  @NonNull
  public final AppCompatTextView tvLlegada;

  private ActivityPedidoDetalleDescartadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnviar, @NonNull AppCompatEditText etComentarios,
      @NonNull LayoutPedidoCabeceraDireccionBinding layoutCabeceraDireccion,
      @NonNull LinearLayoutCompat llFotos, @NonNull RadioGroup rgMotivos,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvEspera,
      @NonNull AppCompatTextView tvFotos, @NonNull AppCompatTextView tvLlegada) {
    this.rootView = rootView;
    this.btnEnviar = btnEnviar;
    this.etComentarios = etComentarios;
    this.layoutCabeceraDireccion = layoutCabeceraDireccion;
    this.llFotos = llFotos;
    this.rgMotivos = rgMotivos;
    this.toolbar = toolbar;
    this.tvEspera = tvEspera;
    this.tvFotos = tvFotos;
    this.tvLlegada = tvLlegada;
  }

  /**
   * Gives the caller the top-level view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflated root comes back unattached and without
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityPedidoDetalleDescartadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, since addView is invoked
   * on it.
   */
  @NonNull
  public static ActivityPedidoDetalleDescartadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's own root while still using
    // parent for layout params. That root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_pedido_detalle_descartado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of activity_pedido_detalle_descartado, or the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityPedidoDetalleDescartadoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id always holds the id being checked, so after a break it identifies the first absent view.
    // For example, a missing et_comentarios leaves id at R.id.et_comentarios, and the header and
    // later views are never looked up.
    missingId: {
      id = R.id.btn_enviar;
      MaterialButton btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.et_comentarios;
      AppCompatEditText etComentarios = ViewBindings.findChildViewById(rootView, id);
      if (etComentarios == null) {
        break missingId;
      }

      id = R.id.layoutCabeceraDireccion;
      View layoutCabeceraDireccion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCabeceraDireccion == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before ll_fotos and the
      // remaining ids are checked.
      LayoutPedidoCabeceraDireccionBinding binding_layoutCabeceraDireccion = LayoutPedidoCabeceraDireccionBinding.bind(layoutCabeceraDireccion);

      id = R.id.ll_fotos;
      LinearLayoutCompat llFotos = ViewBindings.findChildViewById(rootView, id);
      if (llFotos == null) {
        break missingId;
      }

      id = R.id.rg_motivos;
      RadioGroup rgMotivos = ViewBindings.findChildViewById(rootView, id);
      if (rgMotivos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_espera;
      AppCompatTextView tvEspera = ViewBindings.findChildViewById(rootView, id);
      if (tvEspera == null) {
        break missingId;
      }

      id = R.id.tv_fotos;
      AppCompatTextView tvFotos = ViewBindings.findChildViewById(rootView, id);
      if (tvFotos == null) {
        break missingId;
      }

      id = R.id.tv_llegada;
      AppCompatTextView tvLlegada = ViewBindings.findChildViewById(rootView, id);
      if (tvLlegada == null) {
        break missingId;
      }

      return new ActivityPedidoDetalleDescartadoBinding((ConstraintLayout) rootView, btnEnviar,
          etComentarios, binding_layoutCabeceraDireccion, llFotos, rgMotivos, toolbar, tvEspera,
          tvFotos, tvLlegada);
    }
    // Converts the failing numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive a NullPointerException naming the first required view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
