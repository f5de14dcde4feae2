/*
 * Supplies a LettersPresenter to the dependency graph by resolving fourteen providers and handing
 * the results to LettersModule.provideLetterPresenter. The instance method get() and the static
 * provideInstance follow one path. get() passes its stored module and providers to
 * provideInstance, which calls get() on each provider in parameter order.
 * proxyProvideLetterPresenter then invokes the module method and rejects a null result. The
 * factory holds only final references set once in the constructor, so one factory can serve every
 * request, and each request resolves every provider again.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.presentation.letters.presenter.LetterUIMapper;
import com.bravenix.mail.presentation.letters.presenter.LettersPresenter;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

/**
 * Adapts LettersModule.provideLetterPresenter, which builds the presenter from its fourteen inputs,
 * to a Provider. Nothing is cached here; single-instance behavior must come from the module's scope.
 */
public final class LettersModule_ProvideLetterPresenterFactory implements Factory<LettersPresenter> {
  /**
   * Module whose provideLetterPresenter builds each presenter. The factory only forwards resolved
   * dependencies to it, so all wiring decisions live in the module method.
   */
  private final LettersModule module;

  /**
   * Providers are stored here and called only when get() runs, not when the factory is built. A
   * failure inside any provider therefore appears when a presenter is requested, not when the
   * factory is created.
   */
  private final Provider<ILettersInteractor> lettersInteractorProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  private final Provider<SelectionInteractor> selectionInteractorProvider;

  private final Provider<IMessageInteractor> messageInteractorProvider;

  private final Provider<SyncInteractor> syncInteractorProvider;

  private final Provider<INetworkStateGateway> networkStateGatewayProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  private final Provider<IFoldersInteractor> folderInteractorProvider;

  private final Provider<AccountsHelper> accountsHelperProvider;

  private final Provider<SyncSettingsRepository> syncSettingsRepositoryProvider;

  /**
   * Typed as the calendar api AccountsRepository, so it is a separate binding from the mail-side
   * account types imported from the mail packages.
   */
  private final Provider<AccountsRepository> calendarAccountRepositoryProvider;

  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  /**
   * The full generic type, InternetAvailabilityRepository of Flowable of InternetResult, is part
   * of the binding key. A provider with a different type argument would be a distinct binding and
   * would not satisfy this field.
   */
  private final Provider<InternetAvailabilityRepository<Flowable<InternetResult>>> internetAvailabilityRepositoryProvider;

  private final Provider<LetterUIMapper> letterUIMapperProvider;

  /**
   * Only assigns fields and calls no provider, so creating the factory has no side effects and
   * does not require any dependency to be constructible yet.
   */
  public LettersModule_ProvideLetterPresenterFactory(
      LettersModule module,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<SelectionInteractor> selectionInteractorProvider,
      Provider<IMessageInteractor> messageInteractorProvider,
      Provider<SyncInteractor> syncInteractorProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<IFoldersInteractor> folderInteractorProvider,
      Provider<AccountsHelper> accountsHelperProvider,
      Provider<SyncSettingsRepository> syncSettingsRepositoryProvider,
      Provider<AccountsRepository> calendarAccountRepositoryProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<InternetAvailabilityRepository<Flowable<InternetResult>>> internetAvailabilityRepositoryProvider,
      Provider<LetterUIMapper> letterUIMapperProvider) {
    this.module = module;
    this.lettersInteractorProvider = lettersInteractorProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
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
    this.letterUIMapperProvider = letterUIMapperProvider;
  }

  /**
   * Delegates to the static provideInstance so the instance path and static callers build the
   * presenter the same way. Every call returns whatever provideLetterPresenter returns, with no
   * caching at this level.
   */
  @Override
  public LettersPresenter get() {
    return provideInstance(
        module,
        lettersInteractorProvider,
        rxSchedulerProvider,
        selectionInteractorProvider,
        messageInteractorProvider,
        syncInteractorProvider,
        networkStateGatewayProvider,
        resourceInteractorProvider,
        folderInteractorProvider,
        accountsHelperProvider,
        syncSettingsRepositoryProvider,
        calendarAccountRepositoryProvider,
        analyticsGatewayProvider,
        internetAvailabilityRepositoryProvider,
        letterUIMapperProvider);
  }

  /**
   * Static counterpart of the constructor with the same parameter order and no extra checks. A
   * null provider is only noticed when provideInstance calls get() on it.
   */
  public static LettersModule_ProvideLetterPresenterFactory create(
      LettersModule module,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<SelectionInteractor> selectionInteractorProvider,
      Provider<IMessageInteractor> messageInteractorProvider,
      Provider<SyncInteractor> syncInteractorProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<IFoldersInteractor> folderInteractorProvider,
      Provider<AccountsHelper> accountsHelperProvider,
      Provider<SyncSettingsRepository> syncSettingsRepositoryProvider,
      Provider<AccountsRepository> calendarAccountRepositoryProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<InternetAvailabilityRepository<Flowable<InternetResult>>> internetAvailabilityRepositoryProvider,
      Provider<LetterUIMapper> letterUIMapperProvider) {
    return new LettersModule_ProvideLetterPresenterFactory(
        module,
        lettersInteractorProvider,
        rxSchedulerProvider,
        selectionInteractorProvider,
        messageInteractorProvider,
        syncInteractorProvider,
        networkStateGatewayProvider,
        resourceInteractorProvider,
        folderInteractorProvider,
        accountsHelperProvider,
        syncSettingsRepositoryProvider,
        calendarAccountRepositoryProvider,
        analyticsGatewayProvider,
        internetAvailabilityRepositoryProvider,
        letterUIMapperProvider);
  }

  /**
   * Calls each provider once, left to right as Java evaluates arguments, so
   * lettersInteractorProvider is asked first and letterUIMapperProvider last. If one provider
   * throws, the later ones are never called and no presenter is built.
   */
  public static LettersPresenter provideInstance(
      LettersModule module,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<SelectionInteractor> selectionInteractorProvider,
      Provider<IMessageInteractor> messageInteractorProvider,
      Provider<SyncInteractor> syncInteractorProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<IFoldersInteractor> folderInteractorProvider,
      Provider<AccountsHelper> accountsHelperProvider,
      Provider<SyncSettingsRepository> syncSettingsRepositoryProvider,
      Provider<AccountsRepository> calendarAccountRepositoryProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<InternetAvailabilityRepository<Flowable<InternetResult>>> internetAvailabilityRepositoryProvider,
      Provider<LetterUIMapper> letterUIMapperProvider) {
    return proxyProvideLetterPresenter(
        module,
        lettersInteractorProvider.get(),
        rxSchedulerProvider.get(),
        selectionInteractorProvider.get(),
        messageInteractorProvider.get(),
        syncInteractorProvider.get(),
        networkStateGatewayProvider.get(),
        resourceInteractorProvider.get(),
        folderInteractorProvider.get(),
        accountsHelperProvider.get(),
        syncSettingsRepositoryProvider.get(),
        calendarAccountRepositoryProvider.get(),
        analyticsGatewayProvider.get(),
        internetAvailabilityRepositoryProvider.get(),
        letterUIMapperProvider.get());
  }

  /**
   * Static entry point for callers that already hold the inputs and only need the module's
   * mapping applied.
   */
  public static LettersPresenter proxyProvideLetterPresenter(
      LettersModule instance,
      ILettersInteractor lettersInteractor,
      RxScheduler rxScheduler,
      SelectionInteractor selectionInteractor,
      IMessageInteractor messageInteractor,
      SyncInteractor syncInteractor,
      INetworkStateGateway networkStateGateway,
      IResourceInteractor resourceInteractor,
      IFoldersInteractor folderInteractor,
      AccountsHelper accountsHelper,
      SyncSettingsRepository syncSettingsRepository,
      AccountsRepository calendarAccountRepository,
      AnalyticsGateway analyticsGateway,
      InternetAvailabilityRepository<Flowable<InternetResult>> internetAvailabilityRepository,
      LetterUIMapper letterUIMapper) {
    // The module receives the already resolved objects in the same order as this method's
    // parameters. How the presenter is assembled from them is decided inside
    // provideLetterPresenter.
    LettersPresenter presenter = instance.provideLetterPresenter(
        lettersInteractor,
        rxScheduler,
        selectionInteractor,
        messageInteractor,
        syncInteractor,
        networkStateGateway,
        resourceInteractor,
        folderInteractor,
        accountsHelper,
        syncSettingsRepository,
        calendarAccountRepository,
        analyticsGateway,
        internetAvailabilityRepository,
        letterUIMapper);
    // Throws NullPointerException with this message if the module returned null, so anything
    // holding this Provider can rely on a non-null LettersPresenter.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
