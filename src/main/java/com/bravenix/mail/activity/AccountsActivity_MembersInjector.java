/*
 * Sets the injected fields of AccountsActivity from six providers. The constructor, or create(),
 * stores the providers. Each injectMembers call takes one value from each provider and writes it
 * into the activity. It starts with the analytics gateway, which goes through
 * NcActivity_MembersInjector, and continues with the static setters below. Those setters assign
 * the activity's package-private fields directly, which needs this class to be in the same
 * package.
 */
package com.bravenix.mail.activity;

import com.bravenix.crypto.CryptoResources;
import com.bravenix.crypto.CryptoSettingsProvider;
import com.bravenix.crypto.InstallLicenseInteractor;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsActivity_MembersInjector implements MembersInjector<AccountsActivity> {
  /**
   * This value is never written by a setter in this class; injectMembers passes it to
   * NcActivity_MembersInjector.
   */
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider;

  private final Provider<CryptoSettingsProvider> cryptoSettingsProvider;

  private final Provider<InstallLicenseInteractor> installLicenseInteractorProvider;

  private final Provider<CryptoResources> cryptoResourcesProvider;

  private final Provider<IAboutContractor.IAboutPresenter> aboutPresenterProvider;

  /**
   * Stores the six providers exactly as given; create() passes them through in the same order, so
   * callers must keep that order.
   */
  public AccountsActivity_MembersInjector(Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<CryptoSettingsProvider> cryptoSettingsProvider,
      Provider<InstallLicenseInteractor> installLicenseInteractorProvider,
      Provider<CryptoResources> cryptoResourcesProvider,
      Provider<IAboutContractor.IAboutPresenter> aboutPresenterProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.cryptoSettingsProvider = cryptoSettingsProvider;
    this.installLicenseInteractorProvider = installLicenseInteractorProvider;
    this.cryptoResourcesProvider = cryptoResourcesProvider;
    this.aboutPresenterProvider = aboutPresenterProvider;
  }

  public static MembersInjector<AccountsActivity> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<CryptoSettingsProvider> cryptoSettingsProvider,
      Provider<InstallLicenseInteractor> installLicenseInteractorProvider,
      Provider<CryptoResources> cryptoResourcesProvider,
      Provider<IAboutContractor.IAboutPresenter> aboutPresenterProvider) {
    return new AccountsActivity_MembersInjector(
        analyticsGatewayProvider,
        accountInfoRepositoryProvider,
        cryptoSettingsProvider,
        installLicenseInteractorProvider,
        cryptoResourcesProvider,
        aboutPresenterProvider);
  }

  @Override
  public void injectMembers(AccountsActivity instance) {
    // Each provider's get() is called once per injectMembers call, in the order shown, and the
    // analytics gateway is set first.
    NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectAccountInfoRepository(instance, accountInfoRepositoryProvider.get());
    injectCryptoSettingsProvider(instance, cryptoSettingsProvider.get());
    injectInstallLicenseInteractor(instance, installLicenseInteractorProvider.get());
    injectCryptoResources(instance, cryptoResourcesProvider.get());
    injectAboutPresenter(instance, aboutPresenterProvider.get());
  }

  /**
   * These static setters let other code set a single field without running the whole injector;
   * each one overwrites whatever the field held before.
   */
  public static void injectAccountInfoRepository(AccountsActivity instance,
      ICurrentMailboxInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }

  public static void injectCryptoSettingsProvider(AccountsActivity instance,
      CryptoSettingsProvider cryptoSettingsProvider) {
    instance.cryptoSettingsProvider = cryptoSettingsProvider;
  }

  public static void injectInstallLicenseInteractor(AccountsActivity instance,
      InstallLicenseInteractor installLicenseInteractor) {
    instance.installLicenseInteractor = installLicenseInteractor;
  }

  public static void injectCryptoResources(AccountsActivity instance,
      CryptoResources cryptoResources) {
    instance.cryptoResources = cryptoResources;
  }

  public static void injectAboutPresenter(AccountsActivity instance,
      IAboutContractor.IAboutPresenter aboutPresenter) {
    instance.aboutPresenter = aboutPresenter;
  }
}
