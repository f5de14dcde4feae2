/*
 * Dagger Factory that turns an Android Context into a NotificationGroupManager through
 * RepositoriesModule.provideNotificationGroupManager. Each get() resolves the Context from
 * contextProvider and passes it, with the module, to the static proxy. The proxy returns the
 * module's result after a not-null check. create and provideInstance offer the same path without
 * an existing factory instance.
 */
package com.bravenix.newmail.di.module.common;

import android.content.Context;

import com.bravenix.newmail.repositories.notification.group.NotificationGroupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideNotificationGroupManagerFactory implements Factory<NotificationGroupManager> {
  private final RepositoriesModule module;

  private final Provider<Context> contextProvider;

  public RepositoriesModule_ProvideNotificationGroupManagerFactory(
      RepositoriesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationGroupManager get() {
    return provideInstance(module, contextProvider);
  }

  public static RepositoriesModule_ProvideNotificationGroupManagerFactory create(
      RepositoriesModule module,
      Provider<Context> contextProvider) {
    return new RepositoriesModule_ProvideNotificationGroupManagerFactory(module, contextProvider);
  }

  public static NotificationGroupManager provideInstance(
      RepositoriesModule module,
      Provider<Context> contextProvider) {
    return proxyProvideNotificationGroupManager(module, contextProvider.get());
  }

  public static NotificationGroupManager proxyProvideNotificationGroupManager(
      RepositoriesModule instance, Context context) {
    NotificationGroupManager result = instance.provideNotificationGroupManager(context);
    // A null from the module method becomes a NullPointerException carrying this message, so
    // callers never receive null.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
