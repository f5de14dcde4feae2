/*
 * Builds an AttachmentInteractor on demand by pulling eight dependencies from their providers and
 * passing them to DomainModule.provideAttachmentInteractor. Calls run from get to the static
 * provideInstance and then to the static proxy method, which is the one place the module method
 * runs. Callers that already hold the eight dependencies can use the proxy method directly. The
 * providers are stored at construction and only resolved inside provideInstance, so nothing is
 * fetched until get is called, and the class keeps no built interactor between calls.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementing Factory makes get the single entry point through which a component obtains the
 * interactor from this object.
 */
public final class DomainModule_ProvideAttachmentInteractorFactory implements Factory<AttachmentInteractor> {
  private final DomainModule module;

  /**
   * Held as a Provider rather than an instance, so the repository is looked up when get runs and
   * not when the factory is built.
   */
  private final Provider<DBAttachmentRepository> dbAttachmentsRepositoryProvider;

  private final Provider<IDBMessageRepository> idbMessageRepositoryProvider;

  private final Provider<IImapGateway> iImapGatewayProvider;

  private final Provider<IDBAccountRepository> idbAccountRepositoryProvider;

  private final Provider<IDBFolderRepository> idbFolderRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AttachmentsStorageInteractor> storageInteractorProvider;

  private final Provider<IMailBoxController> mailBoxControllerProvider;

  /**
   * Only stores its arguments. A null provider passed here is not detected until get calls it and
   * a NullPointerException is thrown.
   */
  public DomainModule_ProvideAttachmentInteractorFactory(DomainModule module, Provider<DBAttachmentRepository> dbAttachmentsRepositoryProvider, Provider<IDBMessageRepository> idbMessageRepositoryProvider, Provider<IImapGateway> iImapGatewayProvider, Provider<IDBAccountRepository> idbAccountRepositoryProvider, Provider<IDBFolderRepository> idbFolderRepositoryProvider, Provider<Context> contextProvider, Provider<AttachmentsStorageInteractor> storageInteractorProvider, Provider<IMailBoxController> mailBoxControllerProvider) {
    this.module = module;
    this.dbAttachmentsRepositoryProvider = dbAttachmentsRepositoryProvider;
    this.idbMessageRepositoryProvider = idbMessageRepositoryProvider;
    this.iImapGatewayProvider = iImapGatewayProvider;
    this.idbAccountRepositoryProvider = idbAccountRepositoryProvider;
    this.idbFolderRepositoryProvider = idbFolderRepositoryProvider;
    this.contextProvider = contextProvider;
    this.storageInteractorProvider = storageInteractorProvider;
    this.mailBoxControllerProvider = mailBoxControllerProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order, so callers can build the
   * factory without new.
   */
  public static DomainModule_ProvideAttachmentInteractorFactory create(DomainModule module, Provider<DBAttachmentRepository> dbAttachmentsRepositoryProvider, Provider<IDBMessageRepository> idbMessageRepositoryProvider, Provider<IImapGateway> iImapGatewayProvider, Provider<IDBAccountRepository> idbAccountRepositoryProvider, Provider<IDBFolderRepository> idbFolderRepositoryProvider, Provider<Context> contextProvider, Provider<AttachmentsStorageInteractor> storageInteractorProvider, Provider<IMailBoxController> mailBoxControllerProvider) {
    return new DomainModule_ProvideAttachmentInteractorFactory(module, dbAttachmentsRepositoryProvider, idbMessageRepositoryProvider, iImapGatewayProvider, idbAccountRepositoryProvider, idbFolderRepositoryProvider, contextProvider, storageInteractorProvider, mailBoxControllerProvider);
  }

  /** Proxies {@link DomainModule#provideAttachmentInteractor(DBAttachmentRepository, IDBMessageRepository, IImapGateway, IDBAccountRepository, IDBFolderRepository, Context, AttachmentsStorageInteractor, IMailBoxController)}. */
  public static AttachmentInteractor proxyProvideAttachmentInteractor(DomainModule instance, DBAttachmentRepository dbAttachmentsRepository, IDBMessageRepository idbMessageRepository, IImapGateway iImapGateway, IDBAccountRepository idbAccountRepository, IDBFolderRepository idbFolderRepository, Context context, AttachmentsStorageInteractor storageInteractor, IMailBoxController mailBoxController) {
    // All eight argument types differ, so swapping two arguments here or in provideInstance fails
    // to compile instead of wiring the wrong dependency.
    AttachmentInteractor provided = instance.provideAttachmentInteractor(dbAttachmentsRepository, idbMessageRepository, iImapGateway, idbAccountRepository, idbFolderRepository, context, storageInteractor, mailBoxController);
    // The result goes to Preconditions.checkNotNull with a message saying a non-@Nullable @Provides method may not
    // return null. provideAttachmentInteractor has to keep to that rule.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Delegates to provideInstance with this object's stored module and providers, so every call
   * runs the full resolve-and-build path again.
   */
  @Override
  public AttachmentInteractor get() {
    return provideInstance(module, dbAttachmentsRepositoryProvider, idbMessageRepositoryProvider, iImapGatewayProvider, idbAccountRepositoryProvider, idbFolderRepositoryProvider, contextProvider, storageInteractorProvider, mailBoxControllerProvider);
  }

  public static AttachmentInteractor provideInstance(DomainModule module, Provider<DBAttachmentRepository> dbAttachmentsRepositoryProvider, Provider<IDBMessageRepository> idbMessageRepositoryProvider, Provider<IImapGateway> iImapGatewayProvider2, Provider<IDBAccountRepository> idbAccountRepositoryProvider3, Provider<IDBFolderRepository> idbFolderRepositoryProvider4, Provider<Context> contextProvider5, Provider<AttachmentsStorageInteractor> storageInteractorProvider6, Provider<IMailBoxController> mailBoxControllerProvider7) {
    // Providers are resolved left to right: attachment repository, message repository, IMAP
    // gateway, account, folder, context, storage interactor, then mailbox controller. If the third
    // provider throws, the remaining five are never resolved and the module method is not called.
    return proxyProvideAttachmentInteractor(module, dbAttachmentsRepositoryProvider.get(), idbMessageRepositoryProvider.get(), iImapGatewayProvider2.get(), idbAccountRepositoryProvider3.get(), idbFolderRepositoryProvider4.get(), contextProvider5.get(), storageInteractorProvider6.get(), mailBoxControllerProvider7.get());
  }
}
