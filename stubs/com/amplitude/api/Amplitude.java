// Stand-in for the Amplitude Android SDK's entry point (com.amplitude:android-sdk is not served
// here): one client per process.
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient instance = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
