/*
 * Binds the alert dialog component layout, rooted at a ConstraintLayout, to nine typed view fields
 * covering title, message, scroll area, frame, navigation button and three action buttons in a
 * flexbox. inflate builds the tree and hands its root to bind, which looks up each ID in a fixed
 * order and either constructs the binding with all nine views or throws naming the first one
 * missing. Callers read the public final fields directly and use getRoot to place the whole dialog
 * body.
 */
package com.bravenix.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.bravenix.components.R;

import androidx.viewbinding.ViewBinding;

public final class VdsAlertDialogComponentBinding implements ViewBinding {
  /**
   * Kept as the concrete ConstraintLayout so getRoot can return it without the caller casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout vdsButtonsLayout;

  @NonNull
  public final FrameLayout vdsFrame;

  @NonNull
  public final TextView vdsMessage;

  @NonNull
  public final ScrollView vdsMessageLayout;

  @NonNull
  public final ImageButton vdsNavigationButton;

  @NonNull
  public final Button vdsNegativeButton;

  @NonNull
  public final Button vdsNeutralButton;

  @NonNull
  public final Button vdsPositiveButton;

  @NonNull
  public final TextView vdsTitle;

  private VdsAlertDialogComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout vdsButtonsLayout, @NonNull FrameLayout vdsFrame,
      @NonNull TextView vdsMessage, @NonNull ScrollView vdsMessageLayout,
      @NonNull ImageButton vdsNavigationButton, @NonNull Button vdsNegativeButton,
      @NonNull Button vdsNeutralButton, @NonNull Button vdsPositiveButton,
      @NonNull TextView vdsTitle) {
    this.rootView = rootView;
    this.vdsButtonsLayout = vdsButtonsLayout;
    this.vdsFrame = vdsFrame;
    this.vdsMessage = vdsMessage;
    this.vdsMessageLayout = vdsMessageLayout;
    this.vdsNavigationButton = vdsNavigationButton;
    this.vdsNegativeButton = vdsNegativeButton;
    this.vdsNeutralButton = vdsNeutralButton;
    this.vdsPositiveButton = vdsPositiveButton;
    this.vdsTitle = vdsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdsAlertDialogComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdsAlertDialogComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the attach below is the only attach step; passing
    // parent still lets the inflater size the root from it.
    View root = inflater.inflate(R.layout.vds_alert_dialog_component, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdsAlertDialogComponentBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its field name in missingId and breaks out on null, so the throw
    // below names exactly the first absent view; if vds_frame were missing, the message would be
    // "Missing required view with ID: vdsFrame" and later IDs would not be checked.
    missingId: {
      missingId = "vdsButtonsLayout";
      // findViewById searches rootView and all of its descendants, so a view nested at any depth
      // is found.
      FlexboxLayout vdsButtonsLayout = rootView.findViewById(R.id.vds_buttons_layout);
      if (vdsButtonsLayout == null) {
        break missingId;
      }

      missingId = "vdsFrame";
      FrameLayout vdsFrame = rootView.findViewById(R.id.vds_frame);
      if (vdsFrame == null) {
        break missingId;
      }

      missingId = "vdsMessage";
      TextView vdsMessage = rootView.findViewById(R.id.vds_message);
      if (vdsMessage == null) {
        break missingId;
      }

      missingId = "vdsMessageLayout";
      ScrollView vdsMessageLayout = rootView.findViewById(R.id.vds_message_layout);
      if (vdsMessageLayout == null) {
        break missingId;
      }

      missingId = "vdsNavigationButton";
      ImageButton vdsNavigationButton = rootView.findViewById(R.id.vds_navigation_button);
      if (vdsNavigationButton == null) {
        break missingId;
      }

      missingId = "vdsNegativeButton";
      Button vdsNegativeButton = rootView.findViewById(R.id.vds_negative_button);
      if (vdsNegativeButton == null) {
        break missingId;
      }

      missingId = "vdsNeutralButton";
      Button vdsNeutralButton = rootView.findViewById(R.id.vds_neutral_button);
      if (vdsNeutralButton == null) {
        break missingId;
      }

      missingId = "vdsPositiveButton";
      Button vdsPositiveButton = rootView.findViewById(R.id.vds_positive_button);
      if (vdsPositiveButton == null) {
        break missingId;
      }

      missingId = "vdsTitle";
      TextView vdsTitle = rootView.findViewById(R.id.vds_title);
      if (vdsTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new VdsAlertDialogComponentBinding((ConstraintLayout) rootView, vdsButtonsLayout,
          vdsFrame, vdsMessage, vdsMessageLayout, vdsNavigationButton, vdsNegativeButton,
          vdsNeutralButton, vdsPositiveButton, vdsTitle);
    }
    // Reached only through a break, so missingId always holds a field name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
