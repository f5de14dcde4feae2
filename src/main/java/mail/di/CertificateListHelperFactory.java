/*
 * Dagger factory for StoreRepository. create builds the factory, and get delegates to
 * proxyProvide, which calls the module and throws a NullPointerException with the @Provides
 * message if the module returns null.
 */
package mail.di;

import com.bravenix.crypto.repositories.store.StoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides StoreRepository through AppModule2.provideStoreRepository; unscoped, so every get() asks the module again.
 */
public final class CertificateListHelperFactory implements Factory<StoreRepository> {
    private final AppModule2 module;

    public CertificateListHelperFactory(AppModule2 module) {
        this.module = module;
    }

    public static CertificateListHelperFactory create(AppModule2 module) {
        return new CertificateListHelperFactory(module);
    }

    /**
     * Static, so it can be called with a module alone, without a factory instance.
     */
    public static StoreRepository proxyProvide(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideStoreRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StoreRepository get() {
        return proxyProvide(module);
    }
}
