/*
 * Builds LetterUIMapper instances for Dagger from three providers, one per constructor argument.
 * get() delegates to the static provideInstance, which asks each provider for a value at that
 * moment and passes the values to the constructor in order. create wraps providers into a factory,
 * and newLetterUIMapper builds a mapper from ready instances without providers.
 */
package com.bravenix.mail.presentation.letters.presenter;

import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LetterUIMapper_Factory implements Factory<LetterUIMapper> {
    /**
     * Providers are kept instead of their values, so nothing is resolved until get() is called.
     */
    private final Provider<AccountsHelper> accountsHelperProvider;
    private final Provider<IResourceInteractor> resourceInteractorProvider;
    private final Provider<GetAvatarFromSourcesInteractor> getAvatarFromSourcesInteractorProvider;

    public LetterUIMapper_Factory(
            Provider<AccountsHelper> accountsHelperProvider,
            Provider<IResourceInteractor> resourceInteractorProvider,
            Provider<GetAvatarFromSourcesInteractor> getAvatarFromSourcesInteractorProvider
    ) {
        this.accountsHelperProvider = accountsHelperProvider;
        this.resourceInteractorProvider = resourceInteractorProvider;
        this.getAvatarFromSourcesInteractorProvider = getAvatarFromSourcesInteractorProvider;
    }

    /**
     * Each call builds a new LetterUIMapper; whether its dependencies are shared depends on how
     * the providers are scoped.
     */
    @Override
    public LetterUIMapper get() {
        return provideInstance(accountsHelperProvider, resourceInteractorProvider,
                getAvatarFromSourcesInteractorProvider);
    }

    public static LetterUIMapper provideInstance(
            Provider<AccountsHelper> accountsHelperProvider,
            Provider<IResourceInteractor> resourceInteractorProvider,
            Provider<GetAvatarFromSourcesInteractor> getAvatarFromSourcesInteractorProvider
    ) {
        // Arguments are positional and must stay in the constructor's order: accounts helper,
        // resource interactor, avatar interactor.
        return new LetterUIMapper(accountsHelperProvider.get(), resourceInteractorProvider.get(),
                getAvatarFromSourcesInteractorProvider.get());
    }

    /**
     * Static way to obtain the factory; it stores the providers and calls none of them.
     */
    public static LetterUIMapper_Factory create(
            Provider<AccountsHelper> accountsHelperProvider,
            Provider<IResourceInteractor> resourceInteractorProvider,
            Provider<GetAvatarFromSourcesInteractor> getAvatarFromSourcesInteractorProvider
    ) {
        return new LetterUIMapper_Factory(accountsHelperProvider, resourceInteractorProvider,
                getAvatarFromSourcesInteractorProvider);
    }

    /**
     * Skips providers entirely, for callers that already hold the three dependencies.
     */
    public static LetterUIMapper newLetterUIMapper(
            AccountsHelper accountsHelper,
            IResourceInteractor resourceInteractor,
            GetAvatarFromSourcesInteractor getAvatarFromSourcesInteractor
    ) {
        return new LetterUIMapper(accountsHelper, resourceInteractor, getAvatarFromSourcesInteractor);
    }
}
