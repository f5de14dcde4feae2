/*
 * Looks up the required list view by id when the binding is created and sets it to null on unbind.
 * A second unbind throws instead of repeating.
 */
package com.bravenix.mail.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

/**
 * Binds AccountsListFragment's account list from its inflated view and clears it on unbind.
 */
public class AccountsListFragment_ViewBinding implements Unbinder {
  private AccountsListFragment target;

  public AccountsListFragment_ViewBinding(AccountsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.fr_accounts_list_lv, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    AccountsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
