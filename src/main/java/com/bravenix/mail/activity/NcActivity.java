/*
 * Base activity that switches its window to a fullscreen layout on creation and sends an analytics
 * event on restart.
 */
package com.bravenix.mail.activity;

import android.os.Bundle;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.utils.UiUtils;

import javax.inject.Inject;

abstract class NcActivity extends BaseActivity {

    @Inject
    AnalyticsGateway analyticsGateway;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.setFullscreenLayout(getWindow());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when a stopped activity comes back, not on first launch.
        analyticsGateway.sendEvent("launch_wake");
    }
}
