/*
 * Assembles a PSNBackendManagerInteractor from five collaborators: the backend gateway, a resource
 * interactor, the account database repository, the private data store and the analytics gateway.
 * The constructor and create only capture the module and the five providers. On get,
 * provideInstance resolves each provider in parameter order and passes the values to
 * AppModule.providePBMInteractor, and the result is null-checked before it is returned. Nothing is
 * cached here, so each get call asks the module for an interactor again unless the module or the
 * providers reuse instances themselves.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerGateway;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePBMInteractorFactory implements Factory<PSNBackendManagerInteractor> {
  private final AppModule module;

  private final Provider<PSNBackendManagerGateway> psnBackendManagerGatewayProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  /**
   * The five provider fields match the module method's parameters one to one. Adding a dependency
   * there means adding a field, a constructor parameter, a create parameter and a provideInstance
   * argument, each in the same position.
   */
  private final Provider<IDBAccountRepository> idbAccountRepositoryProvider;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  public AppModule_ProvidePBMInteractorFactory(AppModule module,
      Provider<PSNBackendManagerGateway> psnBackendManagerGatewayProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<IDBAccountRepository> idbAccountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    this.module = module;
    this.psnBackendManagerGatewayProvider = psnBackendManagerGatewayProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.idbAccountRepositoryProvider = idbAccountRepositoryProvider;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  public static AppModule_ProvidePBMInteractorFactory create(AppModule module,
      Provider<PSNBackendManagerGateway> psnBackendManagerGatewayProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<IDBAccountRepository> idbAccountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return new AppModule_ProvidePBMInteractorFactory(module, psnBackendManagerGatewayProvider, resourceInteractorProvider, idbAccountRepositoryProvider, privateDataStoreProvider, analyticsGatewayProvider);
  }

  public static PSNBackendManagerInteractor provideInstance(AppModule module,
      Provider<PSNBackendManagerGateway> psnBackendManagerGatewayProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<IDBAccountRepository> idbAccountRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    // Each provider is resolved here, in the listed order, on every call. If one of them throws,
    // the later ones are not resolved and the module method is never called.
    return proxyProvidePBMInteractor(module, psnBackendManagerGatewayProvider.get(), resourceInteractorProvider.get(), idbAccountRepositoryProvider.get(), privateDataStoreProvider.get(), analyticsGatewayProvider.get());
  }

  public static PSNBackendManagerInteractor proxyProvidePBMInteractor(AppModule instance,
      PSNBackendManagerGateway gateway, IResourceInteractor resourceInteractor, IDBAccountRepository accountRepository,
      IPrivateDataStore privateDataStore, AnalyticsGateway analyticsGateway) {
    PSNBackendManagerInteractor interactor = instance.providePBMInteractor(gateway, resourceInteractor, accountRepository, privateDataStore, analyticsGateway);
    // Rejects a null interactor with a NullPointerException carrying this message.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }

  @Override
  public PSNBackendManagerInteractor get() {
    // Passes the stored providers rather than their values, so resolution happens inside
    // provideInstance.
    return provideInstance(module, psnBackendManagerGatewayProvider, resourceInteractorProvider, idbAccountRepositoryProvider, privateDataStoreProvider, analyticsGatewayProvider);
  }
}
