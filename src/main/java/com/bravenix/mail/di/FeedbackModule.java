/*
 * Dagger module that builds the app's one Feedback object from the Application passed to its
 * constructor: provideFeedback sets up a BetaFeedbackUI over the app cache directory with fixed
 * settings and wraps it through FeedbackImpl.from.
 */
package com.bravenix.mail.di;

import android.app.Application;

import com.bravenix.cloudoffice.feedback.ui.BetaFeedbackUI;
import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.feedback.ui.FeedbackImpl;
import com.bravenix.mail.R;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class FeedbackModule {

    private final Application application;

    public FeedbackModule(Application context) {
        application = context;
    }

    @Provides
    @Singleton
    Feedback provideFeedback() {
        Feedback feedback = Feedback.EMPTY;
        // Formatting with an empty second argument leaves the provider as exactly
        // com.bravenix.mail.files.
        String provider = String.format("%s%s", "com.bravenix.mail.files", "");
        String receiver = "feedback@support.example";
        BetaFeedbackUI feedbackUI = new BetaFeedbackUI(application.getCacheDir(),
                new BetaFeedbackUI.Settings(provider, R.string.send_feedback, receiver));
        return FeedbackImpl.from(application, feedbackUI);
    }
}
