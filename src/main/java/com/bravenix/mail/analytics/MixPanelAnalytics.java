package com.bravenix.mail.analytics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts the Mixpanel client to AnalyticsGateway. The constructor gets the shared instance for a
 * project token and binds tracking and the people profile to the current distinct id. sendEvent
 * then calls track, turning props into a JSONObject of string values.
 */
public class MixPanelAnalytics implements AnalyticsGateway {
    private static final String FIRST_NAME = "$first_name";
    private static final String FIRST_NAME_VALUE = "John Galt";
    private MixpanelAPI mixpanel;

    public MixPanelAnalytics(Context context) {
        final String projectToken = "YOUR_MIXPANEL_PROJECT_TOKEN";
        this.mixpanel = MixpanelAPI.getInstance(context, projectToken);

        // Identifying with the client's own distinct id keeps events and the people profile under
        // one identity. The following set call writes the fixed first-name property to that
        // profile.
        String id = mixpanel.getDistinctId();
        mixpanel.identify(id);
        mixpanel.getPeople().identify(id);
        mixpanel.getPeople().set(FIRST_NAME, FIRST_NAME_VALUE);


    }

    @Override
    public void activateAnalytics(Context context) {
        //nothing to do here
    }

    @Override
    public void deactivateAnalytics(Context context) {

    }

    @Override
    public void flush() {
        mixpanel.flush();
    }

    @Override
    public void sendEvent(String logEvent) {
        mixpanel.track(logEvent);
    }

    @Override
    public void sendEvent(String eventName, AnalyticProp... props) {
        JSONObject jsonObject = new JSONObject();
        for (AnalyticProp prop : props) {
            String key = prop.getPropName();
            String value = prop.getValue();
            try {
                // A failing put is logged and that prop is skipped, but the other props are still
                // added and the event is tracked anyway. A repeated key keeps the last value.
                jsonObject.put(key, value);
            } catch (JSONException e) {
                Log.e("Error forming json: %s %s", e.getMessage(), e.toString());
                e.printStackTrace();
            }
        }
        mixpanel.track(eventName, jsonObject);
    }
}
