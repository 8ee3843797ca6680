package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovia.distrack.R;

/**
 * Row of layout row_galeria: a FrameLayout root holding the photo and, over its corner, the delete
 * icon. Both image views are required.
 */
public final class RowGaleriaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivEliminar;

  @NonNull
  public final AppCompatImageView ivImagen;

  private RowGaleriaBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivEliminar,
      @NonNull AppCompatImageView ivImagen) {
    this.rootView = rootView;
    this.ivEliminar = ivEliminar;
    this.ivImagen = ivImagen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGaleriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGaleriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only; addView below attaches once, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_galeria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGaleriaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Views are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.iv_eliminar;
      AppCompatImageView ivEliminar = ViewBindings.findChildViewById(rootView, id);
      if (ivEliminar == null) {
        break missingId;
      }

      id = R.id.iv_imagen;
      AppCompatImageView ivImagen = ViewBindings.findChildViewById(rootView, id);
      if (ivImagen == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new RowGaleriaBinding((FrameLayout) rootView, ivEliminar, ivImagen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
