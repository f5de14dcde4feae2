/*
 * Wires a LettersFragment from one LettersFrComponent.Needs provider, which the Builder must
 * receive before build() succeeds. inject() gives the fragment a LettersPresenter plus four
 * collaborators read straight from Needs. The presenter is assembled on each call from Needs
 * results and two locally built helpers, AccountsHelper and LetterUIMapper, so nothing is cached
 * here. Whether repositories and interactors are shared depends only on what the Needs methods
 * return. A null result from any Needs method throws NullPointerException during injection, not
 * during build().
 */
package com.bravenix.mail.di.main;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.letters.view.LettersFragment;
import com.bravenix.mail.letters.view.LettersFragment_MembersInjector;
import com.bravenix.mail.presentation.letters.presenter.LetterUIMapper;
import com.bravenix.mail.presentation.letters.presenter.LettersPresenter;
import com.bravenix.mail.presentation.letters.presenter.LettersPresenter_Factory;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.initializers.MainActivityInitializer;
import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

public final class DaggerLettersFrComponent implements LettersFrComponent {
  /**
   * Set once from the Builder and not null after a successful build(). Every dependency below is
   * read through it on demand.
   */
  private LettersFrComponent.Needs needs;

  private DaggerLettersFrComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new AccountsHelper on each call, built from the account database, current-mailbox
   * and smart repositories. One getLettersPresenter call builds two separate helpers: one passed
   * to the presenter and one inside the LetterUIMapper.
   */
  private AccountsHelper getAccountsHelper() {
    return new AccountsHelper(
        Preconditions.checkNotNull(
            needs.dbAccountRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.accountInfoRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.getSmartRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines a fresh AccountsHelper with the resource and avatar interactors. It is called only
   * from getLettersPresenter.
   */
  private LetterUIMapper getLetterUIMapper() {
    return new LetterUIMapper(
        getAccountsHelper(),
        Preconditions.checkNotNull(
            needs.resourceInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.getAvatarInteractor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments are positional and must keep the parameter order of
   * LettersPresenter_Factory.newLettersPresenter. resourceInteractor() is read twice per
   * presenter, once here and once through the mapper, and both reads give the same object only if
   * Needs returns one.
   */
  private LettersPresenter getLettersPresenter() {
    return LettersPresenter_Factory.newLettersPresenter(
        Preconditions.checkNotNull(
            needs.getLettersInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(needs.rx2Scheduler(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.getSelectionInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.messageInteractor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(needs.syncInteractor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.networkStateGateway(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.resourceInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.getFolderInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        getAccountsHelper(),
        Preconditions.checkNotNull(
            needs.syncSettingsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.calendarAccountRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.analyticsModel(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.internetAvailability(),
            "Cannot return null from a non-@Nullable component method"),
        getLetterUIMapper());
  }

  /**
   * Copies only the Needs reference; the Builder itself is not kept.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.needs = builder.needs;
  }

  @Override
  public void inject(LettersFragment fragment) {
    // Delegates and drops the returned fragment, so callers get nothing back.
    injectLettersFragment(fragment);
  }

  private LettersFragment injectLettersFragment(LettersFragment instance) {
    // The presenter is injected first. If any presenter dependency is null, the exception is
    // thrown before the analytics gateway or any later field is set, and the fragment is left
    // partly injected.
    LettersFragment_MembersInjector.injectLettersPresenter(instance, getLettersPresenter());
    // analyticsModel() is read again here, separately from the copy the presenter receives.
    LettersFragment_MembersInjector.injectAnalyticsGateway(
        instance,
        Preconditions.checkNotNull(needs.analyticsModel(), "Cannot return null from a non-@Nullable component method"));
    LettersFragment_MembersInjector.injectMainActivityInitializer(
        instance,
        Preconditions.checkNotNull(
            needs.mainActivityInitializer(),
            "Cannot return null from a non-@Nullable component method"));
    LettersFragment_MembersInjector.injectNetworkStateGateway(
        instance,
        Preconditions.checkNotNull(
            needs.networkStateGateway(),
            "Cannot return null from a non-@Nullable component method"));
    LettersFragment_MembersInjector.injectResourceInteractor(
        instance,
        Preconditions.checkNotNull(
            needs.resourceInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LettersFrComponent.Needs needs;

    private Builder() {}

    public LettersFrComponent build() {
      // A missing Needs fails here with the interface's canonical name in the message, rather than
      // later as a null dereference in inject().
      if (needs == null) {
        throw new IllegalStateException(
            LettersFrComponent.Needs.class.getCanonicalName() + " must be set");
      }
      return new DaggerLettersFrComponent(this);
    }

    public Builder needs(LettersFrComponent.Needs needs) {
      // Rejects null at once, and a second call replaces the earlier provider.
      this.needs = Preconditions.checkNotNull(needs);
      return this;
    }
  }
}
