/*
 * Builds a component that fills a NewMailBoxFragment's fields from a single
 * NewMailBoxFrComponent.Needs object. Callers get a Builder from builder(), must pass a Needs to
 * needs(...) before build(), and then call inject on each fragment. inject reads eight objects
 * from the Needs, one per accessor, checks that each is non-null and passes it to
 * NewMailBoxFragment_MembersInjector. Nothing is cached, so every inject call asks the Needs again
 * and the fragment gets whatever it returns at that moment.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.fragments.NewMailBoxFragment;
import com.bravenix.mail.fragments.NewMailBoxFragment_MembersInjector;
import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import dagger.internal.Preconditions;

public final class DaggerNewMailBoxFrComponent implements NewMailBoxFrComponent {
  /**
   * Set once by initialize and never changed; it is the only state, shared by every later inject
   * call.
   */
  private NewMailBoxFrComponent.Needs needs;

  private DaggerNewMailBoxFrComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * build() has already rejected a null needs, so this field is non-null from here on.
   */
  private void initialize(final Builder builder) {
    this.needs = builder.needs;
  }

  @Override
  public void inject(NewMailBoxFragment fragment) {
    injectNewMailBoxFragment(fragment);
  }

  /**
   * Fields are set in a fixed order: analytics, auth, mailbox repository, account repository,
   * private store, router, Google sign-up, scheduler. If an accessor returns null, checkNotNull
   * throws at that step and the fields set before it stay set, so the fragment can be left partly
   * injected. The same instance is returned.
   */
  private NewMailBoxFragment injectNewMailBoxFragment(NewMailBoxFragment instance) {
    NewMailBoxFragment_MembersInjector.injectAnalyticsSendUtils(
        instance, Preconditions.checkNotNull(needs.analyticsSendUtils(), "Cannot return null from a non-@Nullable component method"));
    NewMailBoxFragment_MembersInjector.injectAuthManager(
        instance, Preconditions.checkNotNull(needs.authManager(), "Cannot return null from a non-@Nullable component method"));
    NewMailBoxFragment_MembersInjector.injectMailBoxRepository(
        instance, Preconditions.checkNotNull(needs.mailBoxRepository(), "Cannot return null from a non-@Nullable component method"));
    NewMailBoxFragment_MembersInjector.injectDbAccountRepository(
        instance, Preconditions.checkNotNull(needs.dbAccountRepository(), "Cannot return null from a non-@Nullable component method"));
    NewMailBoxFragment_MembersInjector.injectPrivateDataStore(
        instance, Preconditions.checkNotNull(needs.privateDataStore(), "Cannot return null from a non-@Nullable component method"));
    NewMailBoxFragment_MembersInjector.injectNewMailBoxFragmentRouter(
        instance, Preconditions.checkNotNull(needs.newMailBoxFragmentRouter(), "Cannot return null from a non-@Nullable component method"));
    NewMailBoxFragment_MembersInjector.injectGoogleSignUpManager(
        instance, Preconditions.checkNotNull(needs.googleSignUpManager(), "Cannot return null from a non-@Nullable component method"));
    NewMailBoxFragment_MembersInjector.injectRx2Scheduler(
        instance, Preconditions.checkNotNull(needs.rx2Scheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the Needs until build(); each build() call makes a new component that shares that one
   * Needs.
   */
  public static final class Builder {
    private NewMailBoxFrComponent.Needs needs;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the Needs type when needs(...) was never called.
     */
    public NewMailBoxFrComponent build() {
      if (needs == null) {
        throw new IllegalStateException(NewMailBoxFrComponent.Needs.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewMailBoxFrComponent(this);
    }

    public Builder needs(NewMailBoxFrComponent.Needs needs) {
      // The argument passes through Preconditions.checkNotNull before it is stored. build() still does its own null
      // check.
      this.needs = Preconditions.checkNotNull(needs);
      return this;
    }
  }
}
