/*
 * Receives the presenter's display commands, and the final ResultType bit set once onboarding
 * ends.
 */
package com.bravenix.cloudoffice.onboarding;

public interface OnBoardingView {
    void showGDPRScreen(@ScreenType int screenType);
    void showBrandingTitle(int brandingTitle);
    void showHtmlViewScreen(@ScreenType int htmlScreenType);
    void finishWithResult(@ResultType int result);
}
