/*
 * Binds the empty-state layout, rooted at a LinearLayout, to its title, description, image, one
 * primary button and two text buttons. inflate builds the tree and calls bind, which resolves the
 * six IDs in order and throws naming the first one missing. All views are required, so a layout
 * variant that drops a button cannot be bound by this class.
 */
package com.bravenix.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenix.components.R;

import androidx.viewbinding.ViewBinding;

public final class VdsEmptyStateBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot returns the concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateDescription;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final Button emptyStatePrimaryButton;

  @NonNull
  public final Button emptyStateTextButton1;

  @NonNull
  public final Button emptyStateTextButton2;

  @NonNull
  public final TextView emptyStateTitle;

  private VdsEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStateDescription, @NonNull ImageView emptyStateImage,
      @NonNull Button emptyStatePrimaryButton, @NonNull Button emptyStateTextButton1,
      @NonNull Button emptyStateTextButton2, @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.emptyStateDescription = emptyStateDescription;
    this.emptyStateImage = emptyStateImage;
    this.emptyStatePrimaryButton = emptyStatePrimaryButton;
    this.emptyStateTextButton1 = emptyStateTextButton1;
    this.emptyStateTextButton2 = emptyStateTextButton2;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdsEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdsEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; a null parent with attachToParent true throws at
    // addView below.
    View root = inflater.inflate(R.layout.vds_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdsEmptyStateBinding bind(@NonNull View rootView) {
    String missingId;
    // The label lets any failed lookup jump straight to the throw, with missingId already naming
    // the field that failed.
    missingId: {
      // The order here decides which name is reported when several views are missing; with the
      // image and both text buttons absent, only "emptyStateImage" appears.
      missingId = "emptyStateDescription";
      TextView emptyStateDescription = rootView.findViewById(R.id.empty_state_description);
      if (emptyStateDescription == null) {
        break missingId;
      }

      missingId = "emptyStateImage";
      ImageView emptyStateImage = rootView.findViewById(R.id.empty_state_image);
      if (emptyStateImage == null) {
        break missingId;
      }

      missingId = "emptyStatePrimaryButton";
      Button emptyStatePrimaryButton = rootView.findViewById(R.id.empty_state_primary_button);
      if (emptyStatePrimaryButton == null) {
        break missingId;
      }

      missingId = "emptyStateTextButton1";
      // The numeric suffix in the ID maps to the field name, so the two text buttons are distinct
      // views that must both exist.
      Button emptyStateTextButton1 = rootView.findViewById(R.id.empty_state_text_button_1);
      if (emptyStateTextButton1 == null) {
        break missingId;
      }

      missingId = "emptyStateTextButton2";
      Button emptyStateTextButton2 = rootView.findViewById(R.id.empty_state_text_button_2);
      if (emptyStateTextButton2 == null) {
        break missingId;
      }

      missingId = "emptyStateTitle";
      TextView emptyStateTitle = rootView.findViewById(R.id.empty_state_title);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout or ClassCastException is thrown.
      return new VdsEmptyStateBinding((LinearLayout) rootView, emptyStateDescription,
          emptyStateImage, emptyStatePrimaryButton, emptyStateTextButton1, emptyStateTextButton2,
          emptyStateTitle);
    }
    // Only reached through a break, so missingId names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
