/*
 * Supplies an AccountRepository, from the remote repositories package, built from the local
 * IDBAccountRepository. get() passes the module and the repository provider to provideInstance,
 * which resolves the repository and calls proxyProvideAccountRepository. That method calls the
 * DomainModule's provideAccountRepository and throws on a null result. Each get() runs the
 * provider and the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.remote.repositories.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
    private final DomainModule module;

    /**
     * This provider yields the database-side IDBAccountRepository, not an AccountRepository; the
     * factory produces the latter.
     */
    private final Provider<IDBAccountRepository> accountRepositoryProvider;

    public DomainModule_ProvideAccountRepositoryFactory(DomainModule module,
            Provider<IDBAccountRepository> accountRepositoryProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public AccountRepository get() {
        return provideInstance(
                module,
                accountRepositoryProvider);
    }

    public static DomainModule_ProvideAccountRepositoryFactory create(DomainModule module,
            Provider<IDBAccountRepository> accountRepositoryProvider) {
    return new DomainModule_ProvideAccountRepositoryFactory(
                module,
                accountRepositoryProvider);
    }

    public static AccountRepository provideInstance(final DomainModule module,
            Provider<IDBAccountRepository> accountRepositoryProvider) {
        return proxyProvideAccountRepository(
                module,
                accountRepositoryProvider.get());
    }

    /**
     * The input repository is forwarded unchecked, and only the module's result is tested for
     * null.
     */
    public static AccountRepository proxyProvideAccountRepository(final DomainModule instance,
            IDBAccountRepository accountRepository) {
        AccountRepository repository = instance.provideAccountRepository(accountRepository);
        // The result is passed to Preconditions.checkNotNull with the non-@Nullable message before it is returned.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
