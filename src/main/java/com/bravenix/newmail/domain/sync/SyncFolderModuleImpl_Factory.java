/*
 * Dagger factory for SyncFolderModuleImpl. It keeps one provider per constructor argument, and
 * each get() call asks all of them for a value and constructs a new instance, so nothing is
 * cached. The static helpers let generated code create the factory, or build an instance from
 * providers or from plain values.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncFolderModuleImpl_Factory implements Factory<SyncFolderModuleImpl> {
  /**
   * Supplies the account repository, the first constructor argument.
   */
  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<IImapGateway> imapGatewayProvider;

  private final Provider<ISmartRepository> smartRepositoryProvider;

  public SyncFolderModuleImpl_Factory(Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<ISmartRepository> smartRepositoryProvider) {
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.imapGatewayProvider = imapGatewayProvider;
    this.smartRepositoryProvider = smartRepositoryProvider;
  }

  /**
   * Returns a new instance on every call; any reuse has to be arranged outside this factory.
   */
  @Override
  public SyncFolderModuleImpl get() {
    return provideInstance(dbAccountRepositoryProvider, imapGatewayProvider, smartRepositoryProvider);
  }

  public static SyncFolderModuleImpl_Factory create(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<ISmartRepository> smartRepositoryProvider) {
    return new SyncFolderModuleImpl_Factory(dbAccountRepositoryProvider, imapGatewayProvider, smartRepositoryProvider);
  }

  /**
   * Builds an instance from values that are already resolved, with no providers involved.
   */
  public static SyncFolderModuleImpl newSyncFolderModuleImpl(
      IDBAccountRepository dbAccountRepository, IImapGateway imapGateway,
      ISmartRepository smartRepository) {
    return new SyncFolderModuleImpl(dbAccountRepository, imapGateway, smartRepository);
  }

  /**
   * Resolves each provider in constructor-argument order, then calls the constructor.
   */
  public static SyncFolderModuleImpl provideInstance(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<ISmartRepository> smartRepositoryProvider) {
    return new SyncFolderModuleImpl(dbAccountRepositoryProvider.get(), imapGatewayProvider.get(), smartRepositoryProvider.get());
  }
}
