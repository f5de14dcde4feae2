/*
 * Supplies a MainActivityInitializer from AppModule.provideMainActivityInitializer, which takes no
 * arguments, so the module is the factory's only state. Each get() runs through provideInstance
 * and the proxy method and calls the module method again, and a null result throws a
 * NullPointerException.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.initializers.MainActivityInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMainActivityInitializerFactory implements Factory<MainActivityInitializer> {
  private final AppModule module;

  public AppModule_ProvideMainActivityInitializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MainActivityInitializer get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideMainActivityInitializerFactory create(AppModule module) {
    return new AppModule_ProvideMainActivityInitializerFactory(module);
  }

  public static MainActivityInitializer provideInstance(AppModule module) {
    return proxyProvideMainActivityInitializer(module);
  }

  public static MainActivityInitializer proxyProvideMainActivityInitializer(AppModule instance) {
    MainActivityInitializer initializer = instance.provideMainActivityInitializer();
    // The module method is declared non-nullable, so null is rejected here.
    Preconditions.checkNotNull(initializer, "Cannot return null from a non-@Nullable @Provides method");
    return initializer;
  }
}
