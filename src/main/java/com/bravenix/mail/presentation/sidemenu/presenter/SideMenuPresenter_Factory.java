/*
 * Dagger Factory for SideMenuPresenter. It holds one Provider per constructor dependency and
 * builds a new presenter on every get(). The providers are stored and passed in the same order as
 * the constructor parameters, and provideInstance, newSideMenuPresenter and the constructor call
 * all rely on that positional order. Reordering the constructor parameters therefore means
 * changing all three call sites together. Whether two presenters share a dependency depends on the
 * Provider objects handed in, not on this class.
 */
package com.bravenix.mail.presentation.sidemenu.presenter;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.domain.sidemenu.ISideMenuInteractor;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SideMenuPresenter_Factory implements Factory<SideMenuPresenter> {
  private final Provider<ISideMenuInteractor> interactorProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  private final Provider<SMAccountUIMapper> accountUIMapperProvider;

  private final Provider<SMFolderUIMapper> folderUIMapperProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  private final Provider<Feedback> feedbackProvider;

  /**
   * Despite the name, the field holds a Provider of SecuritySettingsProvider, not the dependency
   * itself.
   */
  private final Provider<SecuritySettingsProvider> securitySettingsProvider;

  private final Provider<RxFolderSettingsRepository> folderSettingsRepositoryProvider;

  public SideMenuPresenter_Factory(
      Provider<ISideMenuInteractor> interactorProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<SMAccountUIMapper> accountUIMapperProvider,
      Provider<SMFolderUIMapper> folderUIMapperProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<Feedback> feedbackProvider,
      Provider<SecuritySettingsProvider> securitySettingsProvider,
      Provider<RxFolderSettingsRepository> folderSettingsRepositoryProvider) {
    this.interactorProvider = interactorProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
    this.accountUIMapperProvider = accountUIMapperProvider;
    this.folderUIMapperProvider = folderUIMapperProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.feedbackProvider = feedbackProvider;
    this.securitySettingsProvider = securitySettingsProvider;
    this.folderSettingsRepositoryProvider = folderSettingsRepositoryProvider;
  }

  @Override
  public SideMenuPresenter get() {
    // Delegates to the static provideInstance, so the instance path and the static path build
    // presenters the same way.
    return provideInstance(interactorProvider, rx2SchedulerProvider, accountUIMapperProvider, folderUIMapperProvider, resourceInteractorProvider, feedbackProvider, securitySettingsProvider, folderSettingsRepositoryProvider);
  }

  /**
   * Only wraps the providers. None of them is asked for a value until get() is called.
   */
  public static SideMenuPresenter_Factory create(
      Provider<ISideMenuInteractor> interactorProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<SMAccountUIMapper> accountUIMapperProvider,
      Provider<SMFolderUIMapper> folderUIMapperProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<Feedback> feedbackProvider,
      Provider<SecuritySettingsProvider> securitySettingsProvider,
      Provider<RxFolderSettingsRepository> folderSettingsRepositoryProvider) {
    return new SideMenuPresenter_Factory(interactorProvider, rx2SchedulerProvider, accountUIMapperProvider, folderUIMapperProvider, resourceInteractorProvider, feedbackProvider, securitySettingsProvider, folderSettingsRepositoryProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, without using any providers.
   */
  public static SideMenuPresenter newSideMenuPresenter(ISideMenuInteractor interactor,
      RxScheduler rx2Scheduler, SMAccountUIMapper accountUIMapper,
      SMFolderUIMapper folderUIMapper, IResourceInteractor resourceInteractor, Feedback feedback,
      SecuritySettingsProvider securitySettingsProvider,
      RxFolderSettingsRepository folderSettingsRepository) {
    return new SideMenuPresenter(interactor, rx2Scheduler, accountUIMapper, folderUIMapper, resourceInteractor, feedback, securitySettingsProvider, folderSettingsRepository);
  }

  public static SideMenuPresenter provideInstance(
      Provider<ISideMenuInteractor> interactorProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<SMAccountUIMapper> accountUIMapperProvider,
      Provider<SMFolderUIMapper> folderUIMapperProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<Feedback> feedbackProvider,
      Provider<SecuritySettingsProvider> securitySettingsProvider,
      Provider<RxFolderSettingsRepository> folderSettingsRepositoryProvider) {
    // Calls each provider's get() once, in constructor order, and passes the results by position.
    // The presenter's own caches, TreeNodeMapper and CompositeDisposable are created fresh, so
    // each call yields an independent presenter.
    return new SideMenuPresenter(interactorProvider.get(), rx2SchedulerProvider.get(), accountUIMapperProvider.get(), folderUIMapperProvider.get(), resourceInteractorProvider.get(), feedbackProvider.get(), securitySettingsProvider.get(), folderSettingsRepositoryProvider.get());
  }
}
