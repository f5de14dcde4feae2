package com.bravenix.mail.di;

import com.bravenix.remote.interceptor.Interceptors;

import dagger.a.b;
import dagger.a.d_2;

/**
 * Needs only the module. Each get() calls provideMessageInterceptors again, and this class does
 * not hold the Interceptors it returns.
 */
public final class AppModule_ProvideMessageInterceptorsFactory implements b<Interceptors> {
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
    d_2.a(interceptors, "Cannot return null from a non-@Nullable @Provides method");
    return interceptors;
  }
}
