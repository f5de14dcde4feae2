/*
 * Binds a list item layout, rooted at a LinearLayout, to its icon and body text. inflate builds
 * the tree and calls bind, which resolves the body text first and the icon second, throwing with
 * the first missing name so a returned binding never holds null views.
 */
package com.bravenix.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenix.components.R;

import androidx.viewbinding.ViewBinding;

public final class VdsListItemIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemBodyText;

  @NonNull
  public final ImageView listItemIcon;

  private VdsListItemIconBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemBodyText, @NonNull ImageView listItemIcon) {
    this.rootView = rootView;
    this.listItemBodyText = listItemBodyText;
    this.listItemIcon = listItemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdsListItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdsListItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only below; passing parent here just lets the inflater build layout
    // params, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.vds_list_item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdsListItemIconBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Body text is checked before the icon, so when both are absent the message is "Missing
      // required view with ID: listItemBodyText".
      missingId = "listItemBodyText";
      TextView listItemBodyText = rootView.findViewById(R.id.list_item_body_text);
      if (listItemBodyText == null) {
        break missingId;
      }

      missingId = "listItemIcon";
      ImageView listItemIcon = rootView.findViewById(R.id.list_item_icon);
      if (listItemIcon == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout or ClassCastException is thrown.
      return new VdsListItemIconBinding((LinearLayout) rootView, listItemBodyText, listItemIcon);
    }
    // Only reached through a break, so missingId always holds a field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
