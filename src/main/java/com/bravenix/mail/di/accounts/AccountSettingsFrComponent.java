/*
 * An activity-scoped Dagger subcomponent that injects AccountSettingsActivity and exposes the
 * bindings that the notification-settings and server-settings Needs interfaces require of it.
 */
package com.bravenix.mail.di.accounts;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.di.auth.ServerSettingsFrComponent;
import com.bravenix.mail.di.scope.PerActivity;
import com.bravenix.mail.fragments.AccountSettingsActivity;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.newmail.di.settings.notification.NotificationSettingsComponent;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface AccountSettingsFrComponent extends
        NotificationSettingsComponent.Needs,
        ServerSettingsFrComponent.Needs {

    @Override
    IDBAccountRepository accountRepository();

    @Override
    AnalyticsSendUtils analyticsSendUtils();

    /**
     * Field injection into the settings activity uses the bindings available in this subcomponent.
     */
    void inject(AccountSettingsActivity accountSettingsActivity);

    interface Plus {
        AccountSettingsFrComponent plusAccountSettingsComponent();
    }
}
