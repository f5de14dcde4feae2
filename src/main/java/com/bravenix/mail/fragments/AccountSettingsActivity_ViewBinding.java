/*
 * Binds the activity's layout views to its fields and sends five click targets to onClick,
 * following ButterKnife's Unbinder contract. The constructor finds each view by id in the given
 * source, which defaults to the window's decor view, and fails if a required view is missing or
 * has the wrong type. Each clickable view is kept in a field so that unbind can remove its
 * listener. unbind nulls every bound field and listener and works once; a second call throws.
 */
package com.bravenix.mail.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.commoncomponents.SpannedTextView;
import com.bravenix.mail.R;

public class AccountSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private AccountSettingsActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them.
   */
  private View view2131362172;

  private View view2131362170;

  private View view2131362178;

  private View view2131362177;

  private View view2131362175;

  public AccountSettingsActivity_ViewBinding(AccountSettingsActivity target) {
    // Searches the whole window, so setContentView must run first, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSettingsActivity_ViewBinding(AccountSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.signatureDesc = Utils.findRequiredViewAsType(source, R.id.fr_account_settings_signature_desc, "field 'signatureDesc'", TextView.class);
    target.remoteContactsSearchHost = Utils.findRequiredViewAsType(source, R.id.fr_account_settings_remote_contact_host, "field 'remoteContactsSearchHost'", TextView.class);
    target.imapStatus = Utils.findRequiredViewAsType(source, R.id.fr_account_settings_imap_status, "field 'imapStatus'", TextView.class);
    target.syncSettingsDescription = Utils.findRequiredViewAsType(source, R.id.sync_settings_description, "field 'syncSettingsDescription'", SpannedTextView.class);
    target.syncSettingsLayout = Utils.findRequiredView(source, R.id.sync_settings_layout, "field 'syncSettingsLayout'");
    target.syncSettingsMeta = Utils.findRequiredViewAsType(source, R.id.sync_settings_meta_text, "field 'syncSettingsMeta'", TextView.class);
    target.smtpStatus = Utils.findRequiredViewAsType(source, R.id.fr_account_settings_smtp_status, "field 'smtpStatus'", TextView.class);
    // manage_folders is both a field and a click target, so it is found once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.fr_account_settings_manage_folders, "field 'manageFolders' and method 'onClick'");
    target.manageFolders = Utils.castView(view, R.id.fr_account_settings_manage_folders, "field 'manageFolders'", TextView.class);
    view2131362172 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email_text_view, "field 'email'", TextView.class);
    target.remoteContactsSearchLayout = Utils.findRequiredViewAsType(source, R.id.fr_account_settings_remote_search_section, "field 'remoteContactsSearchLayout'", ConstraintLayout.class);
    target.ldapSwitchButton = Utils.findRequiredViewAsType(source, R.id.remote_search_switch, "field 'ldapSwitchButton'", SwitchCompat.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ac_accounts_toolbar, "field 'toolbar'", Toolbar.class);
    // The other four targets have no field; only the stored view and its listener remain.
    view = Utils.findRequiredView(source, R.id.fr_account_settings_imap_section, "method 'onClick'");
    view2131362170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_account_settings_smtp_section, "method 'onClick'");
    view2131362178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_account_settings_signature_section, "method 'onClick'");
    view2131362177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_account_settings_security, "method 'onClick'");
    view2131362175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingsActivity target = this.target;
    // Checking and clearing target first makes a second unbind throw instead of touching detached
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureDesc = null;
    target.remoteContactsSearchHost = null;
    target.imapStatus = null;
    target.syncSettingsDescription = null;
    target.syncSettingsLayout = null;
    target.syncSettingsMeta = null;
    target.smtpStatus = null;
    target.manageFolders = null;
    target.email = null;
    target.remoteContactsSearchLayout = null;
    target.ldapSwitchButton = null;
    target.toolbar = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131362172.setOnClickListener(null);
    view2131362172 = null;
    view2131362170.setOnClickListener(null);
    view2131362170 = null;
    view2131362178.setOnClickListener(null);
    view2131362178 = null;
    view2131362177.setOnClickListener(null);
    view2131362177 = null;
    view2131362175.setOnClickListener(null);
    view2131362175 = null;
  }
}
