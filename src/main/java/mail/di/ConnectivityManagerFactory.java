/*
 * Dagger factory for the ConnectivityManager binding: get() reads the Context from the stored
 * provider on each call and passes it to AppModule2.provideConnectivityManager, rejecting a null
 * result.
 */
package mail.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
    private final Provider<Context> contextProvider;
    private final AppModule2 module;

    public ConnectivityManagerFactory(AppModule2 appModule2, Provider<Context> provider) {
        this.module = appModule2;
        this.contextProvider = provider;
    }

    public static ConnectivityManagerFactory create(AppModule2 appModule2, Provider<Context> provider) {
        return new ConnectivityManagerFactory(appModule2, provider);
    }

    /**
     * Static path used by get(); the provider is read once per call.
     */
    public static ConnectivityManager provide(AppModule2 appModule2, Provider<Context> provider) {
        return proxyProvide(appModule2, provider.get());
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with the given message if the
     * module method returns null, so callers never receive null.
     */
    public static ConnectivityManager proxyProvide(AppModule2 appModule2, Context context) {
        return (ConnectivityManager) Preconditions.checkNotNull(appModule2.provideConnectivityManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConnectivityManager get() {
        return provide(this.module, this.contextProvider);
    }
}
