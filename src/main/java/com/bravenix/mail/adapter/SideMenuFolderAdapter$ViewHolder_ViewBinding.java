/*
 * Links a side-menu folder row's ViewHolder fields to the views in its layout: the constructor
 * finds each of the seven by id in the row view and assigns it to the holder, and unbind nulls all
 * seven again. The target is held only until the single allowed unbind.
 */
package com.bravenix.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

/**
 * Fills the folder row's views from item_side_folder; throws if an id is missing or a view has
 * another type. unbind clears the fields.
 */
public class SideMenuFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SideMenuFolderAdapter.ViewHolder target;

  public SideMenuFolderAdapter$ViewHolder_ViewBinding(SideMenuFolderAdapter.ViewHolder target, View source) {
    this.target = target;

    // folderRoot, folderThin and folderCountRoot are plain Views with no type check; the other
    // four must be a TextView or an ImageView.
    target.folderRoot = Utils.findRequiredView(source, R.id.item_side_folder_root, "field 'folderRoot'");
    target.folderThin = Utils.findRequiredView(source, R.id.item_side_folder_thin, "field 'folderThin'");
    target.folderCountRoot = Utils.findRequiredView(source, R.id.item_side_folder_count_section, "field 'folderCountRoot'");
    target.folderName = Utils.findRequiredViewAsType(source, R.id.item_side_folder_name, "field 'folderName'", TextView.class);
    target.folderCount = Utils.findRequiredViewAsType(source, R.id.item_side_folder_count, "field 'folderCount'", TextView.class);
    target.folderIcon = Utils.findRequiredViewAsType(source, R.id.item_side_folder_icon, "field 'folderIcon'", ImageView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.small_icon, "field 'smallIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SideMenuFolderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.folderRoot = null;
    target.folderThin = null;
    target.folderCountRoot = null;
    target.folderName = null;
    target.folderCount = null;
    target.folderIcon = null;
    target.smallIcon = null;
  }
}
