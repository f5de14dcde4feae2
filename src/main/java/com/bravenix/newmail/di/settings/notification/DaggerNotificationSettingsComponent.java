/*
 * Builds the notification settings fragment's presenter from a Needs object supplied from outside,
 * and sets it on the fragment. A Builder must receive Needs before build(). The component keeps
 * that reference and, on each inject call, asks it for the settings interactor and the Rx
 * scheduler. It checks that both are non-null and then constructs a fresh presenter.
 */
package com.bravenix.newmail.di.settings.notification;

import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.presentation.presenter.NotificationSettingsPresenter;
import com.bravenix.newmail.presentation.view.notification.NotificationSettingsFragment;
import com.bravenix.newmail.presentation.view.notification.NotificationSettingsFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerNotificationSettingsComponent implements NotificationSettingsComponent {
  private Needs needs;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on every call, with no caching. A null from either Needs method fails
   * here with a NullPointerException carrying the given message, so it never reaches the presenter
   * constructor.
   */
  private NotificationSettingsPresenter getNotificationSettingsPresenter() {
    SettingsInteractor localSettingsInteractor = needs.settingsInteractor();
    Preconditions.checkNotNull(
        localSettingsInteractor,
        "Cannot return null from a non-@Nullable component method");
    SettingsInteractor localSettingsInteractor2 = (SettingsInteractor) (localSettingsInteractor);

    RxScheduler localRxScheduler = needs.rx2Scheduler();
    Preconditions.checkNotNull(
        localRxScheduler, "Cannot return null from a non-@Nullable component method");
    RxScheduler localRxScheduler2 = (RxScheduler) (localRxScheduler);

    return new NotificationSettingsPresenter(localSettingsInteractor2, localRxScheduler2);
  }

  private void initialize(Builder builder) {
    this.needs = builder.needs;
  }

  private NotificationSettingsFragment injectNotificationSettingsFragment(
      NotificationSettingsFragment instance) {
    NotificationSettingsFragment_MembersInjector
        .injectPresenter(instance, getNotificationSettingsPresenter());

    return instance;
  }

  @Override
  public void inject(NotificationSettingsFragment fragment) {
    injectNotificationSettingsFragment(fragment);
  }

  private DaggerNotificationSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private NotificationSettingsComponent.Needs needs;

    /**
     * Throws IllegalStateException, naming the Needs type, if needs(...) was never called, so a
     * built component never holds a null Needs.
     */
    public NotificationSettingsComponent build() {
      if (needs == null) {
        throw new IllegalStateException(
            NotificationSettingsComponent.Needs.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationSettingsComponent(this);
    }

    public Builder needs(NotificationSettingsComponent.Needs needs) {
      // Rejects null at once, so a missing dependency shows up while building rather than later at
      // inject time.
      this.needs = Preconditions.checkNotNull(needs);
      return this;
    }

    private Builder() {
    }
  }
}
