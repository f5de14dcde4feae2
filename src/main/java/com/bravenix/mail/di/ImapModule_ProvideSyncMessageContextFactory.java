package com.bravenix.mail.di;

import com.bravenix.newmail.domain.sync.strategies.SyncMessageContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SyncMessageContext by passing an injected SyncMessageContext through
 * ImapModule.provideSyncMessageContext, so input and output share one type.
 */
public final class ImapModule_ProvideSyncMessageContextFactory implements Factory<SyncMessageContext> {
  private final ImapModule module;

  private final Provider<SyncMessageContext> syncMessageContextProvider;

  public ImapModule_ProvideSyncMessageContextFactory(
      ImapModule module, Provider<SyncMessageContext> syncMessageContextProvider) {
    this.module = module;
    this.syncMessageContextProvider = syncMessageContextProvider;
  }

  @Override
  public SyncMessageContext get() {
    return provideInstance(module, syncMessageContextProvider);
  }

  public static ImapModule_ProvideSyncMessageContextFactory create(
      ImapModule module, Provider<SyncMessageContext> syncMessageContextProvider) {
    return new ImapModule_ProvideSyncMessageContextFactory(module, syncMessageContextProvider);
  }

  /**
   * The input is resolved on every call, so repeated get() calls may yield distinct contexts
   * unless the input binding is scoped.
   */
  public static SyncMessageContext provideInstance(
      ImapModule module, Provider<SyncMessageContext> syncMessageContextProvider) {
    return proxyProvideSyncMessageContext(module, syncMessageContextProvider.get());
  }

  public static SyncMessageContext proxyProvideSyncMessageContext(
      ImapModule instance, SyncMessageContext syncMessageContext) {
    return Preconditions.checkNotNull(
        instance.provideSyncMessageContext(syncMessageContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
