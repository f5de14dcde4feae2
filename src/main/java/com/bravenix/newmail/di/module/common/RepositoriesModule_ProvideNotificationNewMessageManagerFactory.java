/*
 * Binds NotificationNewMessageManager for Dagger by asking
 * RepositoriesModule.provideNotificationNewMessageManager to map a
 * NotificationNewMessageManagerImpl onto the interface. get() delegates to the static
 * provideInstance, which takes one implementation from managerProvider and forwards it to the
 * proxy method. The proxy calls the module and checks the returned value before handing it out.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideNotificationNewMessageManagerFactory implements Factory<NotificationNewMessageManager> {
  private final RepositoriesModule module;

  /**
   * Supplies the concrete manager. It is resolved on every get(), not when the factory is built,
   * so the implementation is not constructed until it is first requested.
   */
  private final Provider<NotificationNewMessageManagerImpl> managerProvider;

  public RepositoriesModule_ProvideNotificationNewMessageManagerFactory(
      RepositoriesModule module,
      Provider<NotificationNewMessageManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public NotificationNewMessageManager get() {
    return provideInstance(module, managerProvider);
  }

  public static RepositoriesModule_ProvideNotificationNewMessageManagerFactory create(
      RepositoriesModule module,
      Provider<NotificationNewMessageManagerImpl> managerProvider) {
    return new RepositoriesModule_ProvideNotificationNewMessageManagerFactory(module, managerProvider);
  }

  public static NotificationNewMessageManager provideInstance(
      RepositoriesModule module,
      Provider<NotificationNewMessageManagerImpl> managerProvider) {
    return proxyProvideNotificationNewMessageManager(module, managerProvider.get());
  }

  public static NotificationNewMessageManager proxyProvideNotificationNewMessageManager(
      RepositoriesModule instance, NotificationNewMessageManagerImpl manager) {
    NotificationNewMessageManager result = instance.provideNotificationNewMessageManager(manager);
    // Fails fast with a NullPointerException if the module returns null, because the binding is
    // not declared @Nullable.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
