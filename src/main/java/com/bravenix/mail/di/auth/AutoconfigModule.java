/*
 * A Dagger module that binds the autoconfig chain: an HTTP gateway, a security-type repository,
 * and an interactor that combines them with the account repository and the private data store. No
 * method is scoped, so each request builds a new object.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.auth.domain.interactor.autoconfig.AutoconfigInteractor;
import com.bravenix.mail.auth.domain.interactor.autoconfig.PSNAutoconfigInteractor;
import com.bravenix.mail.auth.model.gateway.autoconfig.AutoConfigGateway;
import com.bravenix.mail.auth.model.gateway.autoconfig.IAutoConfigGateway;
import com.bravenix.mail.auth.model.repo.security.ISecurityTypeRepository;
import com.bravenix.mail.auth.model.repo.security.SecurityTypeRepository;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.newmail.utils.OkHttpClientProvider;

import dagger.Provides;

@dagger.Module
public class AutoconfigModule {

    /**
     * The gateway receives the OkHttpClientProvider and uses it for its network access.
     */
    @Provides
    public IAutoConfigGateway provideAutoconfigGateway(
            OkHttpClientProvider okHttpClientProvider
    ) {
        return new AutoConfigGateway(okHttpClientProvider);
    }

    /**
     * Returns the PSNAutoconfigInteractor implementation under the AutoconfigInteractor type. Its
     * gateway and security-type repository are the bindings from the other two methods in this
     * module.
     */
    @Provides
    public AutoconfigInteractor provideAutoconfigInteractor(
            IDBAccountRepository accountRepository,
            IPrivateDataStore dataStore,
            IAutoConfigGateway autoConfigGateway,
            ISecurityTypeRepository securityTypeRepository
    ) {
        return new PSNAutoconfigInteractor(accountRepository, dataStore, autoConfigGateway, securityTypeRepository);
    }

    /**
     * Takes no arguments, so its factory needs only the module instance.
     */
    @Provides
    public ISecurityTypeRepository provideSecurityTypeRepository() {
        return new SecurityTypeRepository();
    }

}
