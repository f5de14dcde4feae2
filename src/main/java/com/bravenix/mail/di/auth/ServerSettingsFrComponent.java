/*
 * Declares a Dagger component that injects a ServerSettingsFragment and takes its objects from one
 * Needs dependency passed to the builder.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.fragments.ServerSettingsFragment;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.Component;

@Component(dependencies = {ServerSettingsFrComponent.Needs.class})
public interface ServerSettingsFrComponent {

  void inject(ServerSettingsFragment fragment);


  // DaggerServerSettingsFrComponent reads five of these six accessors. It never calls
  // analyticsSendUtils().
  interface Needs {
    AuthManager authManager();

    SecuritySettingsProvider securitySettingsProvider();

    IDBAccountRepository accountRepository();

    IPrivateDataStore privateDataStore();

    RxScheduler rx2Scheduler();

    AnalyticsSendUtils analyticsSendUtils();
  }
}
