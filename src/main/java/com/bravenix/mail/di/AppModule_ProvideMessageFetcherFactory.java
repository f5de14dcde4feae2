/*
 * Supplies a MessageFetcher by calling AppModule.provideMessageFetcher with a Context taken from
 * contextProvider. Each get() fetches the Context and calls the module method anew. The proxy
 * method turns a null result into a NullPointerException.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.domain.message.MessageFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMessageFetcherFactory implements Factory<MessageFetcher> {
  private final AppModule module;

  /**
   * Resolved only inside provideInstance, once per call, so the Context a fetcher receives is
   * whatever the provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideMessageFetcherFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageFetcher get() {
    return provideInstance(module, contextProvider);
  }

  public static AppModule_ProvideMessageFetcherFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideMessageFetcherFactory(module, contextProvider);
  }

  public static MessageFetcher provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideMessageFetcher(module, contextProvider.get());
  }

  public static MessageFetcher proxyProvideMessageFetcher(AppModule instance, Context context) {
    MessageFetcher fetcher = instance.provideMessageFetcher(context);
    // A null fetcher from the module fails here with this message rather than later at the point
    // of use.
    Preconditions.checkNotNull(fetcher, "Cannot return null from a non-@Nullable @Provides method");
    return fetcher;
  }
}
