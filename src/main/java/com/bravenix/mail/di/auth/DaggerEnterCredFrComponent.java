/*
 * Implements EnterCredFrComponent by storing a Needs instance from its Builder and, on inject,
 * reading five values from it and setting each one on an EnterCredFragment. Construction runs
 * builder(), needs(...), build(). needs(...) rejects null, and build() throws
 * IllegalStateException if needs was never given. Every inject call asks Needs again. A null from
 * any accessor throws NullPointerException after the earlier fields are already set, which leaves
 * the fragment partly injected.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.fragments.EnterCredFragment;
import com.bravenix.mail.fragments.EnterCredFragment_MembersInjector;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Preconditions;

public final class DaggerEnterCredFrComponent implements EnterCredFrComponent {
    /**
     * Non-null once build() returns, and read on every inject call.
     */
    private EnterCredFrComponent.Needs needs;

    private DaggerEnterCredFrComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the Needs reference is copied, and the builder is not kept.
     */
    private void initialize(Builder builder) {

        this.needs = builder.needs;

    }

    @Override
    public void inject(EnterCredFragment enterCredFragment) {
        // The returned fragment is ignored because the work is done by setting its fields.
        injectEnterCredFragment(enterCredFragment);
    }

    /**
     * Injection order is analytics, account repository, private data store, scheduler, then auth
     * manager. Each value is passed to Preconditions.checkNotNull with the component-method message before it is set.
     */
    private EnterCredFragment injectEnterCredFragment(EnterCredFragment instance) {
        // The AnalyticsGateway field is filled from the analyticsModel() accessor, which has a
        // different name from the field.
        AnalyticsGateway analyticsGateway = needs.analyticsModel();
        Preconditions.checkNotNull(analyticsGateway, "Cannot return null from a non-@Nullable component method");
        EnterCredFragment_MembersInjector.injectAnalyticsGateway(instance, analyticsGateway);

        IDBAccountRepository accountRepository = needs.accountRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        EnterCredFragment_MembersInjector.injectAccountRepository(instance, accountRepository);

        IPrivateDataStore dataStore = needs.privateDataStore();
        Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
        EnterCredFragment_MembersInjector.injectPrivateDataStore(instance, dataStore);

        // Read through rx2Scheduler(), the same accessor name that AccountsListFrComponent.Needs
        // declares.
        RxScheduler rxScheduler = needs.rx2Scheduler();
        Preconditions.checkNotNull(rxScheduler, "Cannot return null from a non-@Nullable component method");
        EnterCredFragment_MembersInjector.injectRx2Scheduler(instance, rxScheduler);

        // Set last, so if this accessor returns null the four fields above are already injected.
        AuthManager authManager = needs.authManager();
        Preconditions.checkNotNull(authManager, "Cannot return null from a non-@Nullable component method");
        EnterCredFragment_MembersInjector.injectAuthManager(instance, authManager);

        return instance;
    }

    public static final class Builder {
        private EnterCredFrComponent.Needs needs;

        private Builder() {}

        /**
         * Refuses to build before needs(...) and puts the canonical name of the Needs type in the
         * message.
         */
        public EnterCredFrComponent build() {
            if (needs == null) {
                throw new IllegalStateException(EnterCredFrComponent.Needs.class.getCanonicalName() + " must be set");
            }
            return new DaggerEnterCredFrComponent(this);
        }


        /**
         * May be called more than once, and the last non-null value wins.
         */
        public Builder needs(EnterCredFrComponent.Needs needs) {
            this.needs = Preconditions.checkNotNull(needs);
            // Returns the builder so the call can chain into build().
            return this;
        }

    }
}
