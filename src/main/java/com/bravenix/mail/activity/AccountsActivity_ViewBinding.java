/*
 * Connects the @BindView fields of AccountsActivity to the views of its layout and clears them
 * again. The constructor looks up each of the sixteen ids in a root view, by default the window's
 * decor view, and assigns the result to the matching field. Where the field is narrower than View,
 * the lookup also checks the type. unbind sets the same sixteen fields to null and throws if it is
 * called a second time.
 */
package com.bravenix.mail.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

public class AccountsActivity_ViewBinding implements Unbinder {
  private AccountsActivity target;

  @UiThread
  public AccountsActivity_ViewBinding(AccountsActivity target) {
    // Searches from the decor view, so the content view must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsActivity_ViewBinding(AccountsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes the lookup throw with the quoted field
    // name in its message, so none of these views is optional.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ac_accounts_toolbar, "field 'toolbar'", Toolbar.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.ac_accounts_frame, "field 'frame'", FrameLayout.class);
    target.improveTitle = Utils.findRequiredViewAsType(source, R.id.improve_title, "field 'improveTitle'", TextView.class);
    target.shakeToSendFeedback = Utils.findRequiredViewAsType(source, R.id.shake_to_send_feedback, "field 'shakeToSendFeedback'", CheckBox.class);
    target.shareCrashesCheckbox = Utils.findRequiredViewAsType(source, R.id.share_crashes_checkbox, "field 'shareCrashesCheckbox'", CheckBox.class);
    target.shareUsageCheckbox = Utils.findRequiredViewAsType(source, R.id.share_usage_statistics_check_box, "field 'shareUsageCheckbox'", CheckBox.class);
    target.weCollectInformationTextView = Utils.findRequiredViewAsType(source, R.id.we_collect_information_text_view, "field 'weCollectInformationTextView'", TextView.class);
    // These fields are declared as plain View, so this lookup does no type check.
    target.shareCrashesLayout = Utils.findRequiredView(source, R.id.share_crashes_layout, "field 'shareCrashesLayout'");
    target.shareUsageLayout = Utils.findRequiredView(source, R.id.share_usage_layout, "field 'shareUsageLayout'");
    target.feedbackLayout = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout'");
    target.feedbackTitle = Utils.findRequiredView(source, R.id.feedback_title, "field 'feedbackTitle'");
    target.cryptoLicense = Utils.findRequiredViewAsType(source, R.id.crypto_license, "field 'cryptoLicense'", TextView.class);
    target.cryptoLicenseStatus = Utils.findRequiredViewAsType(source, R.id.crypto_license_status, "field 'cryptoLicenseStatus'", TextView.class);
    target.cryptoVersion = Utils.findRequiredViewAsType(source, R.id.crypto_version, "field 'cryptoVersion'", TextView.class);
    target.cryptoLicenseLayout = Utils.findRequiredView(source, R.id.crypto_license_layout, "field 'cryptoLicenseLayout'");
    target.settingsLayout = Utils.findRequiredViewAsType(source, R.id.settings_layout, "field 'settingsLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsActivity target = this.target;
    // The target reference acts as the guard: it is cleared before the fields, so a second unbind
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that still reads the activity's bound fields gets null.
    target.toolbar = null;
    target.frame = null;
    target.improveTitle = null;
    target.shakeToSendFeedback = null;
    target.shareCrashesCheckbox = null;
    target.shareUsageCheckbox = null;
    target.weCollectInformationTextView = null;
    target.shareCrashesLayout = null;
    target.shareUsageLayout = null;
    target.feedbackLayout = null;
    target.feedbackTitle = null;
    target.cryptoLicense = null;
    target.cryptoLicenseStatus = null;
    target.cryptoVersion = null;
    target.cryptoLicenseLayout = null;
    target.settingsLayout = null;
  }
}
