/*
 * Provides notification bindings: a channels manager chosen by Android version, plus the
 * interactor and the manager, which are passed through unchanged as their interfaces. On Android O
 * and later, creating the channels manager also starts a one-time pass that creates a channel for
 * each stored account. A Once key guards that pass so later starts skip it.
 */
package com.bravenix.mail.di;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.bravenix.mail.domain.notification.INotificationInteractor;
import com.bravenix.mail.domain.notification.NotificationInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.notification.NotificationManager;
import com.bravenix.mail.repositories.notification.NotificationManagerImpl;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManagerImpl;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManagerV26Impl;

import dagger.Provides;

import io.reactivex.Observable;

import jonathanfinerty.once.Once;

import javax.inject.Singleton;

@dagger.Module
public class NotificationModule {
    /**
     * Key for the one-time channel migration. It is both checked and passed to Once.markDone, so changing
     * it makes the check look at a different key.
     */
    private static final String CHANNELS_MIGRATION_TO_O = "channels_to_O";

    /**
     * Loads all accounts, splits the list into one emission per account and calls
     * createAccountChannel for each. With an empty list, the stream completes at once and the key
     * is marked done with no channels made.
     */
    @SuppressLint("CheckResult")
    private void migrateToO(final IDBAccountRepository accountRepository,
                            final NotificationChannelsManager channelsManager) {
        if (Once.beenDone(0, CHANNELS_MIGRATION_TO_O)) return;
        accountRepository.getAllAccountListSingle()
              .flatMapObservable(Observable::fromIterable)
              // Marked done only once every account's channel is made; after an error it runs again.
              .doOnComplete(() -> Once.markDone(CHANNELS_MIGRATION_TO_O))
              .subscribe(channelsManager::createAccountChannel);
    }

    @Provides
    @Singleton
    @SuppressLint("CheckResult")
    NotificationChannelsManager providesNotificationChannelsManager(
          final Context context,
          final IDBAccountRepository accountRepository) {
        // Channels do not exist before Android O, so the plain implementation is returned and the
        // migration neither runs nor marks its key; a device that later moves to O still runs it
        // on its next start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return new NotificationChannelsManagerImpl(context);

        final NotificationChannelsManagerV26Impl manager =
              new NotificationChannelsManagerV26Impl(context);
        // The manager is returned as soon as the subscription is set up; whether the account
        // channels exist by then depends on how the account Single is scheduled.
        migrateToO(accountRepository, manager);
        return manager;
    }

    @Provides
    @Singleton
    INotificationInteractor provideNotificationInteractor(
          final NotificationInteractor interactor) {
        // Returning the injected object binds the interface to NotificationInteractor, and the
        // singleton scope makes every INotificationInteractor consumer share it.
        return interactor;
    }

    @Provides
    @Singleton
    NotificationManager provideNotificationManager(
          final NotificationManagerImpl manager) {
        // Binds the NotificationManager interface to the injected NotificationManagerImpl, shared
        // through the singleton scope.
        return manager;
    }
}
