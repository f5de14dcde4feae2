/*
 * Passes each window-insets dispatch to ComposeFragment.applyWindowInsets with a fixed target
 * view, and returns the insets unchanged so that they are not consumed.
 */
package com.bravenix.mail.compose.view;

import android.view.View;
import android.view.WindowInsets;

public final class ComposeInsetsListener implements View.OnApplyWindowInsetsListener {
    private final View insetsTarget;

    public ComposeInsetsListener(View insetsTarget) {
        this.insetsTarget = insetsTarget;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        ComposeFragment.applyWindowInsets(insetsTarget, view, insets);
        return insets;
    }
}
