/*
 * ButterKnife binder that finds the view with id fr_other_services_list in the given root and
 * assigns it to mListView as an AbsListView. unbind clears the field and throws if it is called a
 * second time.
 */
package com.bravenix.mail.fragments;

import android.view.View;
import android.widget.AbsListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

public class NewMailBoxFragment_ViewBinding implements Unbinder {
  private NewMailBoxFragment target;

  public NewMailBoxFragment_ViewBinding(NewMailBoxFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.fr_other_services_list, "field 'mListView'", AbsListView.class);
  }

  @Override
  public void unbind() {
    NewMailBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
