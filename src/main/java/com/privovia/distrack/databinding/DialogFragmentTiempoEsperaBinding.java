/*
 * Wraps the inflated dialog_fragment_tiempo_espera view tree in typed fields. Either inflate
 * overload creates the tree and passes it to bind. bind looks up each of the eight child views by
 * id in a fixed order and builds the binding only when every one is found. The first missing id
 * ends the lookup with a NullPointerException naming that id, so a partly filled binding is never
 * returned. getRoot gives back the LinearLayout that the whole tree hangs from.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovia.distrack.R;

/**
 * Binds dialog_fragment_tiempo_espera, whose root is a LinearLayout: the minutes counter, three
 * state options (each with its label) and the details option. All fields are required.
 */
public final class DialogFragmentTiempoEsperaBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns this same instance on
   * every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llDetalles;

  @NonNull
  public final LinearLayoutCompat llEstado1;

  @NonNull
  public final LinearLayoutCompat llEstado2;

  @NonNull
  public final LinearLayoutCompat llEstado3;

  @NonNull
  public final AppCompatTextView tvDescripcion1;

  @NonNull
  public final AppCompatTextView tvDescripcion2;

  @NonNull
  public final AppCompatTextView tvDescripcion3;

  @NonNull
  public final AppCompatTextView tvTiempo;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has found
   * to be non-null.
   */
  private DialogFragmentTiempoEsperaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llDetalles, @NonNull LinearLayoutCompat llEstado1,
      @NonNull LinearLayoutCompat llEstado2, @NonNull LinearLayoutCompat llEstado3,
      @NonNull AppCompatTextView tvDescripcion1, @NonNull AppCompatTextView tvDescripcion2,
      @NonNull AppCompatTextView tvDescripcion3, @NonNull AppCompatTextView tvTiempo) {
    this.rootView = rootView;
    this.llDetalles = llDetalles;
    this.llEstado1 = llEstado1;
    this.llEstado2 = llEstado2;
    this.llEstado3 = llEstado3;
    this.tvDescripcion1 = tvDescripcion1;
    this.tvDescripcion2 = tvDescripcion2;
    this.tvDescripcion3 = tvDescripcion3;
    this.tvTiempo = tvTiempo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTiempoEsperaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTiempoEsperaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only; addView below attaches once, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_tiempo_espera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout edit that drops one of these ids fails here, at
    // inflation, rather than later when the field is first used.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTiempoEsperaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first of
      // them: ll_detalles before any ll_estado or tv id.
      id = R.id.ll_detalles;
      LinearLayoutCompat llDetalles = ViewBindings.findChildViewById(rootView, id);
      if (llDetalles == null) {
        break missingId;
      }

      id = R.id.ll_estado_1;
      LinearLayoutCompat llEstado1 = ViewBindings.findChildViewById(rootView, id);
      if (llEstado1 == null) {
        break missingId;
      }

      id = R.id.ll_estado_2;
      LinearLayoutCompat llEstado2 = ViewBindings.findChildViewById(rootView, id);
      if (llEstado2 == null) {
        break missingId;
      }

      id = R.id.ll_estado_3;
      LinearLayoutCompat llEstado3 = ViewBindings.findChildViewById(rootView, id);
      if (llEstado3 == null) {
        break missingId;
      }

      id = R.id.tv_descripcion_1;
      AppCompatTextView tvDescripcion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcion1 == null) {
        break missingId;
      }

      id = R.id.tv_descripcion_2;
      AppCompatTextView tvDescripcion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcion2 == null) {
        break missingId;
      }

      id = R.id.tv_descripcion_3;
      AppCompatTextView tvDescripcion3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcion3 == null) {
        break missingId;
      }

      id = R.id.tv_tiempo;
      AppCompatTextView tvTiempo = ViewBindings.findChildViewById(rootView, id);
      if (tvTiempo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogFragmentTiempoEsperaBinding((LinearLayout) rootView, llDetalles, llEstado1,
          llEstado2, llEstado3, tvDescripcion1, tvDescripcion2, tvDescripcion3, tvTiempo);
    }
    // getResourceName turns the int id into its resource name, so the message shows the layout id
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
