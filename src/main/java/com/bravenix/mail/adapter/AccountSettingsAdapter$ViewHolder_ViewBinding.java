/*
 * Binds AccountSettingsAdapter.ViewHolder's emailTxt to the item_account_email TextView within a
 * given view, and nulls it on unbind. The lookup fails if the view is missing or not a TextView,
 * and a second unbind throws.
 */
package com.bravenix.mail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

public class AccountSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountSettingsAdapter.ViewHolder target;

  public AccountSettingsAdapter$ViewHolder_ViewBinding(AccountSettingsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.item_account_email, "field 'emailTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSettingsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTxt = null;
  }
}
