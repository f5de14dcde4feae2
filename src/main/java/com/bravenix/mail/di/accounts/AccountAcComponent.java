/*
 * An activity-scoped Dagger subcomponent that injects AccountsActivity and, by extending three
 * Needs interfaces, must expose every binding that the accounts-list, server-settings and
 * notification-settings components ask of it.
 */
package com.bravenix.mail.di.accounts;

import com.bravenix.mail.activity.AccountsActivity;
import com.bravenix.mail.di.auth.ServerSettingsFrComponent;
import com.bravenix.mail.di.scope.PerActivity;
import com.bravenix.newmail.di.settings.notification.NotificationSettingsComponent;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface AccountAcComponent extends
        AccountsListFrComponent.Needs,
        ServerSettingsFrComponent.Needs,
        NotificationSettingsComponent.Needs {

    void inject(AccountsActivity accountsActivity);

    /**
     * A parent component implements this to create the subcomponent.
     */
    interface Plus {
        AccountAcComponent plusAccountAcComponent();
    }
}
