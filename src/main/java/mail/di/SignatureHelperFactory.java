/*
 * Dagger factory that, despite its class name, supplies a SignInteractor. get() delegates to the
 * static proxyProvide, which calls the module's provideSignInteractor and throws a
 * NullPointerException if that returns null.
 */
package mail.di;

import com.bravenix.crypto.SignInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides SignInteractor through AppModule2.provideSignInteractor; unscoped, so every get() asks the module again.
 */
public final class SignatureHelperFactory implements Factory<SignInteractor> {
    private final AppModule2 module;

    public SignatureHelperFactory(AppModule2 module) {
        this.module = module;
    }

    public static SignatureHelperFactory create(AppModule2 module) {
        return new SignatureHelperFactory(module);
    }

    /**
     * Needs only the module, so it can be called without building the factory.
     */
    public static SignInteractor proxyProvide(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideSignInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SignInteractor get() {
        return proxyProvide(module);
    }
}
