/*
 * Wraps the view tree of dialog_fragment_entrega_parcial in final fields, so callers reach each
 * child without looking it up again. Both inflate forms build the tree and pass it to bind, which
 * finds every required child under the root by id. bind either returns a binding whose fields are
 * all set or throws, naming the first id it could not find. The binding keeps only these
 * references and does no work of its own.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.privovia.distrack.R;

/**
 * Binds dialog_fragment_entrega_parcial, whose root is a NestedScrollView. rgMotivos starts empty;
 * the dialog adds one radio button per motivo.
 */
public final class DialogFragmentEntregaParcialBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as ViewBinding requires; typing it as
   * NestedScrollView spares callers a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnGuardar;

  @NonNull
  public final AppCompatEditText etRechazados;

  @NonNull
  public final RadioGroup rgMotivos;

  @NonNull
  public final AppCompatTextView tvEntregados;

  @NonNull
  public final AppCompatTextView tvProducto;

  @NonNull
  public final AppCompatTextView tvRestar;

  @NonNull
  public final AppCompatTextView tvSumar;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private DialogFragmentEntregaParcialBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnGuardar, @NonNull AppCompatEditText etRechazados,
      @NonNull RadioGroup rgMotivos, @NonNull AppCompatTextView tvEntregados,
      @NonNull AppCompatTextView tvProducto, @NonNull AppCompatTextView tvRestar,
      @NonNull AppCompatTextView tvSumar) {
    this.rootView = rootView;
    this.btnGuardar = btnGuardar;
    this.etRechazados = etRechazados;
    this.rgMotivos = rgMotivos;
    this.tvEntregados = tvEntregados;
    this.tvProducto = tvProducto;
    this.tvRestar = tvRestar;
    this.tvSumar = tvSumar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEntregaParcialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEntregaParcialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only; addView below attaches once, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_entrega_parcial, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEntregaParcialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Views are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.btn_guardar;
      // Looks the id up among rootView's descendants. A null result means the layout lacks that id
      // or has it in another type.
      MaterialButton btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.et_rechazados;
      AppCompatEditText etRechazados = ViewBindings.findChildViewById(rootView, id);
      if (etRechazados == null) {
        break missingId;
      }

      id = R.id.rg_motivos;
      // Only the group itself must exist here. Its radio buttons come later, so an empty group
      // passes.
      RadioGroup rgMotivos = ViewBindings.findChildViewById(rootView, id);
      if (rgMotivos == null) {
        break missingId;
      }

      id = R.id.tv_entregados;
      AppCompatTextView tvEntregados = ViewBindings.findChildViewById(rootView, id);
      if (tvEntregados == null) {
        break missingId;
      }

      id = R.id.tv_producto;
      AppCompatTextView tvProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvProducto == null) {
        break missingId;
      }

      id = R.id.tv_restar;
      AppCompatTextView tvRestar = ViewBindings.findChildViewById(rootView, id);
      if (tvRestar == null) {
        break missingId;
      }

      id = R.id.tv_sumar;
      AppCompatTextView tvSumar = ViewBindings.findChildViewById(rootView, id);
      if (tvSumar == null) {
        break missingId;
      }

      // The layout root must be a NestedScrollView, or the cast throws ClassCastException.
      return new DialogFragmentEntregaParcialBinding((NestedScrollView) rootView, btnGuardar,
          etRechazados, rgMotivos, tvEntregados, tvProducto, tvRestar, tvSumar);
    }
    // If tv_restar is the missing view, id still holds R.id.tv_restar at the break.
    // getResourceName then gives a name ending in id/tv_restar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
