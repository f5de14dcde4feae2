/*
 * Dagger Factory for NotificationActionInteractor. Each get() obtains a
 * NotificationActionInteractorImpl from its provider and passes it through
 * InteractorsModule.provideNotificationActionInteractor, which returns that same object. The
 * static proxy then null-checks it. For example, if the provider yields impl A, get() returns A
 * typed as the interface. The factory keeps no instance, so sharing one A across calls relies on
 * the provider or on an outer caching wrapper.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.domain.newmessage.NotificationActionInteractor;
import com.bravenix.newmail.domain.newmessage.NotificationActionInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideNotificationActionInteractorFactory
    implements Factory<NotificationActionInteractor> {
  private final InteractorsModule module;

  private final Provider<NotificationActionInteractorImpl> interactorProvider;

  public InteractorsModule_ProvideNotificationActionInteractorFactory(
      InteractorsModule module, Provider<NotificationActionInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NotificationActionInteractor get() {
    // Routes through the static helper so that instance and static callers share one path.
    return provideInstance(module, interactorProvider);
  }

  public static NotificationActionInteractor provideInstance(
      InteractorsModule module, Provider<NotificationActionInteractorImpl> interactorProvider) {
    // The Impl provider is asked once per call; with an unscoped provider each call would receive
    // a distinct Impl.
    return proxyProvideNotificationActionInteractor(module, interactorProvider.get());
  }

  /**
   * Only stores its arguments; nothing is resolved until get() runs.
   */
  public static InteractorsModule_ProvideNotificationActionInteractorFactory create(
      InteractorsModule module, Provider<NotificationActionInteractorImpl> interactorProvider) {
    return new InteractorsModule_ProvideNotificationActionInteractorFactory(
        module, interactorProvider);
  }

  public static NotificationActionInteractor proxyProvideNotificationActionInteractor(
      InteractorsModule instance, NotificationActionInteractorImpl notificationActionInteractor) {
    NotificationActionInteractor interactor =
        instance.provideNotificationActionInteractor(notificationActionInteractor);
    // Guards against a null from the module method by throwing NullPointerException with this
    // message.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
