/*
 * Builds SyncInteractorImpl objects for Dagger from ten providers, one for each constructor
 * argument. The factory keeps the providers and looks nothing up until get() is called. get()
 * hands off to provideInstance, which calls get() on each provider once and passes the results to
 * the SyncInteractorImpl constructor by position. create wraps a set of providers in a factory,
 * and newSyncInteractorImpl skips providers when the caller already holds every dependency. The
 * factory keeps no other state, so whether repeated get() calls share a dependency depends only on
 * what each provider returns.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncInteractorImpl_Factory implements Factory<SyncInteractorImpl> {
  /**
   * Every field holds a provider rather than a dependency, so a dependency is only looked up when
   * an instance is built, and what each lookup returns is up to that provider.
   */
  private final Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider;

  private final Provider<SyncMessageModule> syncMessageModuleProvider;

  private final Provider<SyncFolderModule> syncFolderModuleProvider;

  private final Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private final Provider<SyncableFoldersRepository> syncableFoldersRepositoryProvider;

  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<ISmartRepository> smartRepositoryProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  /**
   * Stores the ten providers as given. A null provider is accepted here and only fails with a
   * NullPointerException when provideInstance calls get() on it.
   */
  public SyncInteractorImpl_Factory(
      Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider,
      Provider<SyncMessageModule> syncMessageModuleProvider,
      Provider<SyncFolderModule> syncFolderModuleProvider,
      Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider,
      Provider<SyncableFoldersRepository> syncableFoldersRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<ISmartRepository> smartRepositoryProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    this.notificationNewMessageManagerProvider = notificationNewMessageManagerProvider;
    this.syncMessageModuleProvider = syncMessageModuleProvider;
    this.syncFolderModuleProvider = syncFolderModuleProvider;
    this.currentMailboxInfoRepositoryProvider = currentMailboxInfoRepositoryProvider;
    this.syncableFoldersRepositoryProvider = syncableFoldersRepositoryProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.smartRepositoryProvider = smartRepositoryProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  /**
   * Static entry point equal to the constructor. The arguments are passed by position, so their
   * order must match the constructor's.
   */
  public static SyncInteractorImpl_Factory create(
      Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider,
      Provider<SyncMessageModule> syncMessageModuleProvider,
      Provider<SyncFolderModule> syncFolderModuleProvider,
      Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider,
      Provider<SyncableFoldersRepository> syncableFoldersRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<ISmartRepository> smartRepositoryProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    return new SyncInteractorImpl_Factory(
        notificationNewMessageManagerProvider,
        syncMessageModuleProvider,
        syncFolderModuleProvider,
        currentMailboxInfoRepositoryProvider,
        syncableFoldersRepositoryProvider,
        dbAccountRepositoryProvider,
        dbFolderRepositoryProvider,
        smartRepositoryProvider,
        settingsInteractorProvider,
        rxSchedulerProvider);
  }

  /**
   * Each call builds a new SyncInteractorImpl and the factory caches nothing. Any sharing between
   * instances can only come from the providers or from whatever wraps this factory.
   */
  @Override
  public SyncInteractorImpl get() {
    return provideInstance(
        notificationNewMessageManagerProvider,
        syncMessageModuleProvider,
        syncFolderModuleProvider,
        currentMailboxInfoRepositoryProvider,
        syncableFoldersRepositoryProvider,
        dbAccountRepositoryProvider,
        dbFolderRepositoryProvider,
        smartRepositoryProvider,
        settingsInteractorProvider,
        rxSchedulerProvider);
  }

  /**
   * Java evaluates constructor arguments left to right, so the providers are asked in parameter
   * order, from the notification manager first to the scheduler last. If one provider throws, the
   * later ones are never asked and no instance is created.
   */
  public static SyncInteractorImpl provideInstance(
      Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider,
      Provider<SyncMessageModule> syncMessageModuleProvider,
      Provider<SyncFolderModule> syncFolderModuleProvider,
      Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider,
      Provider<SyncableFoldersRepository> syncableFoldersRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<ISmartRepository> smartRepositoryProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    return new SyncInteractorImpl(
        notificationNewMessageManagerProvider.get(),
        syncMessageModuleProvider.get(),
        syncFolderModuleProvider.get(),
        currentMailboxInfoRepositoryProvider.get(),
        syncableFoldersRepositoryProvider.get(),
        dbAccountRepositoryProvider.get(),
        dbFolderRepositoryProvider.get(),
        smartRepositoryProvider.get(),
        settingsInteractorProvider.get(),
        rxSchedulerProvider.get());
  }

  /**
   * Builds an instance straight from dependencies the caller already holds, with no providers
   * involved. The arguments go to the constructor in the same order that provideInstance uses.
   */
  public static SyncInteractorImpl newSyncInteractorImpl(
      NotificationNewMessageManager notificationNewMessageManager,
      SyncMessageModule syncMessageModule,
      SyncFolderModule syncFolderModule,
      ICurrentMailboxInfoRepository currentMailboxInfoRepository,
      SyncableFoldersRepository syncableFoldersRepository,
      IDBAccountRepository dbAccountRepository,
      IDBFolderRepository dbFolderRepository,
      ISmartRepository smartRepository,
      SettingsInteractor settingsInteractor,
      RxScheduler rxScheduler) {
    return new SyncInteractorImpl(
        notificationNewMessageManager,
        syncMessageModule,
        syncFolderModule,
        currentMailboxInfoRepository,
        syncableFoldersRepository,
        dbAccountRepository,
        dbFolderRepository,
        smartRepository,
        settingsInteractor,
        rxScheduler);
  }
}
