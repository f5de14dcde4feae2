/*
 * Dagger Factory that hands out the Feedback built by FeedbackModule.provideFeedback; it needs no
 * other dependencies, and get runs through provideInstance to proxyProvideFeedback, which throws
 * if the module returns null.
 */
package com.bravenix.mail.di;

import com.bravenix.cloudoffice.feedback.ui.Feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFeedbackFactory implements Factory<Feedback> {
    private final FeedbackModule module;

    public FeedbackModule_ProvideFeedbackFactory(FeedbackModule module) {
        this.module = module;
    }

    @Override
    public Feedback get() {
        return provideInstance(module);
    }

    public static Feedback provideInstance(FeedbackModule module) {
        return proxyProvideFeedback(module);
    }

    public static FeedbackModule_ProvideFeedbackFactory create(FeedbackModule module) {
        return new FeedbackModule_ProvideFeedbackFactory(module);
    }

    /**
     * The factory keeps no instance of its own, so each call runs provideFeedback again and builds
     * a new BetaFeedbackUI unless the caller caches the result.
     */
    public static Feedback proxyProvideFeedback(FeedbackModule instance) {
        Feedback feedback = instance.provideFeedback();
        Preconditions.checkNotNull(feedback, "Cannot return null from a non-@Nullable @Provides method");
        return feedback;
    }
}
