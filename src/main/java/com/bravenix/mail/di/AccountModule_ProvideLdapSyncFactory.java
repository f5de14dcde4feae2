/*
 * Creates a Sync by passing a Context from its provider to AccountModule.provideLdapSync. get()
 * runs provideInstance, which resolves the Context and calls the proxy method. The proxy method
 * checks the result for null. Every get() repeats the module call, because no Sync is stored here.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.contactsync.domain.protocol.Sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideLdapSyncFactory implements Factory<Sync> {
  private final AccountModule module;

  private final Provider<Context> contextProvider;

  public AccountModule_ProvideLdapSyncFactory(AccountModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Sync get() {
    return provideInstance(module, contextProvider);
  }

  public static AccountModule_ProvideLdapSyncFactory create(AccountModule module,
      Provider<Context> contextProvider) {
    return new AccountModule_ProvideLdapSyncFactory(module, contextProvider);
  }

  public static Sync provideInstance(AccountModule module, Provider<Context> contextProvider) {
    // The Context is obtained only when an instance is requested, once per call.
    return proxyProvideLdapSync(module, contextProvider.get());
  }

  public static Sync proxyProvideLdapSync(AccountModule instance, Context context) {
    return Preconditions.<Sync>checkNotNull(instance.provideLdapSync(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
