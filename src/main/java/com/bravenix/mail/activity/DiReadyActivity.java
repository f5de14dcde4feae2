/*
 * Base activity that builds and injects its dependency component before the base onCreate runs, so
 * injected fields are already set during superclass setup.
 */
package com.bravenix.mail.activity;

import android.os.Bundle;

import com.bravenix.mail.di.AppComponent;
import com.bravenix.mail.di.AppComponentRepository;

public abstract class DiReadyActivity extends NcActivity {
    protected abstract void initDiComponent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initDiComponent();
        super.onCreate(savedInstanceState);
    }

    protected AppComponent getAppComponent() {
        // Throws ClassCastException if the Application does not implement AppComponentRepository.
        return ((AppComponentRepository) getApplication()).getAppComponent();
    }
}
