/*
 * Supplies the CertificateHolder built by AppModule. get() hands the stored module to
 * provideInstance, which calls proxyProvideCertificateHolder, which asks
 * appModule.provideCertificateHolder() for the value and checks it for null. The static create and
 * proxy methods let callers build the factory, or get a value, without holding an instance.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.model.CertificateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCertificateHolderFactory implements Factory<CertificateHolder> {
    private final AppModule module;

    public AppModule_ProvideCertificateHolderFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideCertificateHolderFactory create(AppModule appModule) {
        return new AppModule_ProvideCertificateHolderFactory(appModule);
    }

    public static CertificateHolder provideInstance(AppModule appModule) {
        return proxyProvideCertificateHolder(appModule);
    }

    public static CertificateHolder proxyProvideCertificateHolder(AppModule appModule) {
        CertificateHolder provideCertificateHolder = appModule.provideCertificateHolder();
        // If the module method returns null, Dagger's Preconditions.checkNotNull throws a
        // NullPointerException with this message, so get() never hands back null.
        Preconditions.checkNotNull(provideCertificateHolder, "Cannot return null from a non-@Nullable @Provides method");
        return provideCertificateHolder;
    }

    @Override
    public CertificateHolder get() {
        return provideInstance(this.module);
    }
}
