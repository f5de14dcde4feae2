/*
 * Dagger factory for NotificationManagerImpl. get() builds a new instance on every call from the
 * Context provider. create wraps a provider in a factory, and newNotificationManagerImpl
 * constructs directly from a Context without any provider.
 */
package com.bravenix.mail.repositories.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationManagerImpl_Factory implements Factory<NotificationManagerImpl> {
  private final Provider<Context> contextProvider;

  public NotificationManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerImpl get() {
    return provideInstance(contextProvider);
  }

  public static NotificationManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new NotificationManagerImpl_Factory(contextProvider);
  }

  /**
   * Reads the provider once per call and passes the Context to the constructor.
   */
  public static NotificationManagerImpl provideInstance(Provider<Context> contextProvider) {
    return new NotificationManagerImpl(contextProvider.get());
  }

  public static NotificationManagerImpl newNotificationManagerImpl(Context context) {
    return new NotificationManagerImpl(context);
  }
}
