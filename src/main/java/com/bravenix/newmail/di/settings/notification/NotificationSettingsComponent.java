/*
 * Declares the fragment-scoped Dagger component that injects the notification settings fragment,
 * and the Needs contract that its host must implement to supply dependencies.
 */
package com.bravenix.newmail.di.settings.notification;

import com.bravenix.mail.di.scope.PerFragment;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.presentation.view.notification.NotificationSettingsFragment;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import dagger.Component;

@PerFragment
@Component(
    dependencies = {
      NotificationSettingsComponent.Needs.class
    })
public interface NotificationSettingsComponent {
  void inject(NotificationSettingsFragment fragment);

  // Source the component reads its dependencies from; the builder must be given an implementation
  // before build().
  interface Needs {
    NotificationChannelsManager notificationChannelsManager();

    IDBAccountRepository accountRepository();

    AccountsHelper accountHelper();

    RxScheduler rx2Scheduler();

    SettingsInteractor settingsInteractor();
  }
}
