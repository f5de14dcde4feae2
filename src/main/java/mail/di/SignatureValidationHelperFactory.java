/*
 * Dagger factory that supplies a TrustedStoreRepository, whatever its class name suggests. get()
 * forwards to the static proxyProvide, which calls the module's provideTrustedStoreRepository and
 * rejects a null result with a NullPointerException.
 */
package mail.di;

import com.bravenix.crypto.repositories.store.TrustedStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides TrustedStoreRepository through AppModule2.provideTrustedStoreRepository; unscoped, so every get() asks the module again.
 */
public final class SignatureValidationHelperFactory implements Factory<TrustedStoreRepository> {
    private final AppModule2 module;

    public SignatureValidationHelperFactory(AppModule2 module) {
        this.module = module;
    }

    public static SignatureValidationHelperFactory create(AppModule2 module) {
        return new SignatureValidationHelperFactory(module);
    }

    /**
     * Static twin of get() for callers that hold the module but no factory; the module is asked
     * anew on each call.
     */
    public static TrustedStoreRepository proxyProvide(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideTrustedStoreRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TrustedStoreRepository get() {
        return proxyProvide(module);
    }
}
