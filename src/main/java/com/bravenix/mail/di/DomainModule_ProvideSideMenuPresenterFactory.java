/*
 * Builds a SideMenuPresenter for injection by resolving eight dependencies and passing them to the
 * module. Unlike the other factories here, get() forwards the Provider fields themselves to the
 * static provideInstance. That method calls get() on each Provider and hands the values to
 * proxyProvideSideMenuPresenter, which calls the module and null-checks the result. The factory
 * keeps only the module and the Providers, so every get() resolves all eight again. The order of
 * the eight values must match the module method's parameter list at every step.
 */
package com.bravenix.mail.di;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.domain.sidemenu.ISideMenuInteractor;
import com.bravenix.mail.presentation.sidemenu.presenter.SMAccountUIMapper;
import com.bravenix.mail.presentation.sidemenu.presenter.SMFolderUIMapper;
import com.bravenix.mail.presentation.sidemenu.presenter.SideMenuPresenter;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SideMenuPresenter from DomainModule.provideSideMenuPresenter, which builds it from the
 * side menu interactor, the scheduler, the two UI mappers, resources, feedback, security settings
 * and folder settings.
 */
public final class DomainModule_ProvideSideMenuPresenterFactory implements Factory<SideMenuPresenter> {
  /**
   * Shared by every get(); the presenter itself comes from this module's provideSideMenuPresenter.
   */
  private final DomainModule module;

  /**
   * Each Provider field is read once per get(), inside provideInstance, and never at construction.
   */
  private final Provider<ISideMenuInteractor> interactorProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  private final Provider<SMAccountUIMapper> accountUIMapperProvider;

  private final Provider<SMFolderUIMapper> folderUIMapperProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  private final Provider<Feedback> feedbackProvider;

  private final Provider<SecuritySettingsProvider> securitySettingsProviderProvider;

  private final Provider<RxFolderSettingsRepository> folderSettingsRepositoryProvider;

  /**
   * Stores references only and validates nothing. A null argument shows up as a
   * NullPointerException on the first get().
   */
  public DomainModule_ProvideSideMenuPresenterFactory(
      DomainModule module,
      Provider<ISideMenuInteractor> interactorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<SMAccountUIMapper> accountUIMapperProvider,
      Provider<SMFolderUIMapper> folderUIMapperProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<Feedback> feedbackProvider,
      Provider<SecuritySettingsProvider> securitySettingsProviderProvider,
      Provider<RxFolderSettingsRepository> folderSettingsRepositoryProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.accountUIMapperProvider = accountUIMapperProvider;
    this.folderUIMapperProvider = folderUIMapperProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.feedbackProvider = feedbackProvider;
    this.securitySettingsProviderProvider = securitySettingsProviderProvider;
    this.folderSettingsRepositoryProvider = folderSettingsRepositoryProvider;
  }

  @Override
  public SideMenuPresenter get() {
    // Passes the Providers rather than resolved values, so resolution happens only in
    // provideInstance and both entry points share one resolution order.
    return provideInstance(
        module,
        interactorProvider,
        rxSchedulerProvider,
        accountUIMapperProvider,
        folderUIMapperProvider,
        resourceInteractorProvider,
        feedbackProvider,
        securitySettingsProviderProvider,
        folderSettingsRepositoryProvider);
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static DomainModule_ProvideSideMenuPresenterFactory create(
      DomainModule module,
      Provider<ISideMenuInteractor> interactorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<SMAccountUIMapper> accountUIMapperProvider,
      Provider<SMFolderUIMapper> folderUIMapperProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<Feedback> feedbackProvider,
      Provider<SecuritySettingsProvider> securitySettingsProviderProvider,
      Provider<RxFolderSettingsRepository> folderSettingsRepositoryProvider) {
    return new DomainModule_ProvideSideMenuPresenterFactory(
        module,
        interactorProvider,
        rxSchedulerProvider,
        accountUIMapperProvider,
        folderUIMapperProvider,
        resourceInteractorProvider,
        feedbackProvider,
        securitySettingsProviderProvider,
        folderSettingsRepositoryProvider);
  }

  /**
   * Resolves the Providers left to right, as Java evaluates arguments in order: the interactor
   * first and the folder settings repository last. A Provider that throws stops the build before
   * the module is called, and the later Providers are not asked.
   */
  public static SideMenuPresenter provideInstance(
      DomainModule module,
      Provider<ISideMenuInteractor> interactorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<SMAccountUIMapper> accountUIMapperProvider,
      Provider<SMFolderUIMapper> folderUIMapperProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<Feedback> feedbackProvider,
      Provider<SecuritySettingsProvider> securitySettingsProviderProvider,
      Provider<RxFolderSettingsRepository> folderSettingsRepositoryProvider) {
    return proxyProvideSideMenuPresenter(
        module,
        interactorProvider.get(),
        rxSchedulerProvider.get(),
        accountUIMapperProvider.get(),
        folderUIMapperProvider.get(),
        resourceInteractorProvider.get(),
        feedbackProvider.get(),
        securitySettingsProviderProvider.get(),
        folderSettingsRepositoryProvider.get());
  }

  /**
   * Final step for both get() and provideInstance. It can also be called directly with all eight
   * values already in hand.
   */
  public static SideMenuPresenter proxyProvideSideMenuPresenter(
      DomainModule instance,
      ISideMenuInteractor interactor,
      RxScheduler rxScheduler,
      SMAccountUIMapper accountUIMapper,
      SMFolderUIMapper folderUIMapper,
      IResourceInteractor resourceInteractor,
      Feedback feedback,
      SecuritySettingsProvider securitySettingsProvider,
      RxFolderSettingsRepository folderSettingsRepository) {
    // Each call builds a new presenter from freshly resolved inputs. Nothing here holds on to it.
    SideMenuPresenter presenter = instance.provideSideMenuPresenter(
        interactor,
        rxScheduler,
        accountUIMapper,
        folderUIMapper,
        resourceInteractor,
        feedback,
        securitySettingsProvider,
        folderSettingsRepository);
    // A null presenter makes checkNotNull throw a NullPointerException with this message, instead
    // of null reaching the injection site.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
