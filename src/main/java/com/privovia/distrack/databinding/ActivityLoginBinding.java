/*
 * Binding for the activity_login layout, rooted in a FrameLayout that holds a scroll view, a card,
 * a content column, two text input layouts and a button. inflate creates the tree and calls bind,
 * which resolves all six children by ID before constructing the object. If any one of them is
 * absent, construction is abandoned and a NullPointerException reports its resource name. The
 * resulting fields are non-null for the lifetime of the binding.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.privovia.distrack.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnIngresar;

  @NonNull
  public final MaterialCardView loginCard;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final NestedScrollView loginScroll;

  /**
   * These are the TextInputLayout wrappers, not the text fields themselves; entered text is
   * reached through them.
   */
  @NonNull
  public final TextInputLayout tilContrasena;

  @NonNull
  public final TextInputLayout tilNombreUsuario;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnIngresar, @NonNull MaterialCardView loginCard,
      @NonNull LinearLayout loginContent, @NonNull NestedScrollView loginScroll,
      @NonNull TextInputLayout tilContrasena, @NonNull TextInputLayout tilNombreUsuario) {
    this.rootView = rootView;
    this.btnIngresar = btnIngresar;
    this.loginCard = loginCard;
    this.loginContent = loginContent;
    this.loginScroll = loginScroll;
    this.tilContrasena = tilContrasena;
    this.tilNombreUsuario = tilNombreUsuario;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the tree is not attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs;
    // attaching, if requested, happens separately through addView with a parent that must not be
    // null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      // Views are checked in this order: button, card, content, scroll, then the two input
      // layouts. id holds the current one, so if login_scroll is missing, the error names
      // login_scroll and the input layouts are never looked up.
      id = R.id.btn_ingresar;
      AppCompatButton btnIngresar = ViewBindings.findChildViewById(rootView, id);
      if (btnIngresar == null) {
        break missingId;
      }

      id = R.id.login_card;
      MaterialCardView loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.login_content;
      LinearLayout loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.login_scroll;
      NestedScrollView loginScroll = ViewBindings.findChildViewById(rootView, id);
      if (loginScroll == null) {
        break missingId;
      }

      id = R.id.til_contrasena;
      TextInputLayout tilContrasena = ViewBindings.findChildViewById(rootView, id);
      if (tilContrasena == null) {
        break missingId;
      }

      id = R.id.til_nombre_usuario;
      TextInputLayout tilNombreUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tilNombreUsuario == null) {
        break missingId;
      }

      // All six lookups succeeded here; the cast throws ClassCastException if the root of
      // activity_login is not a FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, btnIngresar, loginCard, loginContent,
          loginScroll, tilContrasena, tilNombreUsuario);
    }
    // Converts the last attempted ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
