/*
 * Supplies IResourceInteractor by resolving a Context and calling
 * ResourceModule.provideResourceInteractor, going through get(), provideInstance and
 * proxyProvideResourceInteractor. The factory keeps no instance. A null from the module becomes a
 * NullPointerException.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourceModule_ProvideResourceInteractorFactory implements Factory<IResourceInteractor> {
  private final ResourceModule module;

  private final Provider<Context> contextProvider;

  public ResourceModule_ProvideResourceInteractorFactory(
      ResourceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IResourceInteractor get() {
    return provideInstance(module, contextProvider);
  }

  public static ResourceModule_ProvideResourceInteractorFactory create(
      ResourceModule module, Provider<Context> contextProvider) {
    return new ResourceModule_ProvideResourceInteractorFactory(module, contextProvider);
  }

  public static IResourceInteractor provideInstance(
      ResourceModule module, Provider<Context> contextProvider) {
    // Called directly, this creates a new ResourceInteractor each time; a shared instance relies
    // on the singleton scope applied around this factory.
    return proxyProvideResourceInteractor(module, contextProvider.get());
  }

  public static IResourceInteractor proxyProvideResourceInteractor(
      ResourceModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideResourceInteractor(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
