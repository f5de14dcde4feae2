/*
 * Declares a Dagger component that injects an EnterCredFragment and draws all its objects from one
 * Needs dependency rather than from modules. The Needs lists six accessors, among them the auth
 * manager, both analytics types, the account repository, the private data store and the scheduler.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.fragments.EnterCredFragment;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.Component;

@Component(dependencies = {EnterCredFrComponent.Needs.class})
public interface EnterCredFrComponent {

  void inject(EnterCredFragment fragment);


  interface Needs {

    AuthManager authManager();

    AnalyticsGateway analyticsModel();

    AnalyticsSendUtils analyticsSendUtils();

    IDBAccountRepository accountRepository();

    IPrivateDataStore privateDataStore();

    RxScheduler rx2Scheduler();
  }
}
