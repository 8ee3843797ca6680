/*
 * Binding for the activity_contamos_contigo layout. inflate builds the view tree and passes its
 * root to bind, which looks up each required child by ID and stores it in a public final field, or
 * throws an exception naming the first ID it cannot find. The layout root must be a
 * ConstraintLayout because bind casts it to one. Callers keep the instance and read its fields
 * instead of calling findViewById themselves.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovia.distrack.R;

public final class ActivityContamosContigoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llDisponible;

  @NonNull
  public final LinearLayoutCompat llNoDisponible;

  @NonNull
  public final AppCompatTextView tvContamosContigo;

  @NonNull
  public final AppCompatTextView tvFecha;

  @NonNull
  public final AppCompatTextView tvNombre;

  private ActivityContamosContigoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llDisponible, @NonNull LinearLayoutCompat llNoDisponible,
      @NonNull AppCompatTextView tvContamosContigo, @NonNull AppCompatTextView tvFecha,
      @NonNull AppCompatTextView tvNombre) {
    this.rootView = rootView;
    this.llDisponible = llDisponible;
    this.llNoDisponible = llNoDisponible;
    this.tvContamosContigo = tvContamosContigo;
    this.tvFecha = tvFecha;
    this.tvNombre = tvNombre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContamosContigoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContamosContigoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build layout params.
    // Attaching is done by the explicit addView below, so bind still receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_contamos_contigo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContamosContigoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id always holds the one being tried. When a view is
      // absent, the break leaves id on that view. For example, if tv_fecha is absent, id ends as
      // R.id.tv_fecha and tv_nombre is never looked up.
      id = R.id.ll_disponible;
      LinearLayoutCompat llDisponible = ViewBindings.findChildViewById(rootView, id);
      if (llDisponible == null) {
        break missingId;
      }

      id = R.id.ll_no_disponible;
      LinearLayoutCompat llNoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (llNoDisponible == null) {
        break missingId;
      }

      id = R.id.tv_contamos_contigo;
      AppCompatTextView tvContamosContigo = ViewBindings.findChildViewById(rootView, id);
      if (tvContamosContigo == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      AppCompatTextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      AppCompatTextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityContamosContigoBinding((ConstraintLayout) rootView, llDisponible,
          llNoDisponible, tvContamosContigo, tvFecha, tvNombre);
    }
    // getResourceName turns the numeric ID into its resource name, so the message tells which
    // entry of the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
