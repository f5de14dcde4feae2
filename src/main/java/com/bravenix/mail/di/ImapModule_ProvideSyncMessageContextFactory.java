/*
 * Holds the module and eight providers, and turns them into one call to the module method per
 * request. get() forwards the stored providers to provideInstance, which resolves each one and
 * passes the results to proxyProvideSyncMessageContext. That step rejects a null context with a
 * NullPointerException. The constructor, create, provideInstance and the proxy all list their
 * inputs in the same order as ImapModule.provideSyncMessageContext, and that shared order decides
 * which resolved value lands in which argument.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.newmail.domain.sync.strategies.SyncMessageContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SyncMessageContext from ImapModule.provideSyncMessageContext, which builds it from the
 * repositories, the sync gateway, the fetch interactor and the content type validator.
 */
public final class ImapModule_ProvideSyncMessageContextFactory implements Factory<SyncMessageContext> {
  private final ImapModule module;

  /**
   * All eight providers are held unresolved; each is called again on every get(), so what a
   * context receives depends on how each binding is scoped.
   */
  private final Provider<IConnectionRepository> connectionRepositoryProvider;

  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<IDBContactRepository> dbContactRepositoryProvider;

  /**
   * Unlike the other repository inputs, this one is requested as the concrete
   * DBAttachmentRepository type, so the binding it resolves to must supply that class itself.
   */
  private final Provider<DBAttachmentRepository> attachmentRepositoryProvider;

  private final Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider;

  /**
   * The fetch interactor is likewise a concrete class, so it is resolved through whatever binding
   * supplies FetchInteractor directly.
   */
  private final Provider<FetchInteractor> fetchInteractorProvider;

  private final Provider<ContentTypeValidator> contentTypeValidatorProvider;

  public ImapModule_ProvideSyncMessageContextFactory(
      ImapModule module,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<FetchInteractor> fetchInteractorProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    // No argument is checked here; a null provider only fails later, with a NullPointerException,
    // when get() resolves it.
    this.module = module;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.dbContactRepositoryProvider = dbContactRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.imapMessagesSyncGatewayProvider = imapMessagesSyncGatewayProvider;
    this.fetchInteractorProvider = fetchInteractorProvider;
    this.contentTypeValidatorProvider = contentTypeValidatorProvider;
  }

  @Override
  public SyncMessageContext get() {
    // get() adds no logic of its own; any change to how the context is built belongs in
    // provideInstance or the module method.
    return provideInstance(
        module,
        connectionRepositoryProvider,
        dbMessageRepositoryProvider,
        dbFolderRepositoryProvider,
        dbContactRepositoryProvider,
        attachmentRepositoryProvider,
        imapMessagesSyncGatewayProvider,
        fetchInteractorProvider,
        contentTypeValidatorProvider);
  }

  public static ImapModule_ProvideSyncMessageContextFactory create(
      ImapModule module,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<FetchInteractor> fetchInteractorProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    // Has the same effect as calling the constructor; the arguments must follow the same order as
    // the constructor's parameters.
    return new ImapModule_ProvideSyncMessageContextFactory(
        module,
        connectionRepositoryProvider,
        dbMessageRepositoryProvider,
        dbFolderRepositoryProvider,
        dbContactRepositoryProvider,
        attachmentRepositoryProvider,
        imapMessagesSyncGatewayProvider,
        fetchInteractorProvider,
        contentTypeValidatorProvider);
  }

  /**
   * The inputs are resolved on every call, so repeated get() calls yield distinct contexts unless
   * the binding is scoped.
   */
  public static SyncMessageContext provideInstance(
      ImapModule module,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<FetchInteractor> fetchInteractorProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    // Resolution runs left to right, from the connection repository to the content type validator.
    // If any provider throws, the providers after it are never called and no context is built.
    return proxyProvideSyncMessageContext(
        module,
        connectionRepositoryProvider.get(),
        dbMessageRepositoryProvider.get(),
        dbFolderRepositoryProvider.get(),
        dbContactRepositoryProvider.get(),
        attachmentRepositoryProvider.get(),
        imapMessagesSyncGatewayProvider.get(),
        fetchInteractorProvider.get(),
        contentTypeValidatorProvider.get());
  }

  public static SyncMessageContext proxyProvideSyncMessageContext(
      ImapModule instance,
      IConnectionRepository connectionRepository,
      IDBMessageRepository dbMessageRepository,
      IDBFolderRepository dbFolderRepository,
      IDBContactRepository dbContactRepository,
      DBAttachmentRepository attachmentRepository,
      IImapMessagesSyncGateway imapMessagesSyncGateway,
      FetchInteractor fetchInteractor,
      ContentTypeValidator contentTypeValidator) {
    // The module's result is checked before it is returned, so callers receive a context or an
    // exception, never null.
    return Preconditions.checkNotNull(
        instance.provideSyncMessageContext(
            connectionRepository,
            dbMessageRepository,
            dbFolderRepository,
            dbContactRepository,
            attachmentRepository,
            imapMessagesSyncGateway,
            fetchInteractor,
            contentTypeValidator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
