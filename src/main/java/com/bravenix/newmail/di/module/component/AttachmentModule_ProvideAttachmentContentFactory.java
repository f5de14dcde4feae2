/*
 * Builds the AttachmentContent binding by resolving six dependencies through their providers and
 * passing them to AttachmentModule.provideAttachmentContent. A get() call runs through
 * provideInstance, which pulls one value from each provider, and then through
 * proxyProvideAttachmentContent, which invokes the module method and rejects a null result. The
 * factory keeps no built object between calls, so each get() produces a new MailAttachmentContent.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.cloudoffice.storage.domain.AttachmentContent;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field is final and set once in the constructor, so one factory can serve any number of
 * get() calls with the same providers.
 */
public final class AttachmentModule_ProvideAttachmentContentFactory implements Factory<AttachmentContent> {
  /**
   * Module whose provideAttachmentContent does the real construction; the same instance is used on
   * every get().
   */
  private final AttachmentModule module;
  private final Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider;
  private final Provider<FetchInteractor> fetchInteractorProvider;
  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;
  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;
  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;
  private final Provider<IImapGateway> imapGatewayProvider;

  /**
   * Only stores the providers; none is called here, so no dependency is resolved until get() runs.
   */
  public AttachmentModule_ProvideAttachmentContentFactory(AttachmentModule module,
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<FetchInteractor> fetchInteractorProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    this.module = module;
    this.dbAttachmentRepositoryProvider = dbAttachmentRepositoryProvider;
    this.fetchInteractorProvider = fetchInteractorProvider;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.imapGatewayProvider = imapGatewayProvider;
  }

  @Override
  public AttachmentContent get() {
    // Delegates to the static path so that get() and direct callers of provideInstance build the
    // object the same way.
    return provideInstance(module, dbAttachmentRepositoryProvider, fetchInteractorProvider,
        dbMessageRepositoryProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider,
        imapGatewayProvider);
  }

  /**
   * Static equivalent of the constructor; it adds no checks and no caching.
   */
  public static AttachmentModule_ProvideAttachmentContentFactory create(AttachmentModule module,
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<FetchInteractor> fetchInteractorProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    return new AttachmentModule_ProvideAttachmentContentFactory(module,
        dbAttachmentRepositoryProvider, fetchInteractorProvider, dbMessageRepositoryProvider,
        dbAccountRepositoryProvider, dbFolderRepositoryProvider, imapGatewayProvider);
  }

  public static AttachmentContent provideInstance(AttachmentModule module,
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<FetchInteractor> fetchInteractorProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    // Java evaluates these get() calls left to right, so the DB attachment repository is resolved
    // first and the IMAP gateway last; a provider that throws stops construction before the module
    // method runs.
    return proxyProvideAttachmentContent(module, dbAttachmentRepositoryProvider.get(),
        fetchInteractorProvider.get(), dbMessageRepositoryProvider.get(),
        dbAccountRepositoryProvider.get(), dbFolderRepositoryProvider.get(),
        imapGatewayProvider.get());
  }

  public static AttachmentContent proxyProvideAttachmentContent(AttachmentModule instance,
      DBAttachmentRepository dbAttachmentRepository, FetchInteractor fetchInteractor,
      IDBMessageRepository dbMessageRepository, IDBAccountRepository dbAccountRepository,
      IDBFolderRepository dbFolderRepository, IImapGateway imapGateway) {
    // Takes values already resolved, so a caller holding the objects directly can skip the
    // providers entirely.
    AttachmentContent content = instance.provideAttachmentContent(dbAttachmentRepository, fetchInteractor,
        dbMessageRepository, dbAccountRepository, dbFolderRepository, imapGateway);
    // If the module method returned null, this throws a NullPointerException with the given
    // message instead of letting null reach an injection site.
    Preconditions.checkNotNull(content, "Cannot return null from a non-@Nullable @Provides method");
    return content;
  }
}
