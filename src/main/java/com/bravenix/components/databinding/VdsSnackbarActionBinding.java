/*
 * Binds the snackbar action layout, rooted at a ConstraintLayout, to its action button, inner
 * layout and text. inflate builds the tree and passes its root to bind, which resolves the three
 * IDs in order and throws naming the first one missing, so callers always receive fully populated
 * fields.
 */
package com.bravenix.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravenix.components.R;

import androidx.viewbinding.ViewBinding;

public final class VdsSnackbarActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button snackbarAction;

  /**
   * Resolved by its own ID, separately from rootView, though both are typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout snackbarLayout;

  @NonNull
  public final TextView snackbarText;

  private VdsSnackbarActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button snackbarAction, @NonNull ConstraintLayout snackbarLayout,
      @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarAction = snackbarAction;
    this.snackbarLayout = snackbarLayout;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdsSnackbarActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdsSnackbarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.vds_snackbar_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdsSnackbarActionBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Order is action, layout, text; if layout and text are both missing, only "snackbarLayout"
      // is reported.
      missingId = "snackbarAction";
      Button snackbarAction = rootView.findViewById(R.id.snackbar_action);
      if (snackbarAction == null) {
        break missingId;
      }

      missingId = "snackbarLayout";
      ConstraintLayout snackbarLayout = rootView.findViewById(R.id.snackbar_layout);
      if (snackbarLayout == null) {
        break missingId;
      }

      missingId = "snackbarText";
      TextView snackbarText = rootView.findViewById(R.id.snackbar_text);
      if (snackbarText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout or ClassCastException is
      // thrown.
      return new VdsSnackbarActionBinding((ConstraintLayout) rootView, snackbarAction,
          snackbarLayout, snackbarText);
    }
    // Only reached through a break, so missingId names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
