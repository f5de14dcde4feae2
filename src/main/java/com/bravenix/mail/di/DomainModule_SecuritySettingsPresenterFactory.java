/*
 * Supplies SecuritySettingsPresenter objects to Dagger by pulling a CertificateInfoRepository and
 * an RxScheduler from their providers and handing both to DomainModule.securitySettingsPresenter.
 * get delegates to the static provideInstance, which resolves the two providers and passes the
 * values to proxySecuritySettingsPresenter, where a null presenter is rejected.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.activity.SecuritySettingsPresenter;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_SecuritySettingsPresenterFactory implements Factory<SecuritySettingsPresenter> {
    private final DomainModule module;
    private final Provider<CertificateInfoRepository> certificateInfoRepositoryProvider;
    private final Provider<RxScheduler> rxSchedulerProvider;

    public DomainModule_SecuritySettingsPresenterFactory(DomainModule module, Provider<CertificateInfoRepository> certificateInfoRepositoryProvider, Provider<RxScheduler> rxSchedulerProvider) {
        this.module = module;
        this.certificateInfoRepositoryProvider = certificateInfoRepositoryProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    @Override
    public SecuritySettingsPresenter get() {
        return provideInstance(module, certificateInfoRepositoryProvider, rxSchedulerProvider);
    }

    /**
     * Both providers are asked again on every call, so whether the repository and scheduler are
     * shared between presenters depends on how those providers are scoped, not on this factory.
     */
    public static SecuritySettingsPresenter provideInstance(DomainModule module, Provider<CertificateInfoRepository> certificateInfoRepositoryProvider, Provider<RxScheduler> rxSchedulerProvider) {
        return proxySecuritySettingsPresenter(module, certificateInfoRepositoryProvider.get(), rxSchedulerProvider.get());
    }

    /**
     * Only stores the three arguments; nothing is resolved until get is called.
     */
    public static DomainModule_SecuritySettingsPresenterFactory create(DomainModule module, Provider<CertificateInfoRepository> certificateInfoRepositoryProvider, Provider<RxScheduler> rxSchedulerProvider) {
        return new DomainModule_SecuritySettingsPresenterFactory(module, certificateInfoRepositoryProvider, rxSchedulerProvider);
    }

    public static SecuritySettingsPresenter proxySecuritySettingsPresenter(DomainModule instance, CertificateInfoRepository certificateInfoRepository, RxScheduler rxScheduler) {
        SecuritySettingsPresenter presenter = instance.securitySettingsPresenter(certificateInfoRepository, rxScheduler);
        // If the module method returns null, this throws a NullPointerException carrying the
        // message, so a bad binding fails at injection time instead of at first use of the
        // presenter.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
