/*
 * Dagger factory for GoogleSignUpManager that needs nothing but the module. get() delegates to the
 * static proxyProvide, which calls the module and throws a NullPointerException if it returns
 * null.
 */
package mail.di;

import com.bravenix.mail.auth.utils.GoogleSignUpManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides GoogleSignUpManager through AppModule2.provideGoogleSignUpManager; unscoped, so every get() asks the module again.
 */
public final class GoogleSignUpManagerFactory implements Factory<GoogleSignUpManager> {
    private final AppModule2 module;

    public GoogleSignUpManagerFactory(AppModule2 module) {
        this.module = module;
    }

    public static GoogleSignUpManagerFactory create(AppModule2 module) {
        return new GoogleSignUpManagerFactory(module);
    }

    /**
     * Static, so a caller holding only the module can get the manager without building the
     * factory.
     */
    public static GoogleSignUpManager proxyProvide(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideGoogleSignUpManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GoogleSignUpManager get() {
        return proxyProvide(module);
    }
}
