/*
 * Supplies AccountsHelper: get() resolves the account database, current mailbox and smart
 * repository providers, passes them to the module's provideAccountHelper and null-checks the
 * result. The module method is unscoped, so each get() here yields a new helper, matching how the
 * binding is declared.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountHelperFactory implements Factory<AccountsHelper> {
    private final AccountModule module;
    private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;
    private final Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider;
    private final Provider<ISmartRepository> smartRepositoryProvider;

    /**
     * Keeps the providers without calling them.
     */
    public AccountModule_ProvideAccountHelperFactory(AccountModule module, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider, Provider<ISmartRepository> smartRepositoryProvider) {
        this.module = module;
        this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
        this.currentRepositoryProvider = currentRepositoryProvider;
        this.smartRepositoryProvider = smartRepositoryProvider;
    }

    /**
     * Does no caching, consistent with the unscoped module method.
     */
    @Override
    public AccountsHelper get() {
        return provideInstance(module, dbAccountRepositoryProvider, currentRepositoryProvider, smartRepositoryProvider);
    }

    /**
     * Resolves the account repository, then the current mailbox repository, then the smart
     * repository, before calling the proxy.
     */
    public static AccountsHelper provideInstance(AccountModule module, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider, Provider<ISmartRepository> smartRepositoryProvider) {
        return proxyProvideAccountHelper(module, dbAccountRepositoryProvider.get(), currentRepositoryProvider.get(), smartRepositoryProvider.get());
    }

    /**
     * Static creation equivalent to the constructor.
     */
    public static AccountModule_ProvideAccountHelperFactory create(AccountModule module, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider, Provider<ISmartRepository> smartRepositoryProvider) {
        return new AccountModule_ProvideAccountHelperFactory(module, dbAccountRepositoryProvider, currentRepositoryProvider, smartRepositoryProvider);
    }

    /**
     * Works with resolved objects, so a helper can be built without providers.
     */
    public static AccountsHelper proxyProvideAccountHelper(AccountModule instance, IDBAccountRepository accountRepository, ICurrentMailboxInfoRepository currentMailboxInfoRepository, ISmartRepository smartRepository) {
        // The result is passed to Preconditions.checkNotNull with the non-null message.
        return Preconditions.checkNotNull(instance.provideAccountHelper(accountRepository, currentMailboxInfoRepository, smartRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
