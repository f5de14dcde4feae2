/*
 * A fragment-scoped Dagger component with two injection targets, CertificateListFragment and
 * SecuritySettingsFragment, whose presenters both come from a Needs instance that
 * SecuritySettingsAcComponent implements.
 */
package com.bravenix.mail.di.accounts;

import com.bravenix.mail.di.scope.PerFragment;
import com.bravenix.mail.fragments.CertificateListFragment;
import com.bravenix.mail.fragments.SecuritySettingsFragment;
import com.bravenix.mail.presenters.SecuritySettingsPresenter;
import com.bravenix.mail.presenters.account.CertificateListPresenter;

import dagger.Component;

@PerFragment
@Component(dependencies = CertificateListFrComponent.Needs.class)
public interface CertificateListFrComponent {

    void inject(CertificateListFragment certificateListFragment);
    void inject(SecuritySettingsFragment securitySettingsFragment);

    /**
     * Each fragment reads exactly one presenter from this interface.
     */
    interface Needs {

        CertificateListPresenter certificateListPresenter();

        SecuritySettingsPresenter securitySettingsPresenter();
    }
}
