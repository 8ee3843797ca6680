/*
 * Gives typed access to the views of one row_estado_atender row: a LinearLayout root with an
 * expandable section, a radio group of reasons, a container, a nested RecyclerView and a title.
 * The inflate methods inflate the layout and pass the root to bind. bind checks the five children
 * in field order and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovia.distrack.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class RowEstadoAtenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final RadioGroup rgMotivos;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final AppCompatTextView tvTitulo;

  private RowEstadoAtenderBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandableLayout, @NonNull RadioGroup rgMotivos,
      @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvRecycler,
      @NonNull AppCompatTextView tvTitulo) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.rgMotivos = rgMotivos;
    this.rlContainer = rlContainer;
    this.rvRecycler = rvRecycler;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEstadoAtenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEstadoAtenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the LinearLayout root, not the parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_estado_atender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEstadoAtenderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Lookups stop at the first null, so if both rg_motivos and tv_titulo were absent only
    // rg_motivos would be reported.
    missingId: {
      id = R.id.expandable_layout;
      // The ExpandableLayout from net.cachapa is found by id like any other view; only its type in
      // the layout must match the declared field type.
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.rg_motivos;
      RadioGroup rgMotivos = ViewBindings.findChildViewById(rootView, id);
      if (rgMotivos == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // The RecyclerView is only located here; adapter and layout manager are left to whoever uses
      // the binding.
      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      AppCompatTextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new RowEstadoAtenderBinding((LinearLayout) rootView, expandableLayout, rgMotivos,
          rlContainer, rvRecycler, tvTitulo);
    }
    // The message carries the full resource name, for example
    // "com.privovia.distrack:id/rv_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
