/*
 * Connects NewEnterCredDialog's five view fields to views in an inflated layout and later clears
 * them. The constructor looks up each view by id and type in the source view, and Utils fails with
 * the quoted field name when a view is missing or has the wrong type. unbind sets the same fields
 * to null and forgets the target.
 */
package com.bravenix.mail.fragments.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravenix.mail.R;

public class NewEnterCredDialog_ViewBinding implements Unbinder {
  private NewEnterCredDialog target;

  public NewEnterCredDialog_ViewBinding(NewEnterCredDialog target, View source) {
    this.target = target;

    target.emailTxtLayout = Utils.findRequiredViewAsType(source, R.id.dialog_cred_email_layout, "field 'emailTxtLayout'", TextInputLayout.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.dialog_cred_email, "field 'emailTxt'", TextInputEditText.class);
    target.passwordTxtLayout = Utils.findRequiredViewAsType(source, R.id.dialog_cred_password_layout, "field 'passwordTxtLayout'", TextInputLayout.class);
    target.helpAuth = Utils.findRequiredViewAsType(source, R.id.dialog_help_for_auth, "field 'helpAuth'", TextView.class);
    target.passwordTxt = Utils.findRequiredViewAsType(source, R.id.dialog_cred_password, "field 'passwordTxt'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    NewEnterCredDialog target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTxtLayout = null;
    target.emailTxt = null;
    target.passwordTxtLayout = null;
    target.helpAuth = null;
    target.passwordTxt = null;
  }
}
