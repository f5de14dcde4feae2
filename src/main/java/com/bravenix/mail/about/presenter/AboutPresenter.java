/*
 * Backs the About screen. On attach it fills the view with feedback availability, the version
 * label and build number, and the current state of the analytics, crash-reporting and shake
 * checkboxes, read from OnBoarding, Crashlytics and Feedback. Checkbox changes write through to
 * those same objects and are echoed back to the view. detach swaps in IAboutView.EMPTY, so later
 * calls reach a no-op view. attach must come before any other call, because aboutView starts out
 * null.
 */
package com.bravenix.mail.about.presenter;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.newmail.utils.Crashlytics;

import javax.inject.Inject;

public class AboutPresenter implements IAboutContractor.IAboutPresenter {
    private IAboutContractor.IAboutView aboutView;

    private OnBoarding onBoarding;
    private Crashlytics crashlytics;
    Feedback feedback;

    @Inject
    public AboutPresenter(OnBoarding onBoarding, Crashlytics crashlytics, Feedback feedback) {
        this.onBoarding = onBoarding;
        this.crashlytics = crashlytics;
        this.feedback = feedback;
    }

    /**
     * Called only from attach, after aboutView has been set.
     */
    private void onInitViews() {
        // The feedback entry is requested only when feedback is enabled; otherwise the view keeps
        // its default state.
        if (feedback.enabled()) {
            aboutView.showFeedback();
        }

        aboutView.setupVersionLabel("2021.01.01");
        aboutView.setupBuildNumber(String.valueOf(220679));
        aboutView.setAnalyticsChecked(onBoarding.getOnBoardingSettings().isAnalyticsAccepted());
        aboutView.setCrashlyticsChecked(crashlytics.isCrashlyticsEnabledInPreferences());
        aboutView.setShakeChecked(feedback.shakeGestureEnabled());
    }

    @Override
    public void attach(IAboutContractor.IAboutView aboutView) {
        this.aboutView = aboutView;
        onInitViews();
    }

    @Override
    public void detach() {
        this.aboutView = IAboutContractor.IAboutView.EMPTY;
    }

    @Override
    public void onAboutDetailShow(IAboutContractor.IAboutPresenter.AboutDetailType aboutDetailType) {
        aboutView.showAboutDetail(aboutDetailType);
    }

    @Override
    public void setImproveCheckBoxChecked(IAboutContractor.IAboutPresenter.CheckBoxType checkBoxType, boolean checked) {
        // For SHAKE, Feedback stores the gesture state. For ANALYTICS, only the onboarding flag
        // changes. For CRASHLYTICS, the flag is stored and Crashlytics is toggled at once: for
        // example, (CRASHLYTICS, false) calls setCrashlyticsAccepted(false),
        // setCrashlyticsAvailability(false) and setCrashlyticsChecked(false). Each branch echoes
        // the value to the view.
        switch (checkBoxType) {
            case SHAKE:
                aboutView.setShakeChecked(checked);
                feedback.updateShakeGestureState(checked);
                break;
            case ANALYTICS:
                onBoarding.getOnBoardingSettings().setAnalyticsAccepted(checked);
                aboutView.setAnalyticsChecked(checked);
                break;

            case CRASHLYTICS:
                onBoarding.getOnBoardingSettings().setCrashlyticsAccepted(checked);
                crashlytics.setCrashlyticsAvailability(checked);
                aboutView.setCrashlyticsChecked(checked);
                break;
        }
    }
}
