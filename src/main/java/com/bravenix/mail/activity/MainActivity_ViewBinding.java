/*
 * Binds MainActivity's view fields to views found by id under a root view, and sets those fields
 * back to null on unbind.
 */
package com.bravenix.mail.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id. Only sideFrame is
    // required, and its lookup throws if the view is missing.
    target.landscapeContainerLayout = Utils.findOptionalViewAsType(source, R.id.container_layout, "field 'landscapeContainerLayout'", LinearLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.ac_main_toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findOptionalViewAsType(source, R.id.ac_main_drawer, "field 'drawer'", DrawerLayout.class);
    target.contentFrame = Utils.findOptionalViewAsType(source, R.id.ac_main_content, "field 'contentFrame'", FrameLayout.class);
    target.sideFrame = Utils.findRequiredViewAsType(source, R.id.ac_main_side_panel, "field 'sideFrame'", FrameLayout.class);
    target.viewer = Utils.findOptionalViewAsType(source, R.id.message_viewer, "field 'viewer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails fast instead of nulling fields on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.landscapeContainerLayout = null;
    target.toolbar = null;
    target.drawer = null;
    target.contentFrame = null;
    target.sideFrame = null;
    target.viewer = null;
  }
}
