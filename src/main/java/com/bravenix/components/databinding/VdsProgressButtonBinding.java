/*
 * Binds a progress bar and a text view that are inflated straight into a caller-supplied parent,
 * which then serves as the binding's root. bind searches that parent for the two IDs in order and
 * throws with the first missing name.
 */
package com.bravenix.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravenix.components.R;

import androidx.viewbinding.ViewBinding;

public final class VdsProgressButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  private VdsProgressButtonBinding(@NonNull View rootView, @NonNull ProgressBar progress,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VdsProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with message "parent", since there is no detached inflate for this layout.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent before bind looks for them.
    inflater.inflate(R.layout.vds_progress_button, parent);
    // Binding the parent is why getRoot returns the caller's container rather than a new view.
    return bind(parent);
  }

  @NonNull
  public static VdsProgressButtonBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "progress";
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // No cast is applied, so any View root works provided both IDs are found within it.
      return new VdsProgressButtonBinding(rootView, progress, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
