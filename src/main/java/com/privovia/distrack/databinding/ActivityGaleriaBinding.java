/*
 * Binding for the activity_galeria layout: a toolbar, two text views and a RecyclerView under a
 * ConstraintLayout root. inflate creates the tree and hands the root to bind, which resolves every
 * view by ID in a fixed order. bind then either returns an instance with all four fields set or
 * throws a NullPointerException naming the first ID that was not found.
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

public final class ActivityGaleriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCliente;

  @NonNull
  public final AppCompatTextView tvDireccion;

  private ActivityGaleriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecycler, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvCliente, @NonNull AppCompatTextView tvDireccion) {
    this.rootView = rootView;
    this.rvRecycler = rvRecycler;
    this.toolbar = toolbar;
    this.tvCliente = tvCliente;
    this.tvDireccion = tvDireccion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGaleriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGaleriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_galeria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGaleriaBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names exactly the view that was
      // missing. A missing rv_recycler stops the search before toolbar is checked.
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

      id = R.id.tv_cliente;
      AppCompatTextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_direccion;
      AppCompatTextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      // Only reached with all four views non-null; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityGaleriaBinding((ConstraintLayout) rootView, rvRecycler, toolbar, tvCliente,
          tvDireccion);
    }
    // The numeric ID is converted to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
