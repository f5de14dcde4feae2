/*
 * Links a folder-management row's ViewHolder fields to the views in its layout: the constructor
 * looks each one up by id in the row view and stores it on the holder, and unbind sets every field
 * back to null. The binding keeps the holder only until unbind, which may run once.
 */
package com.bravenix.mail.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

/**
 * Fills the folder row's views from folder_managment_item; throws if an id is missing or a view
 * has another type. unbind clears the fields.
 */
public class FolderMngAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FolderMngAdapter.ViewHolder target;

  public FolderMngAdapter$ViewHolder_ViewBinding(FolderMngAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_folder_mng_name, "field 'name'", TextView.class);
    target.updated = Utils.findRequiredViewAsType(source, R.id.item_folder_mng_updated, "field 'updated'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.item_folder_mng_check, "field 'checkbox'", CheckBox.class);
    // placeholder and divider are taken as plain View, so their type is not checked.
    target.placeholder = Utils.findRequiredView(source, R.id.item_folder_mng_placeholder, "field 'placeholder'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_folder_mng_icon, "field 'icon'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.item_folder_mng_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    FolderMngAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so a second unbind hits the check above and throws.
    this.target = null;

    target.name = null;
    target.updated = null;
    target.checkbox = null;
    target.placeholder = null;
    target.icon = null;
    target.divider = null;
  }
}
