/*
 * Dagger factory for TLSConnectionBlocked that takes only the module. get() calls the static
 * proxyProvide, which obtains the object from provideTLSConnectionBlocked and throws a
 * NullPointerException if the module gives back null.
 */
package mail.di;

import com.bravenix.crypto.tls.TLSConnectionBlocked;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides TLSConnectionBlocked through AppModule2.provideTLSConnectionBlocked; unscoped, so every get() asks the module again.
 */
public final class TlsConnectionBlockerFactory implements Factory<TLSConnectionBlocked> {
    private final AppModule2 module;

    public TlsConnectionBlockerFactory(AppModule2 module) {
        this.module = module;
    }

    public static TlsConnectionBlockerFactory create(AppModule2 module) {
        return new TlsConnectionBlockerFactory(module);
    }

    /**
     * The module method takes no arguments, so the factory stores no provider.
     */
    public static TLSConnectionBlocked proxyProvide(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideTLSConnectionBlocked(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TLSConnectionBlocked get() {
        return proxyProvide(module);
    }
}
