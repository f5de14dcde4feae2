/*
 * Supplies the AccountSettingsPresenter interface binding. It takes the concrete presenter from
 * its own provider and passes it through the module's provideAccountSettingsPresenter before
 * returning it.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.presenters.account.AccountSettingsContract;
import com.bravenix.mail.presenters.account.AccountSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountSettingsPresenterFactory implements Factory<AccountSettingsContract.AccountSettingsPresenter> {
    private final AccountModule module;

    /**
     * Provider of the concrete presenter. Since the module method adds no scope, this provider
     * alone decides whether a new or a shared instance comes back.
     */
    private final Provider<AccountSettingsPresenter> accountSettingsPresenterProvider;

    public AccountModule_ProvideAccountSettingsPresenterFactory(AccountModule module, Provider<AccountSettingsPresenter> accountSettingsPresenterProvider) {
        this.module = module;
        this.accountSettingsPresenterProvider = accountSettingsPresenterProvider;
    }

    /**
     * Each call asks the concrete provider again, with no caching of its own.
     */
    @Override
    public AccountSettingsContract.AccountSettingsPresenter get() {
        return provideInstance(module, accountSettingsPresenterProvider);
    }

    /**
     * Resolves the concrete presenter before the module method sees it.
     */
    public static AccountSettingsContract.AccountSettingsPresenter provideInstance(AccountModule module, Provider<AccountSettingsPresenter> accountSettingsPresenterProvider) {
        return proxyProvideAccountSettingsPresenter(module, accountSettingsPresenterProvider.get());
    }

    /**
     * Static counterpart of the constructor.
     */
    public static AccountModule_ProvideAccountSettingsPresenterFactory create(AccountModule module, Provider<AccountSettingsPresenter> accountSettingsPresenterProvider) {
        return new AccountModule_ProvideAccountSettingsPresenterFactory(module, accountSettingsPresenterProvider);
    }

    /**
     * Accepts an existing concrete presenter, so it can be used without a provider.
     */
    public static AccountSettingsContract.AccountSettingsPresenter proxyProvideAccountSettingsPresenter(AccountModule instance, AccountSettingsPresenter presenter) {
        // The module method returns its argument, and Preconditions.checkNotNull receives it with the non-null message.
        return Preconditions.checkNotNull(instance.provideAccountSettingsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
