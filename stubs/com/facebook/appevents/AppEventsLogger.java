// Stand-in for Facebook's app-events logger (facebook-core): the served SDK is built against the
// old support library and needs an app id and Facebook's servers, none of which exist here. It
// keeps the events it is given in memory until flush, and sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private final List<String> pending = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public synchronized void logEvent(String eventName) {
        pending.add(eventName);
    }

    public synchronized void logEvent(String eventName, Bundle parameters) {
        pending.add(eventName);
    }

    public synchronized void flush() {
        pending.clear();
    }
}
