/*
 * Supplies the module's stored Context. get() runs provideInstance and then proxyContext, and
 * throws NullPointerException if the module's field is null.
 */
package com.bravenix.mail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static AppModule_ContextFactory create(AppModule module) {
    return new AppModule_ContextFactory(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyContext(module);
  }

  /**
   * Reads the field through context() on every call and keeps no copy of it.
   */
  public static Context proxyContext(AppModule module) {
    Context context = module.context();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
