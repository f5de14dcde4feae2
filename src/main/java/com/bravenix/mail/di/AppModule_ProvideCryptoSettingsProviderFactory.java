/*
 * Supplies the CryptoSettingsProvider built by AppModule. get() calls provideInstance with the
 * stored module. That delegates to proxyProvideCryptoSettingsProvider, which invokes
 * appModule.provideCryptoSettingsProvider() and rejects null. The factory holds only the module,
 * so each get() runs the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.CryptoSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCryptoSettingsProviderFactory implements Factory<CryptoSettingsProvider> {
    private final AppModule module;

    public AppModule_ProvideCryptoSettingsProviderFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideCryptoSettingsProviderFactory create(AppModule appModule) {
        return new AppModule_ProvideCryptoSettingsProviderFactory(appModule);
    }

    public static CryptoSettingsProvider provideInstance(AppModule appModule) {
        return proxyProvideCryptoSettingsProvider(appModule);
    }

    public static CryptoSettingsProvider proxyProvideCryptoSettingsProvider(AppModule appModule) {
        CryptoSettingsProvider provideCryptoSettingsProvider = appModule.provideCryptoSettingsProvider();
        // A null from the module becomes a NullPointerException with this message, so get() never
        // returns null.
        Preconditions.checkNotNull(provideCryptoSettingsProvider, "Cannot return null from a non-@Nullable @Provides method");
        return provideCryptoSettingsProvider;
    }

    @Override
    public CryptoSettingsProvider get() {
        return provideInstance(this.module);
    }
}
