/*
 * Supplies the ConnectivityManager binding by calling AppModule.ConnectivityManager with a context
 * fetched from its provider. get() goes through provideInstance, which resolves the context, and
 * then proxyConnectivityManager, which calls the module and rejects a null result. The factory
 * caches nothing, so every get() repeats the module call.
 */
package com.bravenix.mail.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ConnectivityManagerFactory implements
        Factory<ConnectivityManager> {
  private final AppModule module;

  /**
   * Context is resolved lazily, on each get(), rather than when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ConnectivityManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(module, contextProvider);
  }

  public static AppModule_ConnectivityManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    return proxyConnectivityManager(module, contextProvider.get());
  }

  public static ConnectivityManager proxyConnectivityManager(AppModule module, Context context) {
    ConnectivityManager manager = module.ConnectivityManager(context);
    // getSystemService can return null. This check throws NullPointerException with the message
    // shown instead of passing null to injection sites.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
