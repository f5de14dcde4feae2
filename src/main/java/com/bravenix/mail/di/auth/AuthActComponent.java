/*
 * An activity-scoped subcomponent built with AuthActModule. It injects the authorization activity
 * and two of its fragments directly, and through three Needs interfaces it exposes the bindings
 * that the new-mailbox, credential-entry and server-settings fragment components take.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.activity.AuthorizationActivity;
import com.bravenix.mail.di.scope.PerActivity;
import com.bravenix.mail.fragments.EnterCredFragment;
import com.bravenix.mail.fragments.ServerSettingsFragment;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                AuthActModule.class
        }
)
public interface AuthActComponent extends
        NewMailBoxFrComponent.Needs,
        EnterCredFrComponent.Needs,
        ServerSettingsFrComponent.Needs {

    void inject(AuthorizationActivity authorizationActivity);
    void inject(EnterCredFragment enterCredFragment);
    void inject(ServerSettingsFragment serverSettingsFragment);

    // A parent component implements this to create the subcomponent.
    interface Plus {

        AuthActComponent plusAuthActComponent();
    }
}
