/*
 * Builds a CertificateInfoRepository from AppModule and a MailDatabase. get() passes the module
 * and the database provider to provideInstance. That method resolves the database and hands it to
 * proxyProvideCertificateInfoRepository, which calls
 * appModule.provideCertificateInfoRepository(database) and rejects a null result.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCertificateInfoRepositoryFactory implements Factory<CertificateInfoRepository> {
    private final Provider<MailDatabase> databaseProvider;
    private final AppModule module;

    public AppModule_ProvideCertificateInfoRepositoryFactory(AppModule appModule, Provider<MailDatabase> provider) {
        this.module = appModule;
        this.databaseProvider = provider;
    }

    public static AppModule_ProvideCertificateInfoRepositoryFactory create(AppModule appModule, Provider<MailDatabase> provider) {
        return new AppModule_ProvideCertificateInfoRepositoryFactory(appModule, provider);
    }

    public static CertificateInfoRepository provideInstance(AppModule appModule, Provider<MailDatabase> provider) {
        // provider.get() runs on every call, so the database is fetched only when a repository is
        // requested, not when the factory is constructed.
        return proxyProvideCertificateInfoRepository(appModule, provider.get());
    }

    public static CertificateInfoRepository proxyProvideCertificateInfoRepository(AppModule appModule, MailDatabase mailDatabase) {
        // A new module call happens on every get(); whether the same repository object comes back
        // each time depends only on AppModule's method.
        CertificateInfoRepository provideCertificateInfoRepository = appModule.provideCertificateInfoRepository(mailDatabase);
        // A null result from the module throws a NullPointerException carrying this message
        // instead of reaching the caller.
        Preconditions.checkNotNull(provideCertificateInfoRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideCertificateInfoRepository;
    }

    @Override
    public CertificateInfoRepository get() {
        return provideInstance(this.module, this.databaseProvider);
    }
}
