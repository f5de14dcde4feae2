/*
 * Declares a Dagger component that injects a NewMailBoxFragment and gets every object from one
 * Needs dependency, which the caller must hand to the builder before build().
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.fragments.NewMailBoxFragment;
import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import dagger.Component;

@Component(dependencies = {NewMailBoxFrComponent.Needs.class})
public interface NewMailBoxFrComponent {
  void inject(NewMailBoxFragment fragment);


  // DaggerNewMailBoxFrComponent calls all eight accessors on each inject call. Each must return
  // non-null, or injection stops part way with an exception.
  interface Needs {
    AuthManager authManager();

    AnalyticsSendUtils analyticsSendUtils();

    IDBAccountRepository dbAccountRepository();

    IPrivateDataStore privateDataStore();

    MailBoxRepository mailBoxRepository();

    NewMailBoxFragmentRouter newMailBoxFragmentRouter();

    GoogleSignUpManager googleSignUpManager();

    RxScheduler rx2Scheduler();
  }
}
