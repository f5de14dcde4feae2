/*
 * Dagger Factory for LdapContactSuggestionRepository: it pulls an ILDAPService and an
 * IDBAccountRepository from their providers and hands both to
 * ImapModule.provideContanctSuggestionRepository. get goes through provideInstance, which resolves
 * the providers, and then through proxyProvideContanctSuggestionRepository, which makes the module
 * call and rejects null. The module, the LDAP service provider and the account repository provider
 * are fixed at construction and never change.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.contacts.model.net.ILDAPService;
import com.bravenix.mail.contacts.model.repo.contacts.LdapContactSuggestionRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImapModule_ProvideContanctSuggestionRepositoryFactory implements Factory<LdapContactSuggestionRepository> {
    private final ImapModule module;

    private final Provider<ILDAPService> ldapServiceProvider;

    private final Provider<IDBAccountRepository> accountRepositoryProvider;

    public ImapModule_ProvideContanctSuggestionRepositoryFactory(ImapModule module, Provider<ILDAPService> ldapServiceProvider, Provider<IDBAccountRepository> accountRepositoryProvider) {
        this.module = module;
        this.ldapServiceProvider = ldapServiceProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public LdapContactSuggestionRepository get() {
        return provideInstance(module, ldapServiceProvider, accountRepositoryProvider);
    }

    public static LdapContactSuggestionRepository provideInstance(ImapModule module, Provider<ILDAPService> ldapServiceProvider, Provider<IDBAccountRepository> accountRepositoryProvider) {
        // The LDAP service provider is resolved before the account repository provider, matching
        // the order of the module method's parameters.
        return proxyProvideContanctSuggestionRepository(module, ldapServiceProvider.get(), accountRepositoryProvider.get());
    }

    /**
     * Builds the factory without resolving anything, so the LDAP service is not created until the
     * first get.
     */
    public static ImapModule_ProvideContanctSuggestionRepositoryFactory create(ImapModule module, Provider<ILDAPService> ldapServiceProvider, Provider<IDBAccountRepository> accountRepositoryProvider) {
        return new ImapModule_ProvideContanctSuggestionRepositoryFactory(module, ldapServiceProvider, accountRepositoryProvider);
    }

    /**
     * The module method builds a new LdapContactSuggestionRepository each time it is called; this
     * proxy adds only the null check.
     */
    public static LdapContactSuggestionRepository proxyProvideContanctSuggestionRepository(ImapModule instance, ILDAPService ldapService, IDBAccountRepository idbAccountRepository) {
        LdapContactSuggestionRepository repository = instance.provideContanctSuggestionRepository(ldapService, idbAccountRepository);
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
