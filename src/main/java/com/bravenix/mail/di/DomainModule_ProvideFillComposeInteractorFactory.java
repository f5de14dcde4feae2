/*
 * Supplies the compose fill interactor by resolving the Context provider and passing the result to
 * DomainModule.provideFillComposeInteractor, rejecting a null result.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.compose.IComposeContractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The produced type is the nested IComposeContractor.IFillComposeInteractor interface, so
 * consumers depend on that contract and not on a concrete class.
 */
public final class DomainModule_ProvideFillComposeInteractorFactory implements Factory<IComposeContractor.IFillComposeInteractor> {
  private final DomainModule module;

  /**
   * The Context is fetched from its provider on each get call rather than captured when the
   * factory is built.
   */
  private final Provider<Context> contextProvider;

  public DomainModule_ProvideFillComposeInteractorFactory(DomainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DomainModule_ProvideFillComposeInteractorFactory create(DomainModule module, Provider<Context> contextProvider) {
    return new DomainModule_ProvideFillComposeInteractorFactory(module, contextProvider);
  }

  /** Proxies {@link DomainModule#provideFillComposeInteractor(Context)}. */
  public static IComposeContractor.IFillComposeInteractor proxyProvideFillComposeInteractor(DomainModule instance, Context context) {
    IComposeContractor.IFillComposeInteractor provided = instance.provideFillComposeInteractor(context);
    // A null interactor from the module method raises a NullPointerException with this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public IComposeContractor.IFillComposeInteractor get() {
    return provideInstance(module, contextProvider);
  }

  public static IComposeContractor.IFillComposeInteractor provideInstance(DomainModule module, Provider<Context> contextProvider2) {
    // Resolves the Context once per call and hands it directly to the module method.
    return proxyProvideFillComposeInteractor(module, contextProvider2.get());
  }
}
