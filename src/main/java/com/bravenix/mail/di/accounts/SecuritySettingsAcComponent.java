/*
 * An activity-scoped subcomponent that injects SecuritySettingsActivity and, by extending
 * CertificateListFrComponent.Needs, must supply both presenters that the certificate-list
 * component reads.
 */
package com.bravenix.mail.di.accounts;

import com.bravenix.mail.activity.SecuritySettingsActivity;
import com.bravenix.mail.di.scope.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface SecuritySettingsAcComponent extends CertificateListFrComponent.Needs {

    void inject(SecuritySettingsActivity securitySettingsActivity);

    interface Plus {
        SecuritySettingsAcComponent plusSecuritySettingsAcComponent();
    }
}
