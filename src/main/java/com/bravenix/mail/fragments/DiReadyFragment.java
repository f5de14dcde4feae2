/*
 * Base fragment that builds its dependency graph in onAttach, before any view callback, and lets
 * subclasses fetch the host activity's component cast to a type.
 */
package com.bravenix.mail.fragments;

import android.app.Activity;

import com.bravenix.mail.di.HasComponent;

public abstract class DiReadyFragment extends BaseFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initDiComponent();
    }

    protected abstract void initDiComponent();

    public <T> T getActComponent(Class<T> clazz) {
        return (T) ((HasComponent) getActivity()).getComponent();
    }

}
