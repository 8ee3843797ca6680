package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.privovia.distrack.R;

/**
 * Binds fragment_en_ruta, used by both the en ruta and the atendidos tabs: a search field, the
 * list and the empty-state block shown in its place. Every field is non-null once bind returns.
 */
public final class FragmentEnRutaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llEmptyState;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final TextInputLayout tilBuscar;

  @NonNull
  public final AppCompatTextView tvEmptyMessage;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  private FragmentEnRutaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llEmptyState, @NonNull RecyclerView rvRecycler,
      @NonNull TextInputLayout tilBuscar, @NonNull AppCompatTextView tvEmptyMessage,
      @NonNull AppCompatTextView tvEmptyTitle) {
    this.rootView = rootView;
    this.llEmptyState = llEmptyState;
    this.rvRecycler = rvRecycler;
    this.tilBuscar = tilBuscar;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnRutaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnRutaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only; addView below attaches once, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_en_ruta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnRutaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Views are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.ll_empty_state;
      LinearLayoutCompat llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.til_buscar;
      TextInputLayout tilBuscar = ViewBindings.findChildViewById(rootView, id);
      if (tilBuscar == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      AppCompatTextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentEnRutaBinding((LinearLayout) rootView, llEmptyState, rvRecycler, tilBuscar,
          tvEmptyMessage, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
