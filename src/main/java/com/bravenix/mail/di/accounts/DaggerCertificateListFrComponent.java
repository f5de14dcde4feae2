/*
 * Implements CertificateListFrComponent by keeping the Needs instance from its Builder and, on
 * each inject call, fetching one presenter and setting it on the fragment. CertificateListFragment
 * receives the certificate-list presenter and SecuritySettingsFragment receives the
 * security-settings presenter, and neither path reads the other's presenter. Construction must go
 * builder(), needs(...), build(), and build() throws IllegalStateException naming the Needs type
 * if needs(...) was skipped.
 */
package com.bravenix.mail.di.accounts;

import com.bravenix.mail.fragments.CertificateListFragment;
import com.bravenix.mail.fragments.CertificateListFragment_MembersInjector;
import com.bravenix.mail.fragments.SecuritySettingsFragment;
import com.bravenix.mail.fragments.SecuritySettingsFragment_MembersInjector;
import com.bravenix.mail.presenters.SecuritySettingsPresenter;
import com.bravenix.mail.presenters.account.CertificateListPresenter;

import dagger.internal.Preconditions;

public final class DaggerCertificateListFrComponent implements CertificateListFrComponent {
    /**
     * Non-null after build(), and both inject paths read from it.
     */
    private CertificateListFrComponent.Needs needs;

    private DaggerCertificateListFrComponent(
            Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {

        this.needs = builder.needs;

    }

    @Override
    public void inject(CertificateListFragment certificateListFragment) {
        injectCertificateListFragment(certificateListFragment);
    }

    /**
     * Only the presenter field is injected. The presenter is passed to Preconditions.checkNotNull with the
     * component-method message before it is set.
     */
    private CertificateListFragment injectCertificateListFragment(CertificateListFragment instance) {
        CertificateListPresenter presenter = needs.certificateListPresenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable component method");
        CertificateListFragment_MembersInjector.injectCertificateListPresenter(instance, presenter);
        return instance;
    }

    @Override
    public void inject(SecuritySettingsFragment securitySettingsFragment) {
        // Delegates and ignores the returned fragment, in the same way as the certificate-list
        // path.
        injectSecuritySettingsFragment(securitySettingsFragment);
    }

    /**
     * Works like the certificate-list injection. A null presenter from the parent throws
     * NullPointerException here, before any field is set, instead of failing later inside the
     * fragment.
     */
    private SecuritySettingsFragment injectSecuritySettingsFragment(SecuritySettingsFragment instance) {
        SecuritySettingsPresenter presenter = needs.securitySettingsPresenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable component method");
        SecuritySettingsFragment_MembersInjector.injectSecuritySettingsPresenter(instance, presenter);
        return instance;
    }

    public static final class Builder {
        private CertificateListFrComponent.Needs needs;

        private Builder() {}

        /**
         * Each call makes a new component, and several components built from one builder share the
         * same Needs.
         */
        public CertificateListFrComponent build() {
            if (needs == null) {
                throw new IllegalStateException(CertificateListFrComponent.Needs.class.getCanonicalName() + " must be set");
            }
            return new DaggerCertificateListFrComponent(this);
        }


        public Builder needs(CertificateListFrComponent.Needs needs) {
            // Stores whatever Preconditions.checkNotNull returns for the argument.
            this.needs = Preconditions.checkNotNull(needs);
            // Returning the builder lets callers chain needs(...).build().
            return this;
        }
    }
}
