// Stand-in for the Mixpanel analytics SDK (mixpanel-android): the real library reaches
// Mixpanel's servers at start, with no consent asked, and its project token is a placeholder
// here. It keeps a distinct id per installation (in SharedPreferences) and the tracked events
// until flush, and sends nothing.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MixpanelAPI {
    private final SharedPreferences preferences;
    private final People people = new People();
    private final List<String> pending = new ArrayList<>();
    private String distinctId;

    private MixpanelAPI(Context context, String token) {
        preferences = context.getSharedPreferences("mixpanel." + token, Context.MODE_PRIVATE);
        distinctId = preferences.getString("distinct_id", null);
        if (distinctId == null) {
            identify(UUID.randomUUID().toString());
        }
    }

    public static MixpanelAPI getInstance(Context context, String token) {
        return new MixpanelAPI(context.getApplicationContext(), token);
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized void identify(String id) {
        distinctId = id;
        preferences.edit().putString("distinct_id", id).apply();
    }

    public People getPeople() {
        return people;
    }

    public synchronized void track(String eventName) {
        pending.add(eventName);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        pending.add(eventName);
    }

    public synchronized void flush() {
        pending.clear();
    }

    /** The people profile of the distinct id: its properties, kept in memory. */
    public class People {
        private final Map<String, Object> properties = new HashMap<>();
        private String profileId;

        public synchronized void identify(String id) {
            profileId = id;
        }

        public synchronized void set(String property, Object value) {
            properties.put(property, value);
        }
    }
}
