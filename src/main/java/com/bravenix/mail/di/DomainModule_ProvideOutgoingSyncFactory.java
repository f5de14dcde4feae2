/*
 * Provides OutgoingSync by passing an Android Context to DomainModule.provideOutgoingSync. get()
 * resolves the context through provideInstance, and the proxy method rejects a null result.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.service.OutgoingSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideOutgoingSyncFactory implements Factory<OutgoingSync> {
  private final DomainModule module;

  /**
   * The Context is fetched from this provider on each get(), never at construction.
   */
  private final Provider<Context> contextProvider;

  public DomainModule_ProvideOutgoingSyncFactory(
      DomainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DomainModule_ProvideOutgoingSyncFactory create(
      DomainModule module, Provider<Context> contextProvider) {
    return new DomainModule_ProvideOutgoingSyncFactory(module, contextProvider);
  }

  public static OutgoingSync provideInstance(
      DomainModule module, Provider<Context> contextProvider) {
    return proxyProvideOutgoingSync(module, contextProvider.get());
  }

  public static OutgoingSync proxyProvideOutgoingSync(DomainModule instance, Context context) {
    // The module result goes to Preconditions.checkNotNull with the null-return message.
    return Preconditions.checkNotNull(
        instance.provideOutgoingSync(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching happens here. Each call resolves the context again and calls the module method
   * again, so this factory alone hands out whatever that method returns on each call.
   */
  @Override
  public OutgoingSync get() {
    return provideInstance(module, contextProvider);
  }
}
