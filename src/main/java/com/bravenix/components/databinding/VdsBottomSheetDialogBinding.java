/*
 * Binds the bottom sheet dialog layout, rooted at a MotionLayout, to eleven views: title, message,
 * scrollable content, bottom frame, divider, pin, pulling area, navigation button, two action
 * buttons and a constraint barrier. inflate builds the tree and passes its root to bind, which
 * resolves each ID in a fixed order and throws with the first missing field name. Holding the
 * MotionLayout root lets callers drive its transitions through getRoot while the fields give
 * direct access to each part.
 */
package com.bravenix.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import com.bravenix.components.R;

import androidx.viewbinding.ViewBinding;

public final class VdsBottomSheetDialogBinding implements ViewBinding {
  /**
   * Kept as MotionLayout so callers get its motion API from getRoot without casting.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Barrier is a View, so it is resolved through findViewById like the visible children and is
   * required in the same way.
   */
  @NonNull
  public final Barrier vdsBarrier;

  @NonNull
  public final FrameLayout vdsBottomFrame;

  @NonNull
  public final NestedScrollView vdsContentLayout;

  /**
   * Typed only as View, so the layout may use any view class for it and callers get no narrower
   * API.
   */
  @NonNull
  public final View vdsDivider;

  @NonNull
  public final TextView vdsMessage;

  /**
   * Typed as ImageView; callers needing button-specific behaviour must cast themselves.
   */
  @NonNull
  public final ImageView vdsNavigationButton;

  @NonNull
  public final Button vdsNegativeButton;

  @NonNull
  public final ImageView vdsPin;

  @NonNull
  public final Button vdsPositiveButton;

  @NonNull
  public final View vdsPullingArea;

  @NonNull
  public final TextView vdsTitle;

  private VdsBottomSheetDialogBinding(@NonNull MotionLayout rootView,
      @NonNull Barrier vdsBarrier, @NonNull FrameLayout vdsBottomFrame,
      @NonNull NestedScrollView vdsContentLayout, @NonNull View vdsDivider,
      @NonNull TextView vdsMessage, @NonNull ImageView vdsNavigationButton,
      @NonNull Button vdsNegativeButton, @NonNull ImageView vdsPin,
      @NonNull Button vdsPositiveButton, @NonNull View vdsPullingArea,
      @NonNull TextView vdsTitle) {
    this.rootView = rootView;
    this.vdsBarrier = vdsBarrier;
    this.vdsBottomFrame = vdsBottomFrame;
    this.vdsContentLayout = vdsContentLayout;
    this.vdsDivider = vdsDivider;
    this.vdsMessage = vdsMessage;
    this.vdsNavigationButton = vdsNavigationButton;
    this.vdsNegativeButton = vdsNegativeButton;
    this.vdsPin = vdsPin;
    this.vdsPositiveButton = vdsPositiveButton;
    this.vdsPullingArea = vdsPullingArea;
    this.vdsTitle = vdsTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.vds_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdsBottomSheetDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before every lookup, so the throw names the earliest absent view; with
    // vds_pin and vds_title both missing, the message is "Missing required view with ID: vdsPin".
    missingId: {
      missingId = "vdsBarrier";
      Barrier vdsBarrier = rootView.findViewById(R.id.vds_barrier);
      if (vdsBarrier == null) {
        break missingId;
      }

      missingId = "vdsBottomFrame";
      FrameLayout vdsBottomFrame = rootView.findViewById(R.id.vds_bottom_frame);
      if (vdsBottomFrame == null) {
        break missingId;
      }

      missingId = "vdsContentLayout";
      NestedScrollView vdsContentLayout = rootView.findViewById(R.id.vds_content_layout);
      if (vdsContentLayout == null) {
        break missingId;
      }

      missingId = "vdsDivider";
      View vdsDivider = rootView.findViewById(R.id.vds_divider);
      if (vdsDivider == null) {
        break missingId;
      }

      missingId = "vdsMessage";
      TextView vdsMessage = rootView.findViewById(R.id.vds_message);
      if (vdsMessage == null) {
        break missingId;
      }

      missingId = "vdsNavigationButton";
      ImageView vdsNavigationButton = rootView.findViewById(R.id.vds_navigation_button);
      if (vdsNavigationButton == null) {
        break missingId;
      }

      missingId = "vdsNegativeButton";
      Button vdsNegativeButton = rootView.findViewById(R.id.vds_negative_button);
      if (vdsNegativeButton == null) {
        break missingId;
      }

      missingId = "vdsPin";
      ImageView vdsPin = rootView.findViewById(R.id.vds_pin);
      if (vdsPin == null) {
        break missingId;
      }

      missingId = "vdsPositiveButton";
      Button vdsPositiveButton = rootView.findViewById(R.id.vds_positive_button);
      if (vdsPositiveButton == null) {
        break missingId;
      }

      missingId = "vdsPullingArea";
      View vdsPullingArea = rootView.findViewById(R.id.vds_pulling_area);
      if (vdsPullingArea == null) {
        break missingId;
      }

      missingId = "vdsTitle";
      TextView vdsTitle = rootView.findViewById(R.id.vds_title);
      if (vdsTitle == null) {
        break missingId;
      }

      // Only reached once all eleven views are non-null; the cast requires the inflated root to be
      // a MotionLayout, else ClassCastException.
      return new VdsBottomSheetDialogBinding((MotionLayout) rootView, vdsBarrier, vdsBottomFrame,
          vdsContentLayout, vdsDivider, vdsMessage, vdsNavigationButton, vdsNegativeButton,
          vdsPin, vdsPositiveButton, vdsPullingArea, vdsTitle);
    }
    // Only reached through a break, so missingId is always one of the eleven field names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
