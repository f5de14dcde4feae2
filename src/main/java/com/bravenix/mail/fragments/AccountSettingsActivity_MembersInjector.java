/*
 * Copies values from three providers into the activity's @Inject fields. injectMembers first hands
 * an analytics gateway to NcActivity_MembersInjector, then sets accountRepository,
 * analyticsGateway and accountSettingsPresetner. Each assignment makes its own provider.get()
 * call, so whether instances are shared depends on each provider's scope.
 */
package com.bravenix.mail.fragments;

import com.bravenix.mail.activity.NcActivity_MembersInjector;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.presenters.account.AccountSettingsContract;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsActivity_MembersInjector implements MembersInjector<AccountSettingsActivity> {
    private final Provider<AnalyticsGateway> analyticsGatewayProvider;

    private final Provider<IDBAccountRepository> accountRepositoryProvider;

    private final Provider<AccountSettingsContract.AccountSettingsPresenter> accountSettingsPresetnerProvider;

    /**
     * Providers are only stored here; nothing is resolved until injectMembers.
     */
    public AccountSettingsActivity_MembersInjector(Provider<AnalyticsGateway> analyticsGatewayProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<AccountSettingsContract.AccountSettingsPresenter> accountSettingsPresetnerProvider) {
        this.analyticsGatewayProvider = analyticsGatewayProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.accountSettingsPresetnerProvider = accountSettingsPresetnerProvider;
    }

    /**
     * Static factory that takes its arguments in the constructor's order: analytics, repository,
     * presenter.
     */
    public static MembersInjector<AccountSettingsActivity> create(Provider<AnalyticsGateway> analyticsGatewayProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<AccountSettingsContract.AccountSettingsPresenter> accountSettingsPresetnerProvider) {
        return new AccountSettingsActivity_MembersInjector(analyticsGatewayProvider, accountRepositoryProvider, accountSettingsPresetnerProvider);
    }

    public static void injectAccountRepository(AccountSettingsActivity instance, IDBAccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectAnalyticsGateway(AccountSettingsActivity instance, AnalyticsGateway analyticsGateway) {
        instance.analyticsGateway = analyticsGateway;
    }

    public static void injectAccountSettingsPresetner(AccountSettingsActivity instance, AccountSettingsContract.AccountSettingsPresenter accountSettingsPresetner) {
        instance.accountSettingsPresetner = accountSettingsPresetner;
    }

    @Override
    public void injectMembers(AccountSettingsActivity instance) {
        // The superclass injector gets its own provider.get() result before this class's fields
        // are set.
        NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
        injectAccountRepository(instance, accountRepositoryProvider.get());
        injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
        injectAccountSettingsPresetner(instance, accountSettingsPresetnerProvider.get());
    }
}
