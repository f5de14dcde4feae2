/*
 * Binds the banner layout's close button, description, icon, two action buttons and title, but
 * inflates the layout straight into a caller-supplied parent instead of producing a separate root.
 * The parent therefore becomes the binding's root, and bind searches it for the six IDs in order,
 * throwing with the first missing name. There is no parent-less inflate, so a container must exist
 * first.
 */
package com.bravenix.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravenix.components.R;

import androidx.viewbinding.ViewBinding;

public final class VdsBannerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent or view the caller passed in, not a view
   * inflated here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  private VdsBannerBinding(@NonNull View rootView, @NonNull ImageButton close,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.icon = icon;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with message "parent" instead of letting the inflater or lookups fail later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already in the
    // hierarchy before bind runs.
    inflater.inflate(R.layout.vds_banner, parent);
    // Binding the parent rather than the inflated result is why getRoot returns the caller's
    // container; lookups search that whole container.
    return bind(parent);
  }

  @NonNull
  public static VdsBannerBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups go close, description, icon, negativeButton, positiveButton, title; only the first
      // absent one is reported, e.g. "Missing required view with ID: icon" if both icon and title
      // are absent.
      missingId = "close";
      ImageButton close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "description";
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "negativeButton";
      Button negativeButton = rootView.findViewById(R.id.negative_button);
      if (negativeButton == null) {
        break missingId;
      }

      missingId = "positiveButton";
      Button positiveButton = rootView.findViewById(R.id.positive_button);
      if (positiveButton == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so bind accepts any View as the root as long as all six IDs are found
      // beneath or at it.
      return new VdsBannerBinding(rootView, close, description, icon, negativeButton,
          positiveButton, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
