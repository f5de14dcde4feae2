/*
 * Finds the fragment's eleven bound views in the inflated layout and assigns them to its @BindView
 * fields, and unbind sets them back to null. This binding is the Unbinder that ButterKnife.bind
 * returns in onCreateView, and onDestroyView calls its unbind.
 */
package com.bravenix.mail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravenix.mail.R;

public class ServerSettingsFragment_ViewBinding implements Unbinder {
  private ServerSettingsFragment target;

  public ServerSettingsFragment_ViewBinding(ServerSettingsFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, naming the quoted field in the
    // error. The AsType variants also check that the view has the given class.
    target.prevView = Utils.findRequiredView(source, R.id.fr_server_settings_prev, "field 'prevView'");
    target.nextView = Utils.findRequiredView(source, R.id.fr_server_settings_next_layout, "field 'nextView'");
    target.nextTextView = Utils.findRequiredViewAsType(source, R.id.fr_server_settings_next_text_view, "field 'nextTextView'", TextView.class);
    target.nextImageView = Utils.findRequiredViewAsType(source, R.id.fr_server_settings_next_img, "field 'nextImageView'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.fr_server_settings_title, "field 'titleTxt'", TextView.class);
    target.hostTxtLayout = Utils.findRequiredViewAsType(source, R.id.fr_server_settings_host_layout, "field 'hostTxtLayout'", TextInputLayout.class);
    target.hostTxt = Utils.findRequiredViewAsType(source, R.id.fr_server_settings_host, "field 'hostTxt'", TextInputEditText.class);
    target.loginTxt = Utils.findRequiredViewAsType(source, R.id.fr_server_settings_login, "field 'loginTxt'", TextInputEditText.class);
    target.passTxt = Utils.findRequiredViewAsType(source, R.id.fr_server_settings_pass, "field 'passTxt'", TextInputEditText.class);
    target.portTxt = Utils.findRequiredViewAsType(source, R.id.fr_server_settings_port, "field 'portTxt'", TextInputEditText.class);
    target.securitySelector = Utils.findRequiredViewAsType(source, R.id.fr_server_settings_security, "field 'securitySelector'", Spinner.class);
  }

  @Override
  public void unbind() {
    ServerSettingsFragment target = this.target;
    // A second unbind throws. target is cleared before the fields so the binding no longer refers
    // to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prevView = null;
    target.nextView = null;
    target.nextTextView = null;
    target.nextImageView = null;
    target.titleTxt = null;
    target.hostTxtLayout = null;
    target.hostTxt = null;
    target.loginTxt = null;
    target.passTxt = null;
    target.portTxt = null;
    target.securitySelector = null;
  }
}
