/*
 * Implements AccountsListFrComponent by holding a Needs instance and copying two of its values
 * into an AccountsListFragment. Callers get a Builder through builder(), pass needs(...), then
 * call build(). needs(...) rejects null with NullPointerException, and build() throws
 * IllegalStateException if needs was never set. Each inject call asks Needs again, so whether two
 * fragments share a repository or presenter depends on how the parent scopes them.
 */
package com.bravenix.mail.di.accounts;

import com.bravenix.mail.fragments.AccountsListFragment;
import com.bravenix.mail.fragments.AccountsListFragment_MembersInjector;
import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import dagger.internal.Preconditions;

public final class DaggerAccountsListFrComponent implements AccountsListFrComponent {
    /**
     * Set once from the builder and non-null after build() succeeds.
     */
    private AccountsListFrComponent.Needs needs;

    private DaggerAccountsListFrComponent(
            Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the Needs reference is copied, and the builder itself is not kept.
     */
    private void initialize(Builder builder) {

        this.needs = builder.needs;
    }

    @Override
    public void inject(AccountsListFragment accountsListFragment) {
        // The returned fragment is dropped because injection works by setting fields on the
        // instance passed in.
        injectAccountsListFragment(accountsListFragment);
    }

    /**
     * The repository is injected before the presenter. Each value is passed to Preconditions.checkNotNull with the
     * component-method message before it is set.
     */
    private AccountsListFragment injectAccountsListFragment(AccountsListFragment instance) {
        IDBAccountRepository repository = needs.accountRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        AccountsListFragment_MembersInjector.injectDbAccountRepository(instance, repository);

        AccountsListContract.AccountsListPresenter presenter = needs.deleteAccountPresenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable component method");
        AccountsListFragment_MembersInjector.injectAccountsListPresenter(instance, presenter);

        return instance;
    }

    public static final class Builder {
        private Needs needs;

        private Builder() {}

        /**
         * A builder can be used again, and each build() creates a new component over the same
         * Needs.
         */
        public AccountsListFrComponent build() {
            if (needs == null) {
                throw new IllegalStateException(Needs.class.getCanonicalName() + " must be set");
            }
            return new DaggerAccountsListFrComponent(this);
        }


        public Builder needs(Needs needs) {
            // The result of Preconditions.checkNotNull is not used here; the field stores the argument itself.
            Preconditions.checkNotNull(needs);
            this.needs = (Needs) needs;
            return this;
        }
    }
}
