/*
 * Points AuthorizationActivity's frame, toolbar and rootView fields at views found by id in its
 * layout, and sets them back to null on unbind. The layout must already be set when this is built,
 * because the lookups run once in the constructor.
 */
package com.bravenix.mail.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

public class AuthorizationActivity_ViewBinding implements Unbinder {
  private AuthorizationActivity target;

  public AuthorizationActivity_ViewBinding(AuthorizationActivity target) {
    // Searches from the window's decor view, so the whole content hierarchy is in scope.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizationActivity_ViewBinding(AuthorizationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type. The quoted field name
    // only feeds that error message.
    target.frame = Utils.findRequiredViewAsType(source, R.id.ac_auth_frame, "field 'frame'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ac_auth_toolbar, "field 'toolbar'", Toolbar.class);
    target.rootView = Utils.findRequiredView(source, R.id.ac_auth_root, "field 'rootView'");
  }

  @Override
  public void unbind() {
    AuthorizationActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.toolbar = null;
    target.rootView = null;
  }
}
