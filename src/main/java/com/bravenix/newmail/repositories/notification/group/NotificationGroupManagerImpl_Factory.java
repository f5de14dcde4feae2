/*
 * Dagger Factory that builds NotificationGroupManagerImpl from two providers, one for
 * NotificationManagerCompat and one for the notification tag. get and provideInstance call the
 * constructor on every call, so each result is a new manager with its own empty maps. create only
 * wraps the providers, and newNotificationGroupManagerImpl takes ready values.
 */
package com.bravenix.newmail.repositories.notification.group;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationGroupManagerImpl_Factory implements Factory<NotificationGroupManagerImpl> {
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<String> notificationTagProvider;

  public NotificationGroupManagerImpl_Factory(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<String> notificationTagProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationTagProvider = notificationTagProvider;
  }

  @Override
  public NotificationGroupManagerImpl get() {
    return provideInstance(notificationManagerProvider, notificationTagProvider);
  }

  public static NotificationGroupManagerImpl_Factory create(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<String> notificationTagProvider) {
    return new NotificationGroupManagerImpl_Factory(notificationManagerProvider, notificationTagProvider);
  }

  public static NotificationGroupManagerImpl provideInstance(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<String> notificationTagProvider) {
    // Each provider is asked once per instance: manager first, then tag.
    return new NotificationGroupManagerImpl(notificationManagerProvider.get(), notificationTagProvider.get());
  }

  public static NotificationGroupManagerImpl newNotificationGroupManagerImpl(
      NotificationManagerCompat notificationManager, String notificationTag) {
    // Bypasses the providers and passes the given values straight to the constructor.
    return new NotificationGroupManagerImpl(notificationManager, notificationTag);
  }
}
