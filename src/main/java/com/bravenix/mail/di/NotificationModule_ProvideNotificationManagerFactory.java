/*
 * Supplies NotificationManager by resolving a NotificationManagerImpl and passing it through
 * NotificationModule.provideNotificationManager, which returns the same object. get() runs through
 * provideInstance and then proxyProvideNotificationManager, resolving the provider each time. A
 * null result is turned into a NullPointerException.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.notification.NotificationManager;
import com.bravenix.mail.repositories.notification.NotificationManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final NotificationModule module;

  private final Provider<NotificationManagerImpl> managerProvider;

  public NotificationModule_ProvideNotificationManagerFactory(
      NotificationModule module, Provider<NotificationManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public NotificationManager get() {
    return provideInstance(module, managerProvider);
  }

  public static NotificationModule_ProvideNotificationManagerFactory create(
      NotificationModule module, Provider<NotificationManagerImpl> managerProvider) {
    return new NotificationModule_ProvideNotificationManagerFactory(module, managerProvider);
  }

  public static NotificationManager provideInstance(
      NotificationModule module, Provider<NotificationManagerImpl> managerProvider) {
    // Each direct call resolves the implementation again; sharing one manager relies on the
    // singleton scope applied where this factory is wired.
    return proxyProvideNotificationManager(module, managerProvider.get());
  }

  public static NotificationManager proxyProvideNotificationManager(
      NotificationModule instance, NotificationManagerImpl manager) {
    return Preconditions.checkNotNull(
        instance.provideNotificationManager(manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
