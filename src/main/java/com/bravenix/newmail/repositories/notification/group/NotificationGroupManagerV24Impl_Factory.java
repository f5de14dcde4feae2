/*
 * Dagger Factory for NotificationGroupManagerV24Impl, fed by a NotificationManagerCompat provider
 * and a notification-tag provider. get and provideInstance both construct a fresh manager on every
 * call, so no group state is shared between results. create stores the providers for later, and
 * newNotificationGroupManagerV24Impl takes plain values.
 */
package com.bravenix.newmail.repositories.notification.group;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationGroupManagerV24Impl_Factory implements Factory<NotificationGroupManagerV24Impl> {
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<String> notificationTagProvider;

  public NotificationGroupManagerV24Impl_Factory(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<String> notificationTagProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationTagProvider = notificationTagProvider;
  }

  @Override
  public NotificationGroupManagerV24Impl get() {
    return provideInstance(notificationManagerProvider, notificationTagProvider);
  }

  public static NotificationGroupManagerV24Impl_Factory create(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<String> notificationTagProvider) {
    return new NotificationGroupManagerV24Impl_Factory(notificationManagerProvider, notificationTagProvider);
  }

  public static NotificationGroupManagerV24Impl provideInstance(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<String> notificationTagProvider) {
    // Both providers are resolved here once per instance, manager before tag.
    return new NotificationGroupManagerV24Impl(notificationManagerProvider.get(), notificationTagProvider.get());
  }

  public static NotificationGroupManagerV24Impl newNotificationGroupManagerV24Impl(
      NotificationManagerCompat notificationManager, String notificationTag) {
    // Constructs directly from the given values without consulting any provider.
    return new NotificationGroupManagerV24Impl(notificationManager, notificationTag);
  }
}
