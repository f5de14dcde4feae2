/*
 * Supplies the CertificateValidator from AppModule. get() passes the stored module to
 * provideInstance. That method forwards to proxyProvideCertificateValidator, which calls
 * appModule.provideCertificateValidator() and verifies the result is not null. No other state is
 * kept, so each get() call repeats the module call.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.repositories.certificate.CertificateValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCertificateValidatorFactory implements Factory<CertificateValidator> {
    private final AppModule module;

    public AppModule_ProvideCertificateValidatorFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideCertificateValidatorFactory create(AppModule appModule) {
        return new AppModule_ProvideCertificateValidatorFactory(appModule);
    }

    public static CertificateValidator provideInstance(AppModule appModule) {
        return proxyProvideCertificateValidator(appModule);
    }

    public static CertificateValidator proxyProvideCertificateValidator(AppModule appModule) {
        CertificateValidator provideCertificateValidator = appModule.provideCertificateValidator();
        // A null result throws a NullPointerException carrying this message; callers never see
        // null.
        Preconditions.checkNotNull(provideCertificateValidator, "Cannot return null from a non-@Nullable @Provides method");
        return provideCertificateValidator;
    }

    @Override
    public CertificateValidator get() {
        return provideInstance(this.module);
    }
}
