/*
 * Supplies ISecurityTypeRepository from AutoconfigModule.provideSecurityTypeRepository, which has
 * no dependencies, so the factory holds only the module. Each get() passes through provideInstance
 * and the static proxy and returns a new SecurityTypeRepository. A null module result is turned
 * into NullPointerException.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.auth.model.repo.security.ISecurityTypeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutoconfigModule_ProvideSecurityTypeRepositoryFactory implements Factory<ISecurityTypeRepository> {
    private final AutoconfigModule module;

    public AutoconfigModule_ProvideSecurityTypeRepositoryFactory(AutoconfigModule module) {
        this.module = module;
    }

    @Override public ISecurityTypeRepository get() {
        return provideInstance(module);
    }

    /**
     * Only forwards to the proxy, since there are no providers to resolve.
     */
    public static ISecurityTypeRepository provideInstance(AutoconfigModule module) {
        return proxyProvideSecurityTypeRepository(module);
    }

    public static AutoconfigModule_ProvideSecurityTypeRepositoryFactory create(
            AutoconfigModule module) {
        return new AutoconfigModule_ProvideSecurityTypeRepositoryFactory(module);
    }

    public static ISecurityTypeRepository proxyProvideSecurityTypeRepository(
            AutoconfigModule instance) {
        return Preconditions.checkNotNull(instance.provideSecurityTypeRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
