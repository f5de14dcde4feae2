/*
 * Builds the AttachmentRepository binding from seven providers by handing their values to
 * AttachmentModule.provideAttachmentRepository. The call path is get(), then provideInstance,
 * which resolves each provider once, then proxyProvideAttachmentRepository, which calls the module
 * and rejects null. One of the inputs, the storage interactor, is itself a binding of the same
 * module, so resolving it can pull in further bindings from that module first. Nothing is cached
 * here: every get() produces a new MailAttachmentRepository.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.remote.repositories.AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentModule_ProvideAttachmentRepositoryFactory implements Factory<AttachmentRepository> {
  private final AttachmentModule module;
  /**
   * Despite its name this provider yields the DBAttachmentRepository, which the module passes to
   * MailAttachmentRepository as its second constructor argument, after the account repository.
   */
  private final Provider<DBAttachmentRepository> attachmentRepositoryProvider;
  private final Provider<IDBAccountRepository> accountRepositoryProvider;
  private final Provider<IDBMessageRepository> messageRepositoryProvider;
  private final Provider<IDBFolderRepository> folderRepositoryProvider;
  private final Provider<AttachmentInteractor> attachmentInteractorProvider;
  /**
   * Supplies the storage interactor built by this same module, so its own dependencies are
   * resolved whenever it is asked for a value.
   */
  private final Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider;
  /**
   * Supplies an IMailBoxController; it ends up as the last constructor argument of
   * MailAttachmentRepository.
   */
  private final Provider<IMailBoxController> imapControllerProvider;

  /**
   * Stores the seven providers without calling any of them, so building the factory resolves
   * nothing.
   */
  public AttachmentModule_ProvideAttachmentRepositoryFactory(AttachmentModule module,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBMessageRepository> messageRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider,
      Provider<IMailBoxController> imapControllerProvider) {
    this.module = module;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.attachmentInteractorProvider = attachmentInteractorProvider;
    this.attachmentsStorageInteractorProvider = attachmentsStorageInteractorProvider;
    this.imapControllerProvider = imapControllerProvider;
  }

  @Override
  public AttachmentRepository get() {
    // Passes the stored providers in the module's parameter order, which differs from the order of
    // the repository's constructor.
    return provideInstance(module, attachmentRepositoryProvider, accountRepositoryProvider,
        messageRepositoryProvider, folderRepositoryProvider, attachmentInteractorProvider,
        attachmentsStorageInteractorProvider, imapControllerProvider);
  }

  /**
   * Static equivalent of the constructor, with no extra checks or caching.
   */
  public static AttachmentModule_ProvideAttachmentRepositoryFactory create(
      AttachmentModule module,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBMessageRepository> messageRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider,
      Provider<IMailBoxController> imapControllerProvider) {
    return new AttachmentModule_ProvideAttachmentRepositoryFactory(module,
        attachmentRepositoryProvider, accountRepositoryProvider, messageRepositoryProvider,
        folderRepositoryProvider, attachmentInteractorProvider,
        attachmentsStorageInteractorProvider, imapControllerProvider);
  }

  public static AttachmentRepository provideInstance(AttachmentModule module,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBMessageRepository> messageRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider,
      Provider<IMailBoxController> imapControllerProvider) {
    // Providers are asked left to right, so the DB attachment repository is resolved first and the
    // mailbox controller last; when the sixth one, the storage interactor provider, builds a new
    // interactor, it first needs the AttachmentContent and StorageIntent bindings from the same
    // module.
    return proxyProvideAttachmentRepository(module, attachmentRepositoryProvider.get(),
        accountRepositoryProvider.get(), messageRepositoryProvider.get(),
        folderRepositoryProvider.get(), attachmentInteractorProvider.get(),
        attachmentsStorageInteractorProvider.get(), imapControllerProvider.get());
  }

  public static AttachmentRepository proxyProvideAttachmentRepository(AttachmentModule instance,
      DBAttachmentRepository dbAttachmentRepository, IDBAccountRepository accountRepository,
      IDBMessageRepository messageRepository, IDBFolderRepository folderRepository,
      AttachmentInteractor attachmentInteractor,
      AttachmentsStorageInteractor attachmentsStorageInteractor,
      IMailBoxController imapController) {
    // Keeps the module's parameter order, DB attachment repository first; the module itself then
    // places the account repository first when constructing MailAttachmentRepository.
    AttachmentRepository repository = instance.provideAttachmentRepository(dbAttachmentRepository, accountRepository, messageRepository, folderRepository, attachmentInteractor, attachmentsStorageInteractor, imapController);
    // A null from the module method is turned into a NullPointerException with the given message
    // here, before it can be injected anywhere.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
