// Stand-in for the Amplitude Android SDK's client (com.amplitude:android-sdk is not served here,
// and its API key is a placeholder): it keeps the events it is given while not opted out, each
// as its name and properties, until uploadEvents, and sends nothing.
package com.amplitude.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AmplitudeClient {
    private final List<JSONObject> unsentEvents = new ArrayList<>();
    private boolean optOut;

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    public synchronized AmplitudeClient setOptOut(boolean optOut) {
        this.optOut = optOut;
        return this;
    }

    public void logEvent(String eventType) {
        logEvent(eventType, new JSONObject());
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        if (optOut) {
            return;
        }
        try {
            unsentEvents.add(new JSONObject().put("event_type", eventType).put("event_properties", eventProperties));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void uploadEvents() {
        unsentEvents.clear();
    }
}
