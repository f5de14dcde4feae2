/*
 * Assembles PSNBackendManagerInteractor objects from five collaborators: a
 * PSNBackendManagerGateway, an IResourceInteractor, an IDBAccountRepository, an IPrivateDataStore
 * and an AnalyticsGateway. Each arrives through its own Provider held in a final field. get hands
 * all five Providers to provide, which resolves them and passes the values to proxyProvide. There
 * the AppModule2 instance's providePSNBackendManagerInteractor builds the interactor, and a null
 * result is rejected. Nothing is cached, so every get call resolves all five dependencies again
 * and asks the module for a new result.
 */
package mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerGateway;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PSNBackendManagerInteractorFactory implements
                                                      Factory<PSNBackendManagerInteractor> {
  private final AppModule2 component;
  private final Provider<PSNBackendManagerGateway> gatewayProvider;
  private final Provider<IResourceInteractor> resourceInteractorProvider;
  private final Provider<IDBAccountRepository> repositoryProvider;
  private final Provider<IPrivateDataStore> dataStoreProvider;
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  /**
   * Stores the Providers without calling them, so building this factory triggers no dependency
   * construction. Resolution waits until get or provide runs.
   */
  public PSNBackendManagerInteractorFactory(AppModule2 component,
                                            Provider<PSNBackendManagerGateway> gatewayProvider,
                                            Provider<IResourceInteractor> resourceInteractorProvider,
                                            Provider<IDBAccountRepository> repositoryProvider,
                                            Provider<IPrivateDataStore> dataStoreProvider,
                                            Provider<AnalyticsGateway> analyticsGatewayProvider) {
    this.component = component;
    this.gatewayProvider = gatewayProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  /**
   * Static alternative to the constructor, taking the same six arguments in the same order and
   * passing them through unchanged.
   */
  public static PSNBackendManagerInteractorFactory create(AppModule2 component,
                                                          Provider<PSNBackendManagerGateway> gatewayProvider,
                                                          Provider<IResourceInteractor> resourceInteractorProvider,
                                                          Provider<IDBAccountRepository> repositoryProvider,
                                                          Provider<IPrivateDataStore> dataStoreProvider,
                                                          Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return new PSNBackendManagerInteractorFactory(component, gatewayProvider,
                                                  resourceInteractorProvider, repositoryProvider,
                                                  dataStoreProvider, analyticsGatewayProvider);
  }

  public static PSNBackendManagerInteractor provide(AppModule2 component,
                                                    Provider<PSNBackendManagerGateway> gatewayProvider,
                                                    Provider<IResourceInteractor> resourceInteractorProvider,
                                                    Provider<IDBAccountRepository> repositoryProvider,
                                                    Provider<IPrivateDataStore> dataStoreProvider,
                                                    Provider<AnalyticsGateway> analyticsGatewayProvider) {
    // Java evaluates these get calls left to right, so dependencies resolve in this order:
    // gateway, resource interactor, account repository, private data store, then analytics
    // gateway. For example, if the third provider throws, the first two values have already been
    // obtained and the last two are never requested.
    return proxyProvide(component, gatewayProvider.get(), resourceInteractorProvider.get(),
                        repositoryProvider.get(), dataStoreProvider.get(),
                        analyticsGatewayProvider.get());
  }

  public static PSNBackendManagerInteractor proxyProvide(AppModule2 component,
                                                         PSNBackendManagerGateway gateway,
                                                         IResourceInteractor resourceInteractor,
                                                         IDBAccountRepository repository,
                                                         IPrivateDataStore dataStore,
                                                         AnalyticsGateway analyticsGateway) {
    // The values reach the module in the same order they were resolved. A null interactor becomes
    // a NullPointerException with the message below.
    return Preconditions
    .checkNotNull(component.providePSNBackendManagerInteractor(gateway, resourceInteractor,
                                                               repository, dataStore,
                                                               analyticsGateway),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PSNBackendManagerInteractor get() {
    // Passes the stored Providers rather than resolved values, so each call resolves every
    // dependency again.
    return provide(component, gatewayProvider, resourceInteractorProvider, repositoryProvider,
                   dataStoreProvider, analyticsGatewayProvider);
  }
}
