/*
 * Supplies IDataCryptographer by resolving a Context and passing it to
 * CryptographerModule.provideDataCryptographer. The API-level choice of implementation happens
 * inside that module method. get() forwards to provideInstance, which calls
 * proxyProvideDataCryptographer, and that method rejects null.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.database.crypt.cryptographer.IDataCryptographer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryptographerModule_ProvideDataCryptographerFactory
    implements Factory<IDataCryptographer> {
  private final CryptographerModule module;

  private final Provider<Context> contextProvider;

  public CryptographerModule_ProvideDataCryptographerFactory(
      CryptographerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CryptographerModule_ProvideDataCryptographerFactory create(
      CryptographerModule module, Provider<Context> contextProvider) {
    return new CryptographerModule_ProvideDataCryptographerFactory(module, contextProvider);
  }

  public static IDataCryptographer provideInstance(
      CryptographerModule module, Provider<Context> contextProvider) {
    // The Context is resolved once per request and handed to the module method.
    return proxyProvideDataCryptographer(module, contextProvider.get());
  }

  public static IDataCryptographer proxyProvideDataCryptographer(
      CryptographerModule instance, Context context) {
    // A null cryptographer causes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideDataCryptographer(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IDataCryptographer get() {
    return provideInstance(module, contextProvider);
  }
}
