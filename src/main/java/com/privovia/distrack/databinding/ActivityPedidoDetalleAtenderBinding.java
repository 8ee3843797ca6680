/*
 * Binding for the activity_pedido_detalle_atender layout: a ConstraintLayout root holding a
 * toolbar, several clickable rows, text views, a comment field, a send button and an included
 * header. inflate builds the tree and passes the root to bind, which resolves every child by ID in
 * a fixed order. The included header is found as a plain View and then wrapped in its own
 * LayoutPedidoCabeceraDireccionBinding. The first missing ID aborts binding with a
 * NullPointerException carrying that ID's resource name. Otherwise all fields are set and never
 * change afterwards.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.google.android.material.textview.MaterialTextView;
import com.privovia.distrack.R;

public final class ActivityPedidoDetalleAtenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnviar;

  @NonNull
  public final AppCompatEditText etComentarios;

  /**
   * A nested binding rather than a View: the header's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutPedidoCabeceraDireccionBinding layoutCabeceraDireccion;

  /**
   * Each of these LinearLayoutCompat rows is bound as a container view; their children are not
   * resolved by this class.
   */
  @NonNull
  public final LinearLayoutCompat llCobranza;

  @NonNull
  public final LinearLayoutCompat llEstados;

  @NonNull
  public final LinearLayoutCompat llFirma;

  @NonNull
  public final LinearLayoutCompat llFotos;

  @NonNull
  public final LinearLayoutCompat llLlamar;

  @NonNull
  public final LinearLayoutCompat llWhatsapp;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Three fields use MaterialTextView and the others use AppCompatTextView; the declared types
   * must match the layout's classes for the typed lookups to hold.
   */
  @NonNull
  public final MaterialTextView tvAcumulado;

  @NonNull
  public final AppCompatTextView tvCobranza;

  @NonNull
  public final AppCompatTextView tvEstado;

  @NonNull
  public final AppCompatTextView tvFotos;

  @NonNull
  public final MaterialTextView tvInicio;

  @NonNull
  public final MaterialTextView tvLlegada;

  private ActivityPedidoDetalleAtenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnviar, @NonNull AppCompatEditText etComentarios,
      @NonNull LayoutPedidoCabeceraDireccionBinding layoutCabeceraDireccion,
      @NonNull LinearLayoutCompat llCobranza, @NonNull LinearLayoutCompat llEstados,
      @NonNull LinearLayoutCompat llFirma, @NonNull LinearLayoutCompat llFotos,
      @NonNull LinearLayoutCompat llLlamar, @NonNull LinearLayoutCompat llWhatsapp,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvAcumulado,
      @NonNull AppCompatTextView tvCobranza, @NonNull AppCompatTextView tvEstado,
      @NonNull AppCompatTextView tvFotos, @NonNull MaterialTextView tvInicio,
      @NonNull MaterialTextView tvLlegada) {
    this.rootView = rootView;
    this.btnEnviar = btnEnviar;
    this.etComentarios = etComentarios;
    this.layoutCabeceraDireccion = layoutCabeceraDireccion;
    this.llCobranza = llCobranza;
    this.llEstados = llEstados;
    this.llFirma = llFirma;
    this.llFotos = llFotos;
    this.llLlamar = llLlamar;
    this.llWhatsapp = llWhatsapp;
    this.toolbar = toolbar;
    this.tvAcumulado = tvAcumulado;
    this.tvCobranza = tvCobranza;
    this.tvEstado = tvEstado;
    this.tvFotos = tvFotos;
    this.tvInicio = tvInicio;
    this.tvLlegada = tvLlegada;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPedidoDetalleAtenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidoDetalleAtenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root so bind can cast it; attaching happens
    // explicitly below, and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pedido_detalle_atender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidoDetalleAtenderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      // Lookups follow the field order. id always holds the one in progress, so a missing ll_firma
      // leaves id on R.id.ll_firma, and the later views from ll_fotos onward are never searched.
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
      // The included header is fetched as an untyped View because its class is only needed for the
      // nested bind call that follows.
      View layoutCabeceraDireccion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCabeceraDireccion == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining views are looked up, so its outcome
      // precedes any check of ll_cobranza and later IDs.
      LayoutPedidoCabeceraDireccionBinding binding_layoutCabeceraDireccion = LayoutPedidoCabeceraDireccionBinding.bind(layoutCabeceraDireccion);

      id = R.id.ll_cobranza;
      LinearLayoutCompat llCobranza = ViewBindings.findChildViewById(rootView, id);
      if (llCobranza == null) {
        break missingId;
      }

      id = R.id.ll_estados;
      LinearLayoutCompat llEstados = ViewBindings.findChildViewById(rootView, id);
      if (llEstados == null) {
        break missingId;
      }

      id = R.id.ll_firma;
      LinearLayoutCompat llFirma = ViewBindings.findChildViewById(rootView, id);
      if (llFirma == null) {
        break missingId;
      }

      id = R.id.ll_fotos;
      LinearLayoutCompat llFotos = ViewBindings.findChildViewById(rootView, id);
      if (llFotos == null) {
        break missingId;
      }

      id = R.id.ll_llamar;
      LinearLayoutCompat llLlamar = ViewBindings.findChildViewById(rootView, id);
      if (llLlamar == null) {
        break missingId;
      }

      id = R.id.ll_whatsapp;
      LinearLayoutCompat llWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsapp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_acumulado;
      MaterialTextView tvAcumulado = ViewBindings.findChildViewById(rootView, id);
      if (tvAcumulado == null) {
        break missingId;
      }

      id = R.id.tv_cobranza;
      AppCompatTextView tvCobranza = ViewBindings.findChildViewById(rootView, id);
      if (tvCobranza == null) {
        break missingId;
      }

      id = R.id.tv_estado;
      AppCompatTextView tvEstado = ViewBindings.findChildViewById(rootView, id);
      if (tvEstado == null) {
        break missingId;
      }

      id = R.id.tv_fotos;
      AppCompatTextView tvFotos = ViewBindings.findChildViewById(rootView, id);
      if (tvFotos == null) {
        break missingId;
      }

      id = R.id.tv_inicio;
      MaterialTextView tvInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvInicio == null) {
        break missingId;
      }

      id = R.id.tv_llegada;
      MaterialTextView tvLlegada = ViewBindings.findChildViewById(rootView, id);
      if (tvLlegada == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast requires
      // activity_pedido_detalle_atender to have a ConstraintLayout at its top.
      return new ActivityPedidoDetalleAtenderBinding((ConstraintLayout) rootView, btnEnviar,
          etComentarios, binding_layoutCabeceraDireccion, llCobranza, llEstados, llFirma, llFotos,
          llLlamar, llWhatsapp, toolbar, tvAcumulado, tvCobranza, tvEstado, tvFotos, tvInicio,
          tvLlegada);
    }
    // Turns the ID left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
