package com.bravenix.mail.bus.events.auth;

import com.bravenix.mail.activity.AuthorizationActivity;

/**
 * Asks the sign-in host to show its toolbar in the given state.
 */
public class OnToolbarStateChangeEvent {

    private final AuthorizationActivity.AuthToolbarState state;

    public OnToolbarStateChangeEvent(AuthorizationActivity.AuthToolbarState state) {
        this.state = state;
    }

    public AuthorizationActivity.AuthToolbarState getState() {
        return state;
    }
}
