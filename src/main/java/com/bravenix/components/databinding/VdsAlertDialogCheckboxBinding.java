/*
 * Wraps an inflated layout whose root is a MaterialCheckBox and exposes that root plus the
 * checkbox found by its ID. Both inflate overloads build the view tree and pass its root to bind,
 * which is the only caller of the private constructor. bind throws rather than return a partial
 * binding, so every instance holds non-null views.
 */
package com.bravenix.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bravenix.components.R;

import androidx.viewbinding.ViewBinding;

public final class VdsAlertDialogCheckboxBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox vdsAlertCheckbox;

  private VdsAlertDialogCheckboxBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox vdsAlertCheckbox) {
    this.rootView = rootView;
    this.vdsAlertCheckbox = vdsAlertCheckbox;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static VdsAlertDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdsAlertDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, with
    // attaching left to the step below; a null parent with attachToParent true therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.vds_alert_dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdsAlertDialogCheckboxBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the view that was not
    // found, giving "Missing required view with ID: vdsAlertCheckbox".
    missingId: {
      missingId = "vdsAlertCheckbox";
      MaterialCheckBox vdsAlertCheckbox = rootView.findViewById(R.id.vds_alert_checkbox);
      if (vdsAlertCheckbox == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCheckBox; any other root type throws
      // ClassCastException here.
      return new VdsAlertDialogCheckboxBinding((MaterialCheckBox) rootView, vdsAlertCheckbox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
