/*
 * Butter Knife binding for AboutDetailActivity. The constructor looks up the toolbar and WebView
 * by id in the given root view and assigns them to the Activity's fields. The lookup fails if
 * either view is missing or has the wrong type. unbind clears both fields again.
 */
package com.bravenix.mail.about.view;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

public class AboutDetailActivity_ViewBinding implements Unbinder {
  private AboutDetailActivity target;

  @UiThread
  public AboutDetailActivity_ViewBinding(AboutDetailActivity target) {
    // This form searches the window's decor view, so it only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutDetailActivity_ViewBinding(AboutDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.about_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.about_detail_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
