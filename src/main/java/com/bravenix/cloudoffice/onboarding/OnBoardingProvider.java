package com.bravenix.cloudoffice.onboarding;

/**
 * The provider must implements this interface to provide analytics
 * dependency to the library
 */
public interface OnBoardingProvider {

    /**
     * Returns analytics track provider
     * @return analytics track provider
     */
    Analytics provideAnalytics();

    /**
     * Default empty provider
     */
    OnBoardingProvider EMPTY = EmptyAnalyticsFactory::createEmpty;
}
