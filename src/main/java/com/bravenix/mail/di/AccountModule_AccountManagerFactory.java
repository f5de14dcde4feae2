/*
 * Supplies the AccountManager binding: get() resolves the Context provider, calls the module's
 * AccountManager method and rejects a null result.
 */
package com.bravenix.mail.di;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_AccountManagerFactory implements Factory<AccountManager> {
    private final AccountModule module;

    private final Provider<Context> contextProvider;

    public AccountModule_AccountManagerFactory(AccountModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AccountManager get() {
        return provideInstance(module, contextProvider);
    }

    public static AccountManager provideInstance(AccountModule module, Provider<Context> contextProvider) {
        return proxyAccountManager(module, contextProvider.get());
    }

    /**
     * Static counterpart of the constructor, storing the providers without calling them.
     */
    public static AccountModule_AccountManagerFactory create(AccountModule module, Provider<Context> contextProvider) {
        return new AccountModule_AccountManagerFactory(module, contextProvider);
    }

    /**
     * Takes a ready Context instead of a provider, so it can be called without one.
     */
    public static AccountManager proxyAccountManager(AccountModule instance, Context context) {
        // The module result goes to Preconditions.checkNotNull along with a message that a non-@Nullable method must
        // not return null.
        return Preconditions.checkNotNull(instance.AccountManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
