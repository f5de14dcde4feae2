/*
 * Supplies INotificationInteractor by resolving a NotificationInteractor from its provider and
 * passing it through NotificationModule.provideNotificationInteractor, which returns it unchanged.
 * The chain runs get(), then provideInstance, then proxyProvideNotificationInteractor, and
 * resolves the provider on every call. The last step throws a NullPointerException if the module
 * hands back null.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.notification.INotificationInteractor;
import com.bravenix.mail.domain.notification.NotificationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationInteractorFactory implements Factory<INotificationInteractor> {
  private final NotificationModule module;

  private final Provider<NotificationInteractor> interactorProvider;

  public NotificationModule_ProvideNotificationInteractorFactory(
      NotificationModule module, Provider<NotificationInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public INotificationInteractor get() {
    return provideInstance(module, interactorProvider);
  }

  public static NotificationModule_ProvideNotificationInteractorFactory create(
      NotificationModule module, Provider<NotificationInteractor> interactorProvider) {
    return new NotificationModule_ProvideNotificationInteractorFactory(module, interactorProvider);
  }

  public static INotificationInteractor provideInstance(
      NotificationModule module, Provider<NotificationInteractor> interactorProvider) {
    // The interface instance is the very object this provider yields, so unless a scope is applied
    // around this factory, its lifetime follows the provider's.
    return proxyProvideNotificationInteractor(module, interactorProvider.get());
  }

  public static INotificationInteractor proxyProvideNotificationInteractor(
      NotificationModule instance, NotificationInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.provideNotificationInteractor(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
