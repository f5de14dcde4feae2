/*
 * Supplies LettersPresenter instances through the dagger Factory interface from fourteen
 * providers, one per constructor argument. The constructor and create only store providers. get()
 * delegates to provideInstance, which calls get() on each provider in field order and passes the
 * results positionally to the LettersPresenter constructor. newLettersPresenter does the same
 * construction from dependencies that are already resolved. Because every argument is positional,
 * the order in provideInstance and in newLettersPresenter must match the presenter constructor's
 * parameter order.
 */
package com.bravenix.mail.presentation.letters.presenter;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;

import dagger.internal.Factory;

import io.reactivex.Flowable;

import javax.inject.Provider;

public final class LettersPresenter_Factory implements Factory<LettersPresenter> {
    /**
     * Provider fields are resolved lazily: none is called until get(), and each get() call asks
     * all fourteen again.
     */
    private final Provider<ILettersInteractor> lettersInteractorProvider;
    private final Provider<RxScheduler> rx2SchedulerProvider;
    private final Provider<SelectionInteractor> selectionInteractorProvider;
    private final Provider<IMessageInteractor> messageInteractorProvider;
    private final Provider<SyncInteractor> syncInteractorProvider;
    private final Provider<INetworkStateGateway> networkStateGatewayProvider;
    private final Provider<IResourceInteractor> resourceInteractorProvider;
    private final Provider<IFoldersInteractor> folderInteractorProvider;
    private final Provider<AccountsHelper> accountsHelperProvider;
    /**
     * SyncSettingsRepository comes from the calendar api package, like the AccountsRepository
     * below.
     */
    private final Provider<SyncSettingsRepository> syncSettingsRepositoryProvider;
    /**
     * Holds the AccountsRepository imported from the calendar api package, which is separate from
     * the AccountsHelper above.
     */
    private final Provider<AccountsRepository> calendarAccountRepositoryProvider;
    private final Provider<AnalyticsGateway> analyticsGatewayProvider;
    /**
     * The type argument fixes what the repository works with: a Flowable of InternetResult values.
     */
    private final Provider<InternetAvailabilityRepository<Flowable<InternetResult>>> internetAvailabilityRepositoryProvider;
    /**
     * Supplies the LetterUIMapper that the presenter receives as its last argument;
     * LetterUIMapper_Factory can build one.
     */
    private final Provider<LetterUIMapper> letterUiMapperProvider;

    /**
     * Only stores the providers; the argument order here is the same order that create and
     * provideInstance use.
     */
    public LettersPresenter_Factory(Provider<ILettersInteractor> lettersInteractorProvider, Provider<RxScheduler> rx2SchedulerProvider, Provider<SelectionInteractor> selectionInteractorProvider, Provider<IMessageInteractor> messageInteractorProvider, Provider<SyncInteractor> syncInteractorProvider, Provider<INetworkStateGateway> networkStateGatewayProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<IFoldersInteractor> folderInteractorProvider, Provider<AccountsHelper> accountsHelperProvider, Provider<SyncSettingsRepository> syncSettingsRepositoryProvider, Provider<AccountsRepository> calendarAccountRepositoryProvider, Provider<AnalyticsGateway> analyticsGatewayProvider, Provider<InternetAvailabilityRepository<Flowable<InternetResult>>> internetAvailabilityRepositoryProvider, Provider<LetterUIMapper> letterUiMapperProvider) {
        this.lettersInteractorProvider = lettersInteractorProvider;
        this.rx2SchedulerProvider = rx2SchedulerProvider;
        this.selectionInteractorProvider = selectionInteractorProvider;
        this.messageInteractorProvider = messageInteractorProvider;
        this.syncInteractorProvider = syncInteractorProvider;
        this.networkStateGatewayProvider = networkStateGatewayProvider;
        this.resourceInteractorProvider = resourceInteractorProvider;
        this.folderInteractorProvider = folderInteractorProvider;
        this.accountsHelperProvider = accountsHelperProvider;
        this.syncSettingsRepositoryProvider = syncSettingsRepositoryProvider;
        this.calendarAccountRepositoryProvider = calendarAccountRepositoryProvider;
        this.analyticsGatewayProvider = analyticsGatewayProvider;
        this.internetAvailabilityRepositoryProvider = internetAvailabilityRepositoryProvider;
        this.letterUiMapperProvider = letterUiMapperProvider;
    }

    /**
     * Each call produces a new LettersPresenter.
     */
    @Override
    public LettersPresenter get() {
        return provideInstance(lettersInteractorProvider, rx2SchedulerProvider, selectionInteractorProvider, messageInteractorProvider, syncInteractorProvider, networkStateGatewayProvider, resourceInteractorProvider, folderInteractorProvider, accountsHelperProvider, syncSettingsRepositoryProvider, calendarAccountRepositoryProvider, analyticsGatewayProvider, internetAvailabilityRepositoryProvider, letterUiMapperProvider);
    }

    public static LettersPresenter provideInstance(Provider<ILettersInteractor> lettersInteractorProvider, Provider<RxScheduler> rx2SchedulerProvider, Provider<SelectionInteractor> selectionInteractorProvider, Provider<IMessageInteractor> messageInteractorProvider, Provider<SyncInteractor> syncInteractorProvider, Provider<INetworkStateGateway> networkStateGatewayProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<IFoldersInteractor> folderInteractorProvider, Provider<AccountsHelper> accountsHelperProvider, Provider<SyncSettingsRepository> syncSettingsRepositoryProvider, Provider<AccountsRepository> calendarAccountRepositoryProvider, Provider<AnalyticsGateway> analyticsGatewayProvider, Provider<InternetAvailabilityRepository<Flowable<InternetResult>>> internetAvailabilityRepositoryProvider, Provider<LetterUIMapper> letterUiMapperProvider) {
        // Provider values are fetched left to right in this argument list. If any provider throws,
        // no presenter is built and the exception reaches whoever called get().
        return new LettersPresenter(lettersInteractorProvider.get(), rx2SchedulerProvider.get(), selectionInteractorProvider.get(), messageInteractorProvider.get(), syncInteractorProvider.get(), networkStateGatewayProvider.get(), resourceInteractorProvider.get(), folderInteractorProvider.get(), accountsHelperProvider.get(), syncSettingsRepositoryProvider.get(), calendarAccountRepositoryProvider.get(), analyticsGatewayProvider.get(), internetAvailabilityRepositoryProvider.get(), letterUiMapperProvider.get())
        ;
    }

    /**
     * Static way to obtain the factory; it calls no provider.
     */
    public static LettersPresenter_Factory create(Provider<ILettersInteractor> lettersInteractorProvider, Provider<RxScheduler> rx2SchedulerProvider, Provider<SelectionInteractor> selectionInteractorProvider, Provider<IMessageInteractor> messageInteractorProvider, Provider<SyncInteractor> syncInteractorProvider, Provider<INetworkStateGateway> networkStateGatewayProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<IFoldersInteractor> folderInteractorProvider, Provider<AccountsHelper> accountsHelperProvider, Provider<SyncSettingsRepository> syncSettingsRepositoryProvider, Provider<AccountsRepository> calendarAccountRepositoryProvider, Provider<AnalyticsGateway> analyticsGatewayProvider, Provider<InternetAvailabilityRepository<Flowable<InternetResult>>> internetAvailabilityRepositoryProvider, Provider<LetterUIMapper> letterUiMapperProvider) {
        return new LettersPresenter_Factory(lettersInteractorProvider, rx2SchedulerProvider, selectionInteractorProvider, messageInteractorProvider, syncInteractorProvider, networkStateGatewayProvider, resourceInteractorProvider, folderInteractorProvider, accountsHelperProvider, syncSettingsRepositoryProvider, calendarAccountRepositoryProvider, analyticsGatewayProvider, internetAvailabilityRepositoryProvider, letterUiMapperProvider);
    }

    /**
     * Builds a presenter directly from resolved dependencies, in the same positional order as
     * provideInstance. The parameter named rxScheduler fills the slot that rx2SchedulerProvider
     * fills elsewhere.
     */
    public static LettersPresenter newLettersPresenter(ILettersInteractor lettersInteractor, RxScheduler rxScheduler, SelectionInteractor selectionInteractor, IMessageInteractor messageInteractor, SyncInteractor syncInteractor, INetworkStateGateway networkStateGateway, IResourceInteractor resourceInteractor, IFoldersInteractor folderInteractor, AccountsHelper accountsHelper, SyncSettingsRepository syncSettingsRepository, AccountsRepository accountsRepository, AnalyticsGateway analyticsGateway, InternetAvailabilityRepository<Flowable<InternetResult>> internetAvailabilityRepository, LetterUIMapper letterUIMapper) {
        return new LettersPresenter(lettersInteractor, rxScheduler, selectionInteractor, messageInteractor, syncInteractor, networkStateGateway, resourceInteractor, folderInteractor, accountsHelper, syncSettingsRepository, accountsRepository, analyticsGateway, internetAvailabilityRepository, letterUIMapper);
    }
}
