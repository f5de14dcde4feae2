/*
 * Builds a component that fills a ServerSettingsFragment's fields from a single
 * ServerSettingsFrComponent.Needs object. A caller gets a Builder, sets the Needs and calls
 * build(), then calls inject on each fragment. inject reads five objects from the Needs and checks
 * each for null before handing it to ServerSettingsFragment_MembersInjector. The Needs also
 * declares analyticsSendUtils(), which inject never reads.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.fragments.ServerSettingsFragment;
import com.bravenix.mail.fragments.ServerSettingsFragment_MembersInjector;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Preconditions;

public final class DaggerServerSettingsFrComponent implements ServerSettingsFrComponent {
  /**
   * Copied from the builder once and shared by every inject call.
   */
  private ServerSettingsFrComponent.Needs needs;

  private DaggerServerSettingsFrComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.needs = builder.needs;
  }

  @Override
  public void inject(ServerSettingsFragment fragment) {
    injectServerSettingsFragment(fragment);
  }

  /**
   * Order: auth manager, account repository, scheduler, private store, security settings. A null
   * from any accessor throws at that step, leaving the fields set before it in place.
   */
  private ServerSettingsFragment injectServerSettingsFragment(ServerSettingsFragment instance) {
    ServerSettingsFragment_MembersInjector.injectAuthManager(
        instance, Preconditions.checkNotNull(needs.authManager(), "Cannot return null from a non-@Nullable component method"));
    ServerSettingsFragment_MembersInjector.injectAccountRepository(
        instance, Preconditions.checkNotNull(needs.accountRepository(), "Cannot return null from a non-@Nullable component method"));
    ServerSettingsFragment_MembersInjector.injectRx2Scheduler(
        instance, Preconditions.checkNotNull(needs.rx2Scheduler(), "Cannot return null from a non-@Nullable component method"));
    ServerSettingsFragment_MembersInjector.injectPrivateDataStore(
        instance, Preconditions.checkNotNull(needs.privateDataStore(), "Cannot return null from a non-@Nullable component method"));
    ServerSettingsFragment_MembersInjector.injectSecuritySettingsProvider(
        instance, Preconditions.checkNotNull(needs.securitySettingsProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ServerSettingsFrComponent.Needs needs;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if needs(...) was not called first; there is no default
     * Needs.
     */
    public ServerSettingsFrComponent build() {
      if (needs == null) {
        throw new IllegalStateException(ServerSettingsFrComponent.Needs.class.getCanonicalName() + " must be set");
      }
      return new DaggerServerSettingsFrComponent(this);
    }

    /**
     * A null argument is rejected here, before build() is reached.
     */
    public Builder needs(ServerSettingsFrComponent.Needs needs) {
      this.needs = Preconditions.checkNotNull(needs);
      return this;
    }
  }
}
