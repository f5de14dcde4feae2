/*
 * Points FolderMngActivity's toolbar field at the view with the toolbar id and clears it on
 * unbind. The lookup throws if the view is missing or is not a Toolbar.
 */
package com.bravenix.mail.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

public class FolderMngActivity_ViewBinding implements Unbinder {
  private FolderMngActivity target;

  public FolderMngActivity_ViewBinding(FolderMngActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FolderMngActivity_ViewBinding(FolderMngActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ac_folder_mng_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FolderMngActivity target = this.target;
    // Target is set to null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
