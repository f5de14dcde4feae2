/*
 * Dagger subcomponent, scoped per activity, that injects ComposeActivity; a parent component
 * implementing Plus creates it.
 */
package com.bravenix.mail.di.main;

import com.bravenix.mail.compose.activity.view.ComposeActivity;
import com.bravenix.mail.di.scope.PerActivity;

import dagger.Subcomponent;

/**
 * Injects the compose screen.
 */
@PerActivity
@Subcomponent
public interface ComposeAcComponent {

    void inject(ComposeActivity activity);

    interface Plus {

        /**
         * Each call returns a new subcomponent with its own per-activity instances.
         */
        ComposeAcComponent plusComposeAcComponent();
    }
}
