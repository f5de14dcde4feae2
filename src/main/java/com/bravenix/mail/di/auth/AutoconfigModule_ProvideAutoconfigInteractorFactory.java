/*
 * Supplies AutoconfigInteractor by resolving four providers and passing their values to
 * AutoconfigModule.provideAutoconfigInteractor, which builds a PSNAutoconfigInteractor. get()
 * calls provideInstance, which resolves the providers in argument order (account repository, data
 * store, gateway, security-type repository) and then calls the static proxy. The proxy turns a
 * null module result into NullPointerException. Nothing is cached, so each get() re-resolves every
 * provider and yields a new interactor.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.auth.domain.interactor.autoconfig.AutoconfigInteractor;
import com.bravenix.mail.auth.model.gateway.autoconfig.IAutoConfigGateway;
import com.bravenix.mail.auth.model.repo.security.ISecurityTypeRepository;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoconfigModule_ProvideAutoconfigInteractorFactory implements Factory<AutoconfigInteractor> {
    private final AutoconfigModule module;

    /**
     * The four providers are stored unresolved at construction, so a failing provider shows up
     * only when get() runs.
     */
    private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

    private final Provider<IPrivateDataStore> dataStoreProvider;

    private final Provider<IAutoConfigGateway> autoConfigGatewayProvider;

    private final Provider<ISecurityTypeRepository> securityTypeRepositoryProvider;

    public AutoconfigModule_ProvideAutoconfigInteractorFactory(AutoconfigModule module,
            Provider<IDBAccountRepository> dbAccountRepositoryProvider,
            Provider<IPrivateDataStore> dataStoreProvider,
            Provider<IAutoConfigGateway> autoConfigGatewayProvider,
            Provider<ISecurityTypeRepository> securityTypeRepositoryProvider) {
        this.module = module;
        this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.autoConfigGatewayProvider = autoConfigGatewayProvider;
        this.securityTypeRepositoryProvider = securityTypeRepositoryProvider;
    }

    /**
     * Each call builds a new interactor, because neither this factory nor the module keeps one.
     */
    @Override public AutoconfigInteractor get() {
        return provideInstance(module, dbAccountRepositoryProvider, dataStoreProvider, autoConfigGatewayProvider, securityTypeRepositoryProvider);
    }

    public static AutoconfigInteractor provideInstance(AutoconfigModule module,
            Provider<IDBAccountRepository> dbAccountRepositoryProvider,
            Provider<IPrivateDataStore> dataStoreProvider,
            Provider<IAutoConfigGateway> autoConfigGatewayProvider,
            Provider<ISecurityTypeRepository> securityTypeRepositoryProvider) {
        // Java evaluates arguments left to right, so if an earlier provider throws, the later ones
        // are never called and the module is not reached.
        return proxyProvideAutoconfigInteractor(module, dbAccountRepositoryProvider.get(), dataStoreProvider.get(), autoConfigGatewayProvider.get(), securityTypeRepositoryProvider.get());
    }

    /**
     * Takes the same five arguments as the constructor, in the same order.
     */
    public static AutoconfigModule_ProvideAutoconfigInteractorFactory create(
            AutoconfigModule module,
            Provider<IDBAccountRepository> dbAccountRepositoryProvider,
            Provider<IPrivateDataStore> dataStoreProvider,
            Provider<IAutoConfigGateway> autoConfigGatewayProvider,
            Provider<ISecurityTypeRepository> securityTypeRepositoryProvider) {
        return new AutoconfigModule_ProvideAutoconfigInteractorFactory(module, dbAccountRepositoryProvider, dataStoreProvider, autoConfigGatewayProvider, securityTypeRepositoryProvider);
    }

    /**
     * Takes already-resolved values, so a caller holding them can build an interactor without any
     * providers.
     */
    public static AutoconfigInteractor proxyProvideAutoconfigInteractor(AutoconfigModule instance,
            IDBAccountRepository accountRepository, IPrivateDataStore dataStore,
            IAutoConfigGateway autoConfigGateway,
            ISecurityTypeRepository securityTypeRepository) {
        // The message names a @Provides method, which separates a null module result from the
        // component-method message used by the component classes.
        return Preconditions.checkNotNull(instance.provideAutoconfigInteractor(accountRepository, dataStore, autoConfigGateway, securityTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
