/*
 * Contract the feedback controller drives: follow the current activity, clear on pause, and open
 * with checked-field bits; EMPTY does nothing in each method.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.app.Activity;

public interface FeedbackUI {
    void updateOwnerActivity(Activity activity);

    void clear();

    void launch(int defaultCheckedFields);

    FeedbackUI EMPTY = new FeedbackUI() {
        @Override
        public void updateOwnerActivity(Activity activity) {
        }

        @Override
        public void clear() {
        }

        @Override
        public void launch(int defaultCheckedFields) {
        }
    };
}
