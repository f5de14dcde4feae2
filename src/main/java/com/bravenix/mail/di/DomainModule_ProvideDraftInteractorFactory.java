/*
 * Builds the DraftInteractor from the IMAP gateway, folder repository and message repository
 * through DomainModule.provideDraftInteractor. The call chain runs from get to provideInstance to
 * the proxy; only the proxy calls the module method, and it rejects null results. Providers are
 * resolved on each get, so this class holds no interactor of its own.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.message.DraftInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideDraftInteractorFactory implements Factory<DraftInteractor> {
  private final DomainModule module;

  /**
   * The gateway comes first to match the parameter order of provideDraftInteractor, which all
   * three methods below follow.
   */
  private final Provider<IImapGateway> imapGatewayProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<IDBMessageRepository> messageRepositoryProvider;

  /**
   * Keeps the providers unresolved, so constructing the factory triggers no IMAP or database
   * setup.
   */
  public DomainModule_ProvideDraftInteractorFactory(DomainModule module, Provider<IImapGateway> imapGatewayProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBMessageRepository> messageRepositoryProvider) {
    this.module = module;
    this.imapGatewayProvider = imapGatewayProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  public static DomainModule_ProvideDraftInteractorFactory create(DomainModule module, Provider<IImapGateway> imapGatewayProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBMessageRepository> messageRepositoryProvider) {
    return new DomainModule_ProvideDraftInteractorFactory(module, imapGatewayProvider, folderRepositoryProvider, messageRepositoryProvider);
  }

  /** Proxies {@link DomainModule#provideDraftInteractor(IImapGateway, IDBFolderRepository, IDBMessageRepository)}. */
  public static DraftInteractor proxyProvideDraftInteractor(DomainModule instance, IImapGateway imapGateway, IDBFolderRepository folderRepository, IDBMessageRepository messageRepository) {
    DraftInteractor provided = instance.provideDraftInteractor(imapGateway, folderRepository, messageRepository);
    // Turns a null return from provideDraftInteractor into a NullPointerException with this
    // message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public DraftInteractor get() {
    return provideInstance(module, imapGatewayProvider, folderRepositoryProvider, messageRepositoryProvider);
  }

  public static DraftInteractor provideInstance(DomainModule module, Provider<IImapGateway> imapGatewayProvider2, Provider<IDBFolderRepository> folderRepositoryProvider3, Provider<IDBMessageRepository> messageRepositoryProvider4) {
    // Resolution order is gateway, folder repository, then message repository. A failure in the
    // gateway provider stops the two repositories from being fetched.
    return proxyProvideDraftInteractor(module, imapGatewayProvider2.get(), folderRepositoryProvider3.get(), messageRepositoryProvider4.get());
  }
}
