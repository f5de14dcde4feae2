/*
 * Supplies the ISmartRepository interface by passing a concrete SmartRepository through the
 * module's provideSmartRepository. get() hands the module and the SmartRepository provider to
 * provideInstance, which resolves the concrete object and calls proxyProvideSmartRepository. That
 * method invokes the module and rejects a null return. No instance is kept between calls.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.repositories.smart.SmartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSmartRepositoryFactory implements Factory<ISmartRepository> {
    private final DatabaseModule module;

    /**
     * Typed as the concrete SmartRepository, while the factory itself produces the
     * ISmartRepository interface.
     */
    private final Provider<SmartRepository> smartRepositoryProvider;

    public DatabaseModule_ProvideSmartRepositoryFactory(DatabaseModule module,
            Provider<SmartRepository> smartRepositoryProvider) {
        this.module = module;
        this.smartRepositoryProvider = smartRepositoryProvider;
    }

    @Override
    public ISmartRepository get() {
        return provideInstance(
                module,
                smartRepositoryProvider);
    }

    public static DatabaseModule_ProvideSmartRepositoryFactory create(DatabaseModule module,
            Provider<SmartRepository> smartRepositoryProvider) {
    return new DatabaseModule_ProvideSmartRepositoryFactory(
                module,
                smartRepositoryProvider);
    }

    public static ISmartRepository provideInstance(final DatabaseModule module,
            Provider<SmartRepository> smartRepositoryProvider) {
        return proxyProvideSmartRepository(
                module,
                smartRepositoryProvider.get());
    }

    /**
     * A null SmartRepository is forwarded unchecked, and only the module's return value is tested.
     */
    public static ISmartRepository proxyProvideSmartRepository(final DatabaseModule instance,
            SmartRepository smartRepository) {
        ISmartRepository repository = instance.provideSmartRepository(smartRepository);
        // The result is passed to Preconditions.checkNotNull with the non-@Nullable message before it is returned.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
