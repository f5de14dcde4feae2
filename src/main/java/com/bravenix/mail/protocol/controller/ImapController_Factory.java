/*
 * Dagger Factory that builds an ImapController from ten dependencies. It holds one Provider per
 * constructor argument. get() passes them to provideInstance, which resolves each Provider once
 * and calls the ImapController constructor. create and newImapController are static alternatives:
 * the first wraps providers, the second takes instances that are already resolved.
 */
package com.bravenix.mail.protocol.controller;

import android.content.Context;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImapController_Factory implements Factory<ImapController> {
  /**
   * The Providers are stored but not resolved here, so no dependency is fetched until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<IDBContactRepository> dbContactRepositoryProvider;

  private final Provider<IConnectionRepository> connectionRepositoryProvider;

  private final Provider<DBAttachmentRepository> attachmentRepositoryProvider;

  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider;

  private final Provider<ContentTypeValidator> contentTypeValidatorProvider;

  private final Provider<FetchInteractor> fetchInteractorProvider;

  /**
   * Only assigns the fields. A null Provider is not noticed here; it fails with a
   * NullPointerException the first time get() calls it.
   */
  public ImapController_Factory(
      Provider<Context> contextProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider,
      Provider<FetchInteractor> fetchInteractorProvider) {
    this.contextProvider = contextProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.dbContactRepositoryProvider = dbContactRepositoryProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.imapMessagesSyncGatewayProvider = imapMessagesSyncGatewayProvider;
    this.contentTypeValidatorProvider = contentTypeValidatorProvider;
    this.fetchInteractorProvider = fetchInteractorProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same ten providers in the same order.
   */
  public static ImapController_Factory create(
      Provider<Context> contextProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider,
      Provider<FetchInteractor> fetchInteractorProvider) {
    return new ImapController_Factory(
        contextProvider,
        accountRepositoryProvider,
        dbFolderRepositoryProvider,
        dbContactRepositoryProvider,
        connectionRepositoryProvider,
        attachmentRepositoryProvider,
        dbMessageRepositoryProvider,
        imapMessagesSyncGatewayProvider,
        contentTypeValidatorProvider,
        fetchInteractorProvider);
  }

  /**
   * For callers that already hold each dependency; it skips the Providers and constructs the
   * controller directly. The ten parameter types are all different, so if this order stopped
   * matching the ImapController constructor, the code would fail to compile rather than swap
   * dependencies silently.
   */
  public static ImapController newImapController(
      Context context,
      IDBAccountRepository accountRepository,
      IDBFolderRepository dbFolderRepository,
      IDBContactRepository dbContactRepository,
      IConnectionRepository connectionRepository,
      DBAttachmentRepository attachmentRepository,
      IDBMessageRepository dbMessageRepository,
      IImapMessagesSyncGateway imapMessagesSyncGateway,
      ContentTypeValidator contentTypeValidator,
      FetchInteractor fetchInteractor) {
    return new ImapController(
        context,
        accountRepository,
        dbFolderRepository,
        dbContactRepository,
        connectionRepository,
        attachmentRepository,
        dbMessageRepository,
        imapMessagesSyncGateway,
        contentTypeValidator,
        fetchInteractor);
  }

  /**
   * Calls get() on each Provider exactly once for every controller built. Java evaluates arguments
   * left to right, so the Providers are queried in the listed order, which matters only if one of
   * them has side effects or depends on another.
   */
  public static ImapController provideInstance(
      Provider<Context> contextProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider,
      Provider<FetchInteractor> fetchInteractorProvider) {
    return new ImapController(
        contextProvider.get(),
        accountRepositoryProvider.get(),
        dbFolderRepositoryProvider.get(),
        dbContactRepositoryProvider.get(),
        connectionRepositoryProvider.get(),
        attachmentRepositoryProvider.get(),
        dbMessageRepositoryProvider.get(),
        imapMessagesSyncGatewayProvider.get(),
        contentTypeValidatorProvider.get(),
        fetchInteractorProvider.get());
  }

  /**
   * Builds a new ImapController on every call. Whether dependencies are shared between controllers
   * depends on each Provider: one that returns a cached repository gives every controller the same
   * instance, while one that creates a new object gives each controller its own.
   */
  @Override
  public ImapController get() {
    return provideInstance(
        contextProvider,
        accountRepositoryProvider,
        dbFolderRepositoryProvider,
        dbContactRepositoryProvider,
        connectionRepositoryProvider,
        attachmentRepositoryProvider,
        dbMessageRepositoryProvider,
        imapMessagesSyncGatewayProvider,
        contentTypeValidatorProvider,
        fetchInteractorProvider);
  }
}
