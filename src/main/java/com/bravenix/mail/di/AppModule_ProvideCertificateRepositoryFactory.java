/*
 * Supplies the CertificatesRepository created by AppModule. get() delegates to provideInstance
 * with the stored module. That forwards to proxyProvideCertificateRepository, which calls
 * appModule.provideCertificateRepository() and throws if the module returns null. create builds a
 * factory around a module, and the static methods allow a value to be obtained without one.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.repositories.certificate.CertificatesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCertificateRepositoryFactory implements Factory<CertificatesRepository> {
    private final AppModule module;

    public AppModule_ProvideCertificateRepositoryFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideCertificateRepositoryFactory create(AppModule appModule) {
        return new AppModule_ProvideCertificateRepositoryFactory(appModule);
    }

    public static CertificatesRepository provideInstance(AppModule appModule) {
        return proxyProvideCertificateRepository(appModule);
    }

    public static CertificatesRepository proxyProvideCertificateRepository(AppModule appModule) {
        CertificatesRepository provideCertificateRepository = appModule.provideCertificateRepository();
        // Dagger's checkNotNull turns a null from the module into a NullPointerException with this
        // message.
        Preconditions.checkNotNull(provideCertificateRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideCertificateRepository;
    }

    @Override
    public CertificatesRepository get() {
        return provideInstance(this.module);
    }
}
