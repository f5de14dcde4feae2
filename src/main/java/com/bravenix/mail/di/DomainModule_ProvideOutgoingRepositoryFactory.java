/*
 * Produces the OutgoingRepository binding by combining five database-side repositories (messages,
 * folders, accounts, attachments and contacts) through DomainModule.provideOutgoingRepository.
 * get() forwards the stored module and providers to provideInstance, which resolves each provider
 * and hands the values to proxyProvideOutgoingRepository for the module call and the null check.
 * Nothing is cached here, so each get() asks all five providers again and calls the module method
 * once more.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.remote.repositories.OutgoingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideOutgoingRepositoryFactory implements Factory<OutgoingRepository> {
  private final DomainModule module;

  private final Provider<IDBMessageRepository> messageRepositoryProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  /**
   * This field holds the concrete DBAttachmentRepository, and the proxy's parameter list uses the
   * same type, so the provider bound here must supply exactly that type.
   */
  private final Provider<DBAttachmentRepository> attachmentRepositoryProvider;

  private final Provider<IDBContactRepository> contactRepositoryProvider;

  /**
   * Only stores the providers without calling them, so constructing the factory never resolves any
   * repository.
   */
  public DomainModule_ProvideOutgoingRepositoryFactory(
      DomainModule module,
      Provider<IDBMessageRepository> messageRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBContactRepository> contactRepositoryProvider) {
    this.module = module;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static DomainModule_ProvideOutgoingRepositoryFactory create(
      DomainModule module,
      Provider<IDBMessageRepository> messageRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBContactRepository> contactRepositoryProvider) {
    return new DomainModule_ProvideOutgoingRepositoryFactory(
        module,
        messageRepositoryProvider,
        folderRepositoryProvider,
        accountRepositoryProvider,
        attachmentRepositoryProvider,
        contactRepositoryProvider);
  }

  /**
   * The values are resolved left to right as message, folder, account, attachment and contact
   * repositories, which is the same order the module method takes them in.
   */
  public static OutgoingRepository provideInstance(
      DomainModule module,
      Provider<IDBMessageRepository> messageRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBContactRepository> contactRepositoryProvider) {
    return proxyProvideOutgoingRepository(
        module,
        messageRepositoryProvider.get(),
        folderRepositoryProvider.get(),
        accountRepositoryProvider.get(),
        attachmentRepositoryProvider.get(),
        contactRepositoryProvider.get());
  }

  /**
   * Takes the same five arguments as provideInstance but already resolved, for callers that hold
   * the instances directly.
   */
  public static OutgoingRepository proxyProvideOutgoingRepository(
      DomainModule instance,
      IDBMessageRepository messageRepository,
      IDBFolderRepository folderRepository,
      IDBAccountRepository accountRepository,
      DBAttachmentRepository attachmentRepository,
      IDBContactRepository contactRepository) {
    // The module result goes to Preconditions.checkNotNull with the null-return message.
    return Preconditions.checkNotNull(
        instance.provideOutgoingRepository(
            messageRepository,
            folderRepository,
            accountRepository,
            attachmentRepository,
            contactRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call reruns the full chain: five provider lookups and one module call. For example, two
   * requests through this factory trigger ten provider lookups and two calls to
   * provideOutgoingRepository.
   */
  @Override
  public OutgoingRepository get() {
    return provideInstance(
        module,
        messageRepositoryProvider,
        folderRepositoryProvider,
        accountRepositoryProvider,
        attachmentRepositoryProvider,
        contactRepositoryProvider);
  }
}
