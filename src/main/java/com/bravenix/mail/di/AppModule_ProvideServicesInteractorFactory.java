/*
 * Supplies a ServicesInteractor to Dagger by calling AppModule.provideServicesInteractor with a
 * Context taken from a provider. get() forwards to provideInstance, which resolves the Context and
 * hands it to proxyProvideServicesInteractor, which makes the module call and rejects a null
 * result.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.newmail.domain.services.ServicesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideServicesInteractorFactory implements Factory<ServicesInteractor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideServicesInteractorFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideServicesInteractorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideServicesInteractorFactory(module, contextProvider);
  }

  public static ServicesInteractor provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched from its provider on every call rather than at construction, so each
    // new interactor is built from whatever that provider returns at that moment.
    return proxyProvideServicesInteractor(module, contextProvider.get());
  }

  public static ServicesInteractor proxyProvideServicesInteractor(AppModule instance,
      Context context) {
    ServicesInteractor servicesInteractor = instance.provideServicesInteractor(context);
    // A null from the module throws NullPointerException with this message instead of passing null
    // into the graph.
    Preconditions.checkNotNull(servicesInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return servicesInteractor;
  }

  @Override
  public ServicesInteractor get() {
    return provideInstance(module, contextProvider);
  }
}
