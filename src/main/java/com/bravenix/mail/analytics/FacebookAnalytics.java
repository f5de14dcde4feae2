/*
 * Adapts the Facebook App Events logger to AnalyticsGateway. Plain events are logged by name,
 * events with props are logged with a Bundle of string values, and flush forwards to the logger.
 */
package com.bravenix.mail.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.bravenix.mail.analytics.model.AnalyticProp;

public class FacebookAnalytics implements AnalyticsGateway {

    private AppEventsLogger facebookLogger;

    public FacebookAnalytics(Context context) {
        facebookLogger = AppEventsLogger.newLogger(context);
    }

    @Override
    public void activateAnalytics(Context context) {

    }

    @Override
    public void deactivateAnalytics(Context context) {

    }

    @Override
    public void flush() {
        facebookLogger.flush();
    }

    @Override
    public void sendEvent(String logEvent) {
        facebookLogger.logEvent(logEvent);
    }

    @Override
    public void sendEvent(String eventName, AnalyticProp... props) {
        Bundle bundle = new Bundle();
        // Each prop becomes a string entry keyed by its name, so a repeated name keeps the last
        // value. An empty props array logs the event with an empty Bundle.
        for (AnalyticProp prop : props) {
            bundle.putString(
                    prop.getPropName(), prop.getValue());
        }
        facebookLogger.logEvent(eventName, bundle);
    }
}
