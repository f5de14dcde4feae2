/*
 * Declares the contract for triggering feedback, checking whether feedback and its shake gesture
 * are enabled, and updating those settings. EMPTY is a do-nothing implementation that reports
 * everything as disabled and ignores all updates.
 */
package com.bravenix.cloudoffice.feedback.ui;

public interface Feedback {

    /**
     * Use default shake enabled state for all devices.
     */
    @Deprecated
    boolean DEFAULT_SHAKE_ENABLED_STATE = true;

    void sendFeedback ();

    boolean enabled ();

    /**
     * @return true if shake-gesture for the feedback is enabled;
     */
    boolean shakeGestureEnabled();

    void updateShakeGestureState(boolean shakeGestureEnabled);

    void updateDefaultCheckedFlag(int flag);

    /**
     * Lets callers hold a non-null Feedback when no real feedback should happen.
     */
    Feedback EMPTY = new Feedback() {

        @Override
        public void sendFeedback() {}

        @Override
        public boolean enabled() {
            return false;
        }

        @Override
        public boolean shakeGestureEnabled() {
            return false;
        }

        @Override
        public void updateShakeGestureState(boolean shakeGestureEnabled) {}

        @Override
        public void updateDefaultCheckedFlag(int flag) {}
    };
}
