/*
 * Builds DraftInteractorImpl objects for Dagger from three providers: the IMAP gateway, the folder
 * repository and the message repository. The instance method get and the static provideInstance
 * follow one path, resolving each provider once and calling the constructor, so every call yields
 * a new DraftInteractorImpl and nothing is cached here. The static create only wraps providers in
 * a factory, while newDraftInteractorImpl takes dependencies that are already resolved.
 */
package com.bravenix.mail.domain.message;

import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftInteractorImpl_Factory implements Factory<DraftInteractorImpl> {
  private final Provider<IImapGateway> imapGatewayProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<IDBMessageRepository> messageRepositoryProvider;

  public DraftInteractorImpl_Factory(
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBMessageRepository> messageRepositoryProvider) {
    this.imapGatewayProvider = imapGatewayProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public DraftInteractorImpl get() {
    // Delegates to provideInstance with the stored providers, so injection through this factory
    // and the static path build the object the same way.
    return provideInstance(
        imapGatewayProvider, folderRepositoryProvider, messageRepositoryProvider);
  }

  public static DraftInteractorImpl_Factory create(
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBMessageRepository> messageRepositoryProvider) {
    return new DraftInteractorImpl_Factory(
        imapGatewayProvider, folderRepositoryProvider, messageRepositoryProvider);
  }

  public static DraftInteractorImpl newDraftInteractorImpl(
      IImapGateway imapGateway,
      IDBFolderRepository folderRepository,
      IDBMessageRepository messageRepository) {
    return new DraftInteractorImpl(imapGateway, folderRepository, messageRepository);
  }

  public static DraftInteractorImpl provideInstance(
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBMessageRepository> messageRepositoryProvider) {
    // Providers are resolved in constructor argument order: gateway, then folder repository, then
    // message repository.
    return new DraftInteractorImpl(
        imapGatewayProvider.get(), folderRepositoryProvider.get(), messageRepositoryProvider.get());
  }
}
