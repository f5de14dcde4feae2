/*
 * Dagger factory for NotificationActionInteractorImpl. It holds one provider per constructor
 * argument, and each get() call asks every provider for a value and builds a fresh instance, so
 * this class caches nothing. The static helpers let generated code create the factory, or build an
 * instance either from providers or from plain values.
 */
package com.bravenix.newmail.domain.newmessage;

import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationActionInteractorImpl_Factory implements Factory<NotificationActionInteractorImpl> {
  /**
   * Supplies the notification manager, the first constructor argument.
   */
  private final Provider<NotificationNewMessageManager> notificationManagerProvider;

  private final Provider<IMessageInteractor> messageInteractorProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  public NotificationActionInteractorImpl_Factory(
      Provider<NotificationNewMessageManager> notificationManagerProvider,
      Provider<IMessageInteractor> messageInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.messageInteractorProvider = messageInteractorProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
  }

  /**
   * Returns a new instance on every call; any reuse of instances has to be arranged outside this
   * factory.
   */
  @Override
  public NotificationActionInteractorImpl get() {
    return provideInstance(notificationManagerProvider, messageInteractorProvider, rx2SchedulerProvider);
  }

  /**
   * Static creation path, equivalent to calling the constructor with the same three providers.
   */
  public static NotificationActionInteractorImpl_Factory create(
      Provider<NotificationNewMessageManager> notificationManagerProvider,
      Provider<IMessageInteractor> messageInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    return new NotificationActionInteractorImpl_Factory(notificationManagerProvider, messageInteractorProvider, rx2SchedulerProvider);
  }

  /**
   * Builds an instance from values that are already resolved, with no providers involved.
   */
  public static NotificationActionInteractorImpl newNotificationActionInteractorImpl(
      NotificationNewMessageManager notificationManager, IMessageInteractor messageInteractor,
      RxScheduler rx2Scheduler) {
    return new NotificationActionInteractorImpl(notificationManager, messageInteractor, rx2Scheduler);
  }

  /**
   * Resolves each provider in constructor-argument order, then passes the three values to the
   * constructor.
   */
  public static NotificationActionInteractorImpl provideInstance(
      Provider<NotificationNewMessageManager> notificationManagerProvider,
      Provider<IMessageInteractor> messageInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    return new NotificationActionInteractorImpl(notificationManagerProvider.get(), messageInteractorProvider.get(), rx2SchedulerProvider.get());
  }
}
