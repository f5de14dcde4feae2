/*
 * Supplies an IMailViewerContract.IMessageInteractor built by
 * DomainModule.providerViewerMessageInteractor from a message repository and an IMAP gateway. The
 * constructor or create stores the module and both Providers. get() and provideInstance resolve
 * the repository first and the gateway second, then pass them to
 * proxyProviderViewerMessageInteractor, which calls the module and null-checks the result. Nothing
 * is cached, so each request resolves both Providers again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.viewer.IMailViewerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProviderViewerMessageInteractorFactory implements Factory<IMailViewerContract.IMessageInteractor> {
  private final DomainModule module;

  /**
   * In every call the repository is the first argument after the module and the gateway the
   * second, matching the module method's parameters. Swapping them breaks that match.
   */
  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<IImapGateway> imapGatewayProvider;

  /**
   * Stores references only. Null arguments are not rejected here and surface as a
   * NullPointerException in get().
   */
  public DomainModule_ProviderViewerMessageInteractorFactory(DomainModule module,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    this.module = module;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.imapGatewayProvider = imapGatewayProvider;
  }

  @Override
  public IMailViewerContract.IMessageInteractor get() {
    return proxyProviderViewerMessageInteractor(module, dbMessageRepositoryProvider.get(), imapGatewayProvider.get());
  }

  public static DomainModule_ProviderViewerMessageInteractorFactory create(DomainModule module,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    return new DomainModule_ProviderViewerMessageInteractorFactory(module, dbMessageRepositoryProvider, imapGatewayProvider);
  }
  public static IMailViewerContract.IMessageInteractor provideInstance(DomainModule module,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    return proxyProviderViewerMessageInteractor(module, dbMessageRepositoryProvider.get(), imapGatewayProvider.get());
  }

  public static IMailViewerContract.IMessageInteractor proxyProviderViewerMessageInteractor(DomainModule instance,
      IDBMessageRepository dbMessageRepository,
      IImapGateway imapGateway) {
    // The module's result goes to Preconditions.checkNotNull with the non-@Nullable @Provides message, so
    // providerViewerMessageInteractor is expected to always return an interactor.
    IMailViewerContract.IMessageInteractor interactor = instance.providerViewerMessageInteractor(dbMessageRepository, imapGateway);
    // On null, checkNotNull throws a NullPointerException with this message instead of returning.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
