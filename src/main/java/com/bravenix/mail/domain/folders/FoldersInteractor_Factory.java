/*
 * Builds FoldersInteractor for Dagger from four providers, in the constructor's parameter order.
 * The factory sits in the interactor's package, so it can reach its package-private constructor.
 * create wraps the providers, get and provideInstance resolve each provider on every call, and
 * newFoldersInteractor takes ready instances.
 */
package com.bravenix.mail.domain.folders;

import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoldersInteractor_Factory implements Factory<FoldersInteractor> {
  private final Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<IImapGateway> imapGatewayProvider;

  public FoldersInteractor_Factory(
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.imapGatewayProvider = imapGatewayProvider;
  }

  @Override
  public FoldersInteractor get() {
    // Each call asks every provider again and builds a new interactor; whether the repositories
    // behind it are shared depends on how the providers are scoped.
    return provideInstance(
        accountInfoRepositoryProvider,
        accountRepositoryProvider,
        folderRepositoryProvider,
        imapGatewayProvider);
  }

  public static FoldersInteractor_Factory create(
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    return new FoldersInteractor_Factory(
        accountInfoRepositoryProvider,
        accountRepositoryProvider,
        folderRepositoryProvider,
        imapGatewayProvider);
  }

  /**
   * Skips the providers and passes already resolved dependencies straight to the constructor, in
   * the same order.
   */
  public static FoldersInteractor newFoldersInteractor(
      ICurrentMailboxInfoRepository accountInfoRepository,
      IDBAccountRepository accountRepository,
      IDBFolderRepository folderRepository,
      IImapGateway imapGateway) {
    return new FoldersInteractor(accountInfoRepository, accountRepository, folderRepository, imapGateway);
  }

  /**
   * The providers are resolved in argument order, which must match the constructor's parameters:
   * current-mailbox info, accounts, folders, then the IMAP gateway.
   */
  public static FoldersInteractor provideInstance(
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    return new FoldersInteractor(
        accountInfoRepositoryProvider.get(),
        accountRepositoryProvider.get(),
        folderRepositoryProvider.get(),
        imapGatewayProvider.get());
  }
}
