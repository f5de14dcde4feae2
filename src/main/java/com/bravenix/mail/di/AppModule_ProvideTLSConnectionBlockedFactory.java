/*
 * Wraps AppModule.provideTLSConnectionBlocked as a Dagger Factory. get() calls provideInstance,
 * which calls proxyProvideTLSConnectionBlocked, which asks the module for the object and throws
 * NullPointerException if it is null.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.tls.TLSConnectionBlocked;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTLSConnectionBlockedFactory implements Factory<TLSConnectionBlocked> {
  private final AppModule module;

  public AppModule_ProvideTLSConnectionBlockedFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideTLSConnectionBlockedFactory create(AppModule module) {
    return new AppModule_ProvideTLSConnectionBlockedFactory(module);
  }

  public static TLSConnectionBlocked provideInstance(AppModule module) {
    return proxyProvideTLSConnectionBlocked(module);
  }

  public static TLSConnectionBlocked proxyProvideTLSConnectionBlocked(AppModule instance) {
    TLSConnectionBlocked connectionBlocked = instance.provideTLSConnectionBlocked();
    // The module method is not marked @Nullable, so a null result fails here with this message and
    // is not returned.
    Preconditions.checkNotNull(connectionBlocked, "Cannot return null from a non-@Nullable @Provides method");
    return connectionBlocked;
  }

  @Override
  public TLSConnectionBlocked get() {
    return provideInstance(module);
  }
}
