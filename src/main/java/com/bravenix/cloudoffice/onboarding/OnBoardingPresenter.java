/*
 * Drives the onboarding screens for a view. The constructor builds the screen list once from
 * stored settings and config flags, then shows the first screen. Each button press records the
 * choice, sends analytics events and moves screenIndex forward, then either shows the next screen
 * or finishes. Choices are stored through SettingsInteractor and config versions through
 * ConfigInteractor. The ResultType bits gathered in result go to the view when onboarding
 * finishes, including on a back press.
 */
package com.bravenix.cloudoffice.onboarding;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import static com.bravenix.cloudoffice.onboarding.OnboardingConstants.LAUNCH_FIRST;
import static com.bravenix.cloudoffice.onboarding.OnboardingConstants.LEGAL_UPD_ACCEPT;
import static com.bravenix.cloudoffice.onboarding.OnboardingConstants.ONBR_LEGAL_ACCEPT;
import static com.bravenix.cloudoffice.onboarding.OnboardingConstants.ONBR_SEND_CRASH_ACCEPT;
import static com.bravenix.cloudoffice.onboarding.OnboardingConstants.ONBR_SEND_CRASH_DECLINE;
import static com.bravenix.cloudoffice.onboarding.OnboardingConstants.ONBR_SEND_STATS_ACCEPT;
import static com.bravenix.cloudoffice.onboarding.OnboardingConstants.ONBR_SEND_STATS_DECLINE;

class OnBoardingPresenter {
    private OnBoardingView view;
    private Analytics analytics;
    private SettingsInteractor settingsInteractor;
    private ConfigInteractor configInteractor;
    /**
     * Built once in the constructor and never changed; the order is welcome or update agreement,
     * then analytics, then crashlytics.
     */
    private ArrayList<Integer> screens;
    /**
     * Position in screens, starting at 0 and only moved forward by onButtonPressed; it can pass
     * the end, which the bounds checks below handle.
     */
    private int screenIndex;
    private boolean firstLaunch;
    /**
     * Bit set of ResultType flags, starting at COMPLETE (0) and only ever extended by OR in
     * updateResult.
     */
    @ResultType
    private int result = ResultType.COMPLETE;

    OnBoardingPresenter(OnBoardingView view, Analytics analytics, SettingsInteractor settingsInteractor, ConfigInteractor configInteractor
            , boolean firstLaunch) {
        this.view = view;
        this.analytics = analytics;
        this.settingsInteractor = settingsInteractor;
        this.configInteractor = configInteractor;
        this.firstLaunch = firstLaunch;

        // getAllScreens reads firstLaunch and the interactors, so it must run after these fields
        // are set; the first screen is then shown at once.
        screens = getAllScreens();
        showScreen(getCurrentScreen());
    }

    void onBackPressed() {
        // CANCELED is added on top of any bits already earned, so a result can report both
        // canceled and analytics passed.
        updateResult(ResultType.CANCELED);
        view.finishWithResult(result);
    }

    void onButtonPressed(int button) {
        // Analytics are sent before screenIndex moves, so getCurrentScreen still names the screen
        // the button was pressed on.
        sendAnalyticsForButton(button);

        // Reads the screen being left, falling back to the last screen when screenIndex is out of
        // range.
        int currentScreen = screenIndex >= 0 && screenIndex < screens.size() ? screens.get(screenIndex) : screens.get(screens.size() - 1);
        // A non-primary button on the welcome or update agreement screen stores nothing and only
        // advances.
        if (isWelcomeScreen(currentScreen) && isPrimary(button)) {
            setWelcomePassed();
        } else if (isAnalyticsScreen(currentScreen)) {
            setAnalyticsScreenPassed(button);
        } else if (isCrashlyticsScreen(currentScreen)) {
            setCrashlyticsPassed(button);
        }

        // Example: with screens [WELCOME, ANALYTICS], a press on ANALYTICS raises screenIndex to
        // 2, which equals the size, so the view finishes instead of showing another screen.
        screenIndex++;
        if (isTimeToFinish()) {
            view.finishWithResult(result);
        } else {
            showScreen(screens.get(screenIndex));
        }
    }

    void onEulaLinkPressed() {
        view.showHtmlViewScreen(ScreenType.SCREEN_TERMS_OF_USE);
    }

    void onTermsLinkPressed() {
        view.showHtmlViewScreen(ScreenType.SCREEN_LICENSE);
    }

    private void sendAnalyticsForButton(int button) {
        int currentScreen = getCurrentScreen();
        // The welcome screen always sends LAUNCH_FIRST, whichever button was pressed, while the
        // update agreement screen sends an event only on primary.
        if (currentScreen == ScreenType.SCREEN_WELCOME) {
            sendAnalytics(LAUNCH_FIRST);
            if (isPrimary(button)) {
                sendAnalytics(ONBR_LEGAL_ACCEPT);
            }
        } else if (currentScreen == ScreenType.SCREEN_UPDATE_AGREEMENT) {
            if (isPrimary(button)) {
                sendAnalytics(LEGAL_UPD_ACCEPT);
            }
        } else if (currentScreen == ScreenType.SCREEN_ANALYTICS) {
            if (isPrimary(button)) {
                sendAnalytics(ONBR_SEND_STATS_ACCEPT);
            } else {
                sendAnalytics(ONBR_SEND_STATS_DECLINE);
            }
        } else if (currentScreen == ScreenType.SCREEN_CRASHLYTICS) {
            if (isPrimary(button)) {
                sendAnalytics(ONBR_SEND_CRASH_ACCEPT);
            } else {
                sendAnalytics(ONBR_SEND_CRASH_DECLINE);
            }
        }
    }

    private void sendAnalytics(String event) {
        analytics.track(event);
    }

    private boolean isWelcomeScreen(int screenType) {
        // Both the welcome and update agreement screens count as welcome, so accepting either one
        // marks welcome passed and saves config field 0.
        return screenType == ScreenType.SCREEN_WELCOME
                || screenType == ScreenType.SCREEN_UPDATE_AGREEMENT;
    }

    private boolean isAnalyticsScreen(int screenType) {
        return screenType == ScreenType.SCREEN_ANALYTICS;
    }

    private boolean isCrashlyticsScreen(int screenType) {
        return screenType == ScreenType.SCREEN_CRASHLYTICS;
    }

    private boolean isPrimary(int button) {
        // Only button value 1 is primary; any other value is treated as a decline.
        return button == 1;
    }

    @ScreenType
    private int getCurrentScreen() {
        // Falls back to SCREEN_WELCOME when screenIndex is outside screens, including when the
        // list is empty.
        return screenIndex >= 0 && screenIndex < screens.size() ? screens.get(screenIndex) : ScreenType.SCREEN_WELCOME;
    }

    private void setWelcomePassed() {
        settingsInteractor.setWelcomePassed();
        setVersion(0);
    }

    private void setCrashlyticsPassed(int button) {
        // The accepted bit is set only on primary, but the passed bit and flag are set for either
        // button. Example: declining gives bit 32 alone, and accepting gives 8 | 32 = 40.
        if (isPrimary(button)) {
            updateResult(ResultType.CRASHLYTICS_ACCEPTED);
        }
        settingsInteractor.setCrashlyticsAccepted(isPrimary(button));
        updateResult(ResultType.CRASHLYTICS_PASSED);
        settingsInteractor.setCrashlyticsPassed();
        setVersion(2);
    }

    private void setAnalyticsScreenPassed(int button) {
        // Same pattern as crashlytics: accepting gives 4 | 16 = 20, and declining gives 16.
        if (isPrimary(button)) {
            updateResult(ResultType.ANALYTICS_ACCEPTED);
        }
        settingsInteractor.setAnalyticsAccepted(isPrimary(button));
        updateResult(ResultType.ANALYTICS_PASSED);
        settingsInteractor.setAnalyticsPassed();
        setVersion(1);
    }

    private boolean isTimeToFinish() {
        // The size test comes first, so screens.get is only reached with an index in range. On a
        // first launch, a screen value above SCREEN_CRASHLYTICS (8) also ends the flow; those
        // values are SCREEN_LICENSE and SCREEN_TERMS_OF_USE.
        return screenIndex >= screens.size()
                || firstLaunch && screens.get(screenIndex) > ScreenType.SCREEN_CRASHLYTICS;
    }

    /**
     * Lint is silenced because the inner switch covers only two ScreenType values, and other GDPR
     * screens get no branding title call.
     */
    @SuppressLint("SwitchIntDef")
    private void showScreen(@ScreenType int screenType) {
        switch (screenType) {
            case ScreenType.SCREEN_LICENSE:
            case ScreenType.SCREEN_TERMS_OF_USE:
                view.showHtmlViewScreen(screenType);
                break;
            default:
                view.showGDPRScreen(screenType);
                switch (screenType) {
                    case ScreenType.SCREEN_WELCOME:
                        view.showBrandingTitle(R.string.title_welcome);
                        break;
                    case ScreenType.SCREEN_ANALYTICS:
                        view.showBrandingTitle(R.string.title_analytics);
                        break;
                }
        }
    }

    private ArrayList<Integer> getAllScreens() {
        ArrayList<Integer> screens = new ArrayList<>();
        // Update agreement is added when config requires it, except on a first launch before
        // welcome is passed; in that case welcome is added if it has not been passed. Example: a
        // first launch with welcome not passed and the agreement required gives SCREEN_WELCOME.
        if (!firstLaunch && configInteractor.isAgreementScreenRequired()
            || firstLaunch && settingsInteractor.isWelcomePassed() && configInteractor.isAgreementScreenRequired()) {
            screens.add(ScreenType.SCREEN_UPDATE_AGREEMENT);
        } else if (!settingsInteractor.isWelcomePassed()) {
            screens.add(ScreenType.SCREEN_WELCOME);
        }
        // Analytics and crashlytics are added only when config screen 1 or 2 is available and that
        // screen is either required again or not yet passed.
        if (configInteractor.isScreenAvailable(1) && (configInteractor.isAnalyticsScreenRequired() || !settingsInteractor.isAnalyticsPassed())) {
            screens.add(ScreenType.SCREEN_ANALYTICS);
        }
        if (configInteractor.isScreenAvailable(2) && (configInteractor.isCrashlyticsScreenRequired() || !settingsInteractor.isCrashlyticsPassed())) {
            screens.add(ScreenType.SCREEN_CRASHLYTICS);
        }
        return screens;
    }

    private void setVersion(@ConfigField int configField) {
        configInteractor.saveCurrentVersion(configField);
    }

    private void updateResult(@ResultType int result) {
        // OR only adds bits, so repeated calls with the same flag change nothing and no flag is
        // ever removed.
        this.result |= result;
    }
}
