package com.bravenix.mail.analytics;

import android.content.Context;

import com.bravenix.mail.analytics.model.AnalyticProp;

/**
 * One analytics destination. NCTAnalytics fans events out to every gateway.
 */
public interface AnalyticsGateway {

    void activateAnalytics(Context context);

    void deactivateAnalytics(Context context);

    void flush();

    void sendEvent(String eventName);

    void sendEvent(String eventName, AnalyticProp... props);
}
