/*
 * An activity-scoped subcomponent that implements both SidePanelComponent.Needs and
 * LettersFrComponent.Needs, so one instance can be passed to the builders of both components. Plus
 * lets a parent component create it.
 */
package com.bravenix.mail.di.main;

import com.bravenix.mail.activity.MainActivity;
import com.bravenix.mail.di.scope.PerActivity;
import com.bravenix.mail.fragments.dialogs.CreateFolderDialog;
import com.bravenix.mail.fragments.dialogs.MoveDialog;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface MainAcComponent extends
        SidePanelComponent.Needs,
        LettersFrComponent.Needs
{

    void inject(MainActivity activity);

    void inject(CreateFolderDialog dialog);

    void inject(MoveDialog dialog);

    interface Plus {

        MainAcComponent plusMainAcComponent();
    }
}
