package com.bravenix.cloudoffice.feedback;

public interface FeedbackProvider {
    /**
     * Default provider whose analytics ignore every event, via EmptyAnalyticsFactory.
     */
    FeedbackProvider EMPTY = EmptyAnalyticsFactory::create;

    Analytics provideFeedbackAnalytics();
}
