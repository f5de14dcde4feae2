/*
 * Supplies StoreFactory by resolving four providers and handing the results to
 * ImapModule.provideStoreFactory: the account repository, the private data store, the notification
 * channels manager and TLSConnectionBlocked. Control runs from get() through provideInstance to
 * proxyProvideStoreFactory. The module and the four providers are fixed at construction and are
 * the only state the factory holds. A null from the module method becomes a NullPointerException
 * and is never returned.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.protocol.repo.entities.store.StoreFactory;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImapModule_ProvideStoreFactoryFactory implements Factory<StoreFactory> {
  private final ImapModule module;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  private final Provider<NotificationChannelsManager> notificationChannelsManagerProvider;

  private final Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider;

  public ImapModule_ProvideStoreFactoryFactory(
      ImapModule module,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    // References are stored without null checks, so a null provider only shows up as a
    // NullPointerException when get() first calls it.
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.notificationChannelsManagerProvider = notificationChannelsManagerProvider;
    this.tlsConnectionBlockedProvider = tlsConnectionBlockedProvider;
  }

  @Override
  public StoreFactory get() {
    // Every call goes through the full chain, so with no scope on the binding, each get() yields a
    // new StoreFactory built from freshly resolved inputs.
    return provideInstance(
        module,
        accountRepositoryProvider,
        privateDataStoreProvider,
        notificationChannelsManagerProvider,
        tlsConnectionBlockedProvider);
  }

  public static ImapModule_ProvideStoreFactoryFactory create(
      ImapModule module,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    // Builds the same object as the public constructor; both take the providers in the order the
    // module method expects its arguments.
    return new ImapModule_ProvideStoreFactoryFactory(
        module,
        accountRepositoryProvider,
        privateDataStoreProvider,
        notificationChannelsManagerProvider,
        tlsConnectionBlockedProvider);
  }

  public static StoreFactory provideInstance(
      ImapModule module,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    // The four providers are resolved in parameter order, so any side effects of resolving them
    // happen in that order. If one throws, the providers after it are never resolved.
    return proxyProvideStoreFactory(
        module,
        accountRepositoryProvider.get(),
        privateDataStoreProvider.get(),
        notificationChannelsManagerProvider.get(),
        tlsConnectionBlockedProvider.get());
  }

  public static StoreFactory proxyProvideStoreFactory(
      ImapModule instance,
      IDBAccountRepository accountRepository,
      IPrivateDataStore privateDataStore,
      NotificationChannelsManager notificationChannelsManager,
      TLSConnectionBlocked tlsConnectionBlocked) {
    // The module method's result is checked before it is returned, so callers of get() never see a
    // null StoreFactory.
    return Preconditions.checkNotNull(
        instance.provideStoreFactory(
            accountRepository,
            privateDataStore,
            notificationChannelsManager,
            tlsConnectionBlocked),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
