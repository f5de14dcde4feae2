/*
 * Supplies an Interceptors object from AppModule.provideMessageInterceptors, which takes no
 * dependencies, so the factory stores only the module. get() passes through provideInstance to the
 * proxy method on each call, and a null result throws a NullPointerException.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.interceptor.Interceptors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMessageInterceptorsFactory implements Factory<Interceptors> {
  private final AppModule module;

  public AppModule_ProvideMessageInterceptorsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Interceptors get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideMessageInterceptorsFactory create(AppModule module) {
    return new AppModule_ProvideMessageInterceptorsFactory(module);
  }

  public static Interceptors provideInstance(AppModule module) {
    return proxyProvideMessageInterceptors(module);
  }

  public static Interceptors proxyProvideMessageInterceptors(AppModule instance) {
    Interceptors interceptors = instance.provideMessageInterceptors();
    // This is the single check applied to the module's Interceptors result.
    Preconditions.checkNotNull(interceptors, "Cannot return null from a non-@Nullable @Provides method");
    return interceptors;
  }
}
