package com.bravenix.mail.di.main;

import com.bravenix.mail.di.scope.PerActivity;
import com.bravenix.mail.search.activity.view.SearchActivity;

import dagger.Subcomponent;

/**
 * Injects the search screen and hands its result fragment's component what it needs.
 */
@PerActivity
@Subcomponent
public interface SearchAcComponent extends SearchFrComponent.Needs {

    void inject(SearchActivity activity);

    /**
     * A parent component implements this to create the activity subcomponent.
     */
    interface Plus {

        SearchAcComponent plusSearchAcComponent();
    }
}
