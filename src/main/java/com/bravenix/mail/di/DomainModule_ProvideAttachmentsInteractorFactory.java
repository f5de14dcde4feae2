/*
 * Supplies a ProvideAttachmentsInteractor by resolving five providers and passing them to
 * DomainModule.provideAttachmentsInteractor. get hands the stored module and providers to the
 * static provideInstance. provideInstance resolves each provider and calls the static proxy, the
 * only place where the module method is invoked and its result null-checked. Nothing is cached
 * here, so every get call goes through the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.message.ProvideAttachmentsInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Factory of ProvideAttachmentsInteractor, this object gives a component that interactor
 * through get.
 */
public final class DomainModule_ProvideAttachmentsInteractorFactory implements Factory<ProvideAttachmentsInteractor> {
  private final DomainModule module;

  /**
   * The message repository comes first here, while the attachment factory above starts with the
   * attachment repository. Each factory follows the parameter order of its own module method.
   */
  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<IDBAccountRepository> accountRepoProvider;

  private final Provider<DBAttachmentRepository> attachmentsRepositoryProvider;

  private final Provider<IImapGateway> imapGatewayProvider;

  /**
   * Stores the module and providers without resolving them, so building the factory fetches no
   * dependencies.
   */
  public DomainModule_ProvideAttachmentsInteractorFactory(DomainModule module, Provider<IDBMessageRepository> dbMessageRepositoryProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBAccountRepository> accountRepoProvider, Provider<DBAttachmentRepository> attachmentsRepositoryProvider, Provider<IImapGateway> imapGatewayProvider) {
    this.module = module;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.imapGatewayProvider = imapGatewayProvider;
  }

  public static DomainModule_ProvideAttachmentsInteractorFactory create(DomainModule module, Provider<IDBMessageRepository> dbMessageRepositoryProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBAccountRepository> accountRepoProvider, Provider<DBAttachmentRepository> attachmentsRepositoryProvider, Provider<IImapGateway> imapGatewayProvider) {
    return new DomainModule_ProvideAttachmentsInteractorFactory(module, dbMessageRepositoryProvider, folderRepositoryProvider, accountRepoProvider, attachmentsRepositoryProvider, imapGatewayProvider);
  }

  /** Proxies {@link DomainModule#provideAttachmentsInteractor(IDBMessageRepository, IDBFolderRepository, IDBAccountRepository, DBAttachmentRepository, IImapGateway)}. */
  public static ProvideAttachmentsInteractor proxyProvideAttachmentsInteractor(DomainModule instance, IDBMessageRepository dbMessageRepository, IDBFolderRepository folderRepository, IDBAccountRepository accountRepo, DBAttachmentRepository attachmentsRepository, IImapGateway imapGateway) {
    ProvideAttachmentsInteractor provided = instance.provideAttachmentsInteractor(dbMessageRepository, folderRepository, accountRepo, attachmentsRepository, imapGateway);
    // If provideAttachmentsInteractor returns null, this throws a NullPointerException carrying
    // the message, so a caller of get never receives null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public ProvideAttachmentsInteractor get() {
    return provideInstance(module, dbMessageRepositoryProvider, folderRepositoryProvider, accountRepoProvider, attachmentsRepositoryProvider, imapGatewayProvider);
  }

  public static ProvideAttachmentsInteractor provideInstance(DomainModule module, Provider<IDBMessageRepository> dbMessageRepositoryProvider, Provider<IDBFolderRepository> folderRepositoryProvider2, Provider<IDBAccountRepository> accountRepoProvider3, Provider<DBAttachmentRepository> attachmentsRepositoryProvider4, Provider<IImapGateway> imapGatewayProvider5) {
    // Resolution order is message repository, folder, account, attachment repository, then IMAP
    // gateway. If one provider fails, the providers after it are left unresolved.
    return proxyProvideAttachmentsInteractor(module, dbMessageRepositoryProvider.get(), folderRepositoryProvider2.get(), accountRepoProvider3.get(), attachmentsRepositoryProvider4.get(), imapGatewayProvider5.get());
  }
}
