/*
 * Dagger factory for MainActivityInitializer; get() delegates to
 * AppModule2.provideMainActivityInitializer, which returns a new CommonMainActivityInitializer
 * each call, and throws NullPointerException if the module returns null.
 */
package mail.di;

import com.bravenix.newmail.initializers.MainActivityInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityInitializerFactory implements Factory<MainActivityInitializer> {
    private final AppModule2 module;

    /**
     * Holds only the module, since the binding takes no dependencies.
     */
    public MainActivityInitializerFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public MainActivityInitializer get() {
        return proxyProvide(module);
    }

    public static MainActivityInitializer proxyProvide(AppModule2 appModule2) {
        return (MainActivityInitializer) Preconditions.checkNotNull(appModule2.provideMainActivityInitializer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
