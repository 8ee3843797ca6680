/*
 * Wraps the layout_radio_button_volvemos layout, whose root is a single MaterialRadioButton with
 * no children to look up, so bind only checks for null and casts the root.
 */
package com.privovia.distrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.privovia.distrack.R;

public final class LayoutRadioButtonVolvemosBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  private LayoutRadioButtonVolvemosBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioButtonVolvemosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioButtonVolvemosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the radio button itself is returned; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_radio_button_volvemos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioButtonVolvemosBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message "rootView" before the cast; a non-null view
    // that is not a MaterialRadioButton fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutRadioButtonVolvemosBinding((MaterialRadioButton) rootView);
  }
}
