/*
 * Supplies an IMailViewerContract.IAnalyticsInteractor built by
 * DomainModule.provideViwerAnalyticsInteractor from an AnalyticsGateway. get() and provideInstance
 * resolve the gateway Provider and pass its value to proxyProvideViwerAnalyticsInteractor, which
 * calls the module and throws if it returns null. Nothing is cached, so every request resolves the
 * gateway again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.viewer.IMailViewerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideViwerAnalyticsInteractorFactory implements Factory<IMailViewerContract.IAnalyticsInteractor> {
  private final DomainModule module;

  /**
   * The only dependency; it is resolved on each get(), never at construction.
   */
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  public DomainModule_ProvideViwerAnalyticsInteractorFactory(DomainModule module,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    this.module = module;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  @Override
  public IMailViewerContract.IAnalyticsInteractor get() {
    return proxyProvideViwerAnalyticsInteractor(module, analyticsGatewayProvider.get());
  }

  public static DomainModule_ProvideViwerAnalyticsInteractorFactory create(DomainModule module,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return new DomainModule_ProvideViwerAnalyticsInteractorFactory(module, analyticsGatewayProvider);
  }
  public static IMailViewerContract.IAnalyticsInteractor provideInstance(DomainModule module,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return proxyProvideViwerAnalyticsInteractor(module, analyticsGatewayProvider.get());
  }

  /**
   * Can be called directly with a gateway already in hand, bypassing the Provider.
   */
  public static IMailViewerContract.IAnalyticsInteractor proxyProvideViwerAnalyticsInteractor(DomainModule instance,
      AnalyticsGateway analyticsGateway) {
    IMailViewerContract.IAnalyticsInteractor interactor = instance.provideViwerAnalyticsInteractor(analyticsGateway);
    // A null interactor makes checkNotNull throw a NullPointerException with this message.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
