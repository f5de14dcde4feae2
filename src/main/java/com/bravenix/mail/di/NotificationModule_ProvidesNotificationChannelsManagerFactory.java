/*
 * Supplies NotificationChannelsManager by resolving a Context and an IDBAccountRepository and
 * calling NotificationModule.providesNotificationChannelsManager. get() goes through
 * provideInstance and then proxyProvidesNotificationChannelsManager. The account repository is
 * resolved on every call, even on versions before Android O, where the module never uses it.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesNotificationChannelsManagerFactory implements Factory<NotificationChannelsManager> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  /**
   * The module uses the repository only to list accounts for the one-time channel migration on
   * Android O and later.
   */
  private final Provider<IDBAccountRepository> dbAccountRepoProvider;

  public NotificationModule_ProvidesNotificationChannelsManagerFactory(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<IDBAccountRepository> dbAccountRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dbAccountRepoProvider = dbAccountRepoProvider;
  }

  @Override
  public NotificationChannelsManager get() {
    return provideInstance(module, contextProvider, dbAccountRepoProvider);
  }

  public static NotificationModule_ProvidesNotificationChannelsManagerFactory create(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<IDBAccountRepository> dbAccountRepoProvider) {
    return new NotificationModule_ProvidesNotificationChannelsManagerFactory(module, contextProvider, dbAccountRepoProvider);
  }

  public static NotificationChannelsManager provideInstance(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<IDBAccountRepository> dbAccountRepoProvider) {
    // Each direct call runs the module method again, which on O and later checks the Once key once
    // more; until a migration pass has completed, another call starts a second pass.
    return proxyProvidesNotificationChannelsManager(module, contextProvider.get(), dbAccountRepoProvider.get());
  }

  public static NotificationChannelsManager proxyProvidesNotificationChannelsManager(
      NotificationModule instance, Context context, IDBAccountRepository accountRepository) {
    return Preconditions.checkNotNull(
        instance.providesNotificationChannelsManager(context, accountRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
