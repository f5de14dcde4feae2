/*
 * Supplies CryptoResources from AppModule. get() passes the stored module to provideInstance. That
 * forwards to proxyProvideCryptoResources, which calls appModule.provideCryptoResources() and
 * throws if the result is null. The static create and proxy methods let callers build the factory
 * or fetch a value without an instance.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.CryptoResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCryptoResourcesFactory implements Factory<CryptoResources> {
    private final AppModule module;

    public AppModule_ProvideCryptoResourcesFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideCryptoResourcesFactory create(AppModule appModule) {
        return new AppModule_ProvideCryptoResourcesFactory(appModule);
    }

    public static CryptoResources provideInstance(AppModule appModule) {
        return proxyProvideCryptoResources(appModule);
    }

    public static CryptoResources proxyProvideCryptoResources(AppModule appModule) {
        CryptoResources provideCryptoResources = appModule.provideCryptoResources();
        // checkNotNull raises a NullPointerException with this message when the module returns
        // null.
        Preconditions.checkNotNull(provideCryptoResources, "Cannot return null from a non-@Nullable @Provides method");
        return provideCryptoResources;
    }

    @Override
    public CryptoResources get() {
        return provideInstance(this.module);
    }
}
