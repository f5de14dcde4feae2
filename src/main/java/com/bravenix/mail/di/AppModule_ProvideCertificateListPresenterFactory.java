/*
 * Produces a CertificateListPresenter from AppModule and five dependencies: the account database
 * repository, store repository, certificate holder, certificate info repository and certificate
 * validator. Each dependency comes from its own Provider held in a field. On get(),
 * provideInstance resolves all five providers and passes the values to
 * proxyProvideCertificateListPresenter. That method calls
 * appModule.provideCertificateListPresenter and rejects a null presenter.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.model.CertificateHolder;
import com.bravenix.crypto.repositories.certificate.CertificateValidator;
import com.bravenix.crypto.repositories.store.StoreRepository;
import com.bravenix.mail.presenters.account.CertificateListPresenter;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCertificateListPresenterFactory implements Factory<CertificateListPresenter> {
    private final Provider<CertificateHolder> certificateHolderProvider;
    private final Provider<CertificateInfoRepository> certificateInfoRepositoryProvider;
    private final Provider<StoreRepository> storeRepositoryProvider;
    private final Provider<CertificateValidator> certificateValidatorProvider;
    private final Provider<IDBAccountRepository> idbAccountRepositoryProvider;
    private final AppModule module;

    /**
     * Parameters come in the module method's argument order (account repository, store repository,
     * holder, info repository, validator), not in the field declaration order. Each Provider has a
     * different type argument, so passing them in another order fails to compile rather than
     * wiring the wrong dependency.
     */
    public AppModule_ProvideCertificateListPresenterFactory(AppModule appModule, Provider<IDBAccountRepository> provider, Provider<StoreRepository> provider2, Provider<CertificateHolder> provider3, Provider<CertificateInfoRepository> provider4, Provider<CertificateValidator> provider5) {
        this.module = appModule;
        this.idbAccountRepositoryProvider = provider;
        this.storeRepositoryProvider = provider2;
        this.certificateHolderProvider = provider3;
        this.certificateInfoRepositoryProvider = provider4;
        this.certificateValidatorProvider = provider5;
    }

    public static AppModule_ProvideCertificateListPresenterFactory create(AppModule appModule, Provider<IDBAccountRepository> provider, Provider<StoreRepository> provider2, Provider<CertificateHolder> provider3, Provider<CertificateInfoRepository> provider4, Provider<CertificateValidator> provider5) {
        return new AppModule_ProvideCertificateListPresenterFactory(appModule, provider, provider2, provider3, provider4, provider5);
    }

    public static CertificateListPresenter provideInstance(AppModule appModule, Provider<IDBAccountRepository> provider, Provider<StoreRepository> provider2, Provider<CertificateHolder> provider3, Provider<CertificateInfoRepository> provider4, Provider<CertificateValidator> provider5) {
        // The five providers are asked for values left to right on every call. If one throws, the
        // presenter is not built and the providers after it are never called.
        return proxyProvideCertificateListPresenter(appModule, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
    }

    public static CertificateListPresenter proxyProvideCertificateListPresenter(AppModule appModule, IDBAccountRepository iDBAccountRepository, StoreRepository storeRepository, CertificateHolder certificateHolder, CertificateInfoRepository certificateInfoRepository, CertificateValidator certificateValidator) {
        // Argument order must match AppModule.provideCertificateListPresenter exactly, since this
        // call forwards the resolved values positionally.
        CertificateListPresenter provideCertificateListPresenter = appModule.provideCertificateListPresenter(iDBAccountRepository, storeRepository, certificateHolder, certificateInfoRepository, certificateValidator);
        // A null presenter from the module makes checkNotNull throw a NullPointerException with
        // this message.
        Preconditions.checkNotNull(provideCertificateListPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideCertificateListPresenter;
    }

    @Override
    public CertificateListPresenter get() {
        // The stored providers are passed in the same order the constructor received them,
        // matching provideInstance's parameter list.
        return provideInstance(this.module, this.idbAccountRepositoryProvider, this.storeRepositoryProvider, this.certificateHolderProvider, this.certificateInfoRepositoryProvider, this.certificateValidatorProvider);
    }
}
