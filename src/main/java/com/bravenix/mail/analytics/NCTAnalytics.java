package com.bravenix.mail.analytics;

import android.content.Context;

import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans each AnalyticsGateway call out to the held gateways in list order, gated by onboarding
 * consent. Both sendEvent overloads forward only while isAnalyticsAccepted is true, whereas
 * activate, deactivate and flush reach every gateway regardless of consent.
 */
public class NCTAnalytics implements AnalyticsGateway {
    /**
     * Filled by addAll into this class's own list, so later changes to the caller's list neither
     * add nor remove gateways here.
     */
    private final List<AnalyticsGateway> analyticsGateways = new ArrayList<>();
    private final OnBoarding onBoarding;

    public NCTAnalytics(Context context, OnBoarding onBoarding, List<AnalyticsGateway> analyticsGateways) {

        this.analyticsGateways.addAll(analyticsGateways);

        this.onBoarding = onBoarding;
    }

    private boolean shouldTrack() {
        // Read on every send rather than cached, so accepting or withdrawing consent takes effect
        // from the next event.
        return onBoarding.getOnBoardingSettings().isAnalyticsAccepted();
    }

    @Override
    public void activateAnalytics(Context context) {
        for (AnalyticsGateway analyticsGateway : analyticsGateways) {
            analyticsGateway.activateAnalytics(context);
        }
    }

    @Override
    public void deactivateAnalytics(Context context) {
        for (AnalyticsGateway analyticsGateway : analyticsGateways) {
            analyticsGateway.deactivateAnalytics(context);
        }
    }

    @Override
    public void flush() {
        for (AnalyticsGateway analyticsGateway : analyticsGateways) {
            analyticsGateway.flush();
        }
    }

    @Override
    public void sendEvent(String eventName) {

        if (shouldTrack()) {
            Log.d("TRACKED %s", eventName);
            for (AnalyticsGateway analyticsGateway : analyticsGateways) {
                analyticsGateway.sendEvent(eventName);
            }
        }
    }

    @Override
    public void sendEvent(String eventName, AnalyticProp... props) {

        if (shouldTrack()) {
            Log.d("TRACKED %s", eventName);
            for (AnalyticsGateway analyticsGateway : analyticsGateways) {
                // All gateways receive the same props array. An exception from one gateway ends
                // the loop, so the gateways after it never receive that event.
                analyticsGateway.sendEvent(eventName, props);
            }
        }
    }
}
