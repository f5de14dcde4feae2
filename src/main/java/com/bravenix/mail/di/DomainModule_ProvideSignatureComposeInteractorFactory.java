/*
 * Supplies an IComposeContractor.ISignatureComposeInteractor by calling the module's no-argument
 * provideSignatureComposeInteractor on every request and rejecting a null result. The factory
 * holds only the module, and create, provideInstance and get all end in the same static proxy
 * method.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.IComposeContractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideSignatureComposeInteractorFactory implements Factory<IComposeContractor.ISignatureComposeInteractor> {
  private final DomainModule module;

  public DomainModule_ProvideSignatureComposeInteractorFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IComposeContractor.ISignatureComposeInteractor get() {
    return proxyProvideSignatureComposeInteractor(module);
  }

  public static DomainModule_ProvideSignatureComposeInteractorFactory create(DomainModule module) {
    return new DomainModule_ProvideSignatureComposeInteractorFactory(module);
  }
  public static IComposeContractor.ISignatureComposeInteractor provideInstance(DomainModule module) {
    return proxyProvideSignatureComposeInteractor(module);
  }

  public static IComposeContractor.ISignatureComposeInteractor proxyProvideSignatureComposeInteractor(DomainModule instance) {
    // No Providers are involved, so the module method is the only source of the interactor and is
    // called again for each request.
    IComposeContractor.ISignatureComposeInteractor interactor = instance.provideSignatureComposeInteractor();
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
