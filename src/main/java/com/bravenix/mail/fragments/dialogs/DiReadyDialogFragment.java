/*
 * Base for dialogs that inject their own dependencies: onAttach calls the subclass's
 * initDiComponent. Because onAttach comes before onCreate, injected fields are ready in onCreate.
 */
package com.bravenix.mail.fragments.dialogs;

import android.app.Activity;

import com.bravenix.mail.di.HasComponent;

public abstract class DiReadyDialogFragment extends NcDialogFragment {

    protected abstract void initDiComponent();

    @SuppressWarnings("unchecked")
    public <T> T getActComponent(Class<T> component) {
        // The hosting activity must implement HasComponent. The class argument is never read and
        // only fixes T.
        HasComponent<T> parentActivity = (HasComponent<T>) getActivity();
        return parentActivity.getComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initDiComponent();
    }

}
