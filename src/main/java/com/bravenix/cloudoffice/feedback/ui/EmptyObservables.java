package com.bravenix.cloudoffice.feedback.ui;

import f.b.u;

/**
 * Backs FeedbackFileInfoProvider.EMPTY. The raw return type lets it serve as a method reference
 * for that interface.
 */
public final class EmptyObservables {
    public static u empty() {
        return u.empty();
    }
}
