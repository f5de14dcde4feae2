/*
 * Binds an input layout whose root is a TextInputLayout to the input layout and edit text found by
 * their IDs. inflate builds the tree and calls bind, which checks the two IDs in order and throws
 * naming the first one missing, so a returned binding never has null fields.
 */
package com.bravenix.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravenix.components.R;

import androidx.viewbinding.ViewBinding;

public final class VdsAlertDialogInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout vdsAlertInputLayout;

  @NonNull
  public final TextInputEditText vdsAlertInputText;

  private VdsAlertDialogInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout vdsAlertInputLayout,
      @NonNull TextInputEditText vdsAlertInputText) {
    this.rootView = rootView;
    this.vdsAlertInputLayout = vdsAlertInputLayout;
    this.vdsAlertInputText = vdsAlertInputText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdsAlertDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdsAlertDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.vds_alert_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdsAlertDialogInputBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups run layout first, then text, so when both are absent only "vdsAlertInputLayout" is
      // reported.
      missingId = "vdsAlertInputLayout";
      TextInputLayout vdsAlertInputLayout = rootView.findViewById(R.id.vds_alert_input_layout);
      if (vdsAlertInputLayout == null) {
        break missingId;
      }

      missingId = "vdsAlertInputText";
      TextInputEditText vdsAlertInputText = rootView.findViewById(R.id.vds_alert_input_text);
      if (vdsAlertInputText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a TextInputLayout, otherwise ClassCastException
      // is thrown.
      return new VdsAlertDialogInputBinding((TextInputLayout) rootView, vdsAlertInputLayout,
          vdsAlertInputText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
