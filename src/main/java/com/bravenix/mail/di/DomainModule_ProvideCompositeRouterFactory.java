/*
 * Supplies the ComposeRouter by resolving the analytics gateway, current-mailbox repository and
 * resource interactor and passing them to DomainModule.provideCompositeRouter. Calls flow from get
 * to provideInstance to the proxy, where the module method runs and a null result is rejected. The
 * factory holds only the module and the three providers and keeps no built router between calls.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.compose.activity.view.ComposeRouter;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideCompositeRouterFactory implements Factory<ComposeRouter> {
  private final DomainModule module;

  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  /**
   * The providers are kept unresolved, so the three dependencies are only fetched when get runs.
   */
  public DomainModule_ProvideCompositeRouterFactory(DomainModule module, Provider<AnalyticsGateway> analyticsGatewayProvider, Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider, Provider<IResourceInteractor> resourceInteractorProvider) {
    this.module = module;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.currentMailboxInfoRepositoryProvider = currentMailboxInfoRepositoryProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  public static DomainModule_ProvideCompositeRouterFactory create(DomainModule module, Provider<AnalyticsGateway> analyticsGatewayProvider, Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider, Provider<IResourceInteractor> resourceInteractorProvider) {
    return new DomainModule_ProvideCompositeRouterFactory(module, analyticsGatewayProvider, currentMailboxInfoRepositoryProvider, resourceInteractorProvider);
  }

  /** Proxies {@link DomainModule#provideCompositeRouter(AnalyticsGateway, ICurrentMailboxInfoRepository, IResourceInteractor)}. */
  public static ComposeRouter proxyProvideCompositeRouter(DomainModule instance, AnalyticsGateway analyticsGateway, ICurrentMailboxInfoRepository currentMailboxInfoRepository, IResourceInteractor resourceInteractor) {
    // The router is built only here; both get and provideInstance end in this call.
    ComposeRouter provided = instance.provideCompositeRouter(analyticsGateway, currentMailboxInfoRepository, resourceInteractor);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public ComposeRouter get() {
    return provideInstance(module, analyticsGatewayProvider, currentMailboxInfoRepositoryProvider, resourceInteractorProvider);
  }

  public static ComposeRouter provideInstance(DomainModule module, Provider<AnalyticsGateway> analyticsGatewayProvider2, Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider3, Provider<IResourceInteractor> resourceInteractorProvider4) {
    // Each call resolves all three providers in this order before the module method runs. If one
    // of them throws, no router is built.
    return proxyProvideCompositeRouter(module, analyticsGatewayProvider2.get(), currentMailboxInfoRepositoryProvider3.get(), resourceInteractorProvider4.get());
  }
}
