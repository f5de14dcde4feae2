package com.bravenix.calendar.remote;

public final class R {

    private R() {
        // no instances
    }
}
