/*
 * Supplies SearchMessagesInteractor by giving DomainModule.provideRemoteSearchMessagesInteractor a
 * folder database repository and an IImapGateway. get() passes both providers to provideInstance,
 * which resolves the folder repository before the gateway and calls the proxy method. A null
 * result from the module there causes a NullPointerException.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.message.SearchMessagesInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideRemoteSearchMessagesInteractorFactory
    implements Factory<SearchMessagesInteractor> {
  private final DomainModule module;

  /**
   * Resolved first, so an exception here means the gateway provider is never called.
   */
  private final Provider<IDBFolderRepository> idbFolderRepositoryProvider;

  private final Provider<IImapGateway> imapGatewayProvider;

  public DomainModule_ProvideRemoteSearchMessagesInteractorFactory(
      DomainModule module,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    this.module = module;
    this.idbFolderRepositoryProvider = idbFolderRepositoryProvider;
    this.imapGatewayProvider = imapGatewayProvider;
  }

  public static DomainModule_ProvideRemoteSearchMessagesInteractorFactory create(
      DomainModule module,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    return new DomainModule_ProvideRemoteSearchMessagesInteractorFactory(
        module, idbFolderRepositoryProvider, imapGatewayProvider);
  }

  public static SearchMessagesInteractor provideInstance(
      DomainModule module,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    // Each invocation makes two provider lookups and one module call; nothing is cached between
    // calls.
    return proxyProvideRemoteSearchMessagesInteractor(
        module, idbFolderRepositoryProvider.get(), imapGatewayProvider.get());
  }

  /**
   * Can be called directly with instances already in hand, without providers.
   */
  public static SearchMessagesInteractor proxyProvideRemoteSearchMessagesInteractor(
      DomainModule instance,
      IDBFolderRepository idbFolderRepository,
      IImapGateway imapGateway) {
    // The module result is passed to Preconditions.checkNotNull with the null-return message.
    return Preconditions.checkNotNull(
        instance.provideRemoteSearchMessagesInteractor(idbFolderRepository, imapGateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates with the stored module and providers, so the result follows whatever the providers
   * return each time.
   */
  @Override
  public SearchMessagesInteractor get() {
    return provideInstance(module, idbFolderRepositoryProvider, imapGatewayProvider);
  }
}
