/*
 * Builds an AvatarRepository for injection by taking a Context from its provider and passing it to
 * AccountModule.provideAvatarRepository. get() goes through provideInstance to the proxy method,
 * which rejects a null result from the module. Nothing is cached here, so each get() resolves a
 * Context and calls the module again.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.contactsync.domain.protocol.AvatarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAvatarRepositoryFactory implements Factory<AvatarRepository> {
  private final AccountModule module;

  private final Provider<Context> contextProvider;

  public AccountModule_ProvideAvatarRepositoryFactory(AccountModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AvatarRepository get() {
    return provideInstance(module, contextProvider);
  }

  public static AccountModule_ProvideAvatarRepositoryFactory create(AccountModule module,
      Provider<Context> contextProvider) {
    return new AccountModule_ProvideAvatarRepositoryFactory(module, contextProvider);
  }

  public static AvatarRepository provideInstance(AccountModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved only at this point, so its provider is consulted once per get() and
    // never at construction.
    return proxyProvideAvatarRepository(module, contextProvider.get());
  }

  public static AvatarRepository proxyProvideAvatarRepository(AccountModule instance,
      Context context) {
    return Preconditions.<AvatarRepository>checkNotNull(instance.provideAvatarRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
