/*
 * Captures device facts into one text block when constructed. toString then returns the same lines
 * each time without reading the system again.
 */
package com.bravenix.cloudoffice.feedback.data;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The device facts a feedback mail carries, as "- Title: value" lines.
 */
public class DeviceInfo {
    private final String text;

    public DeviceInfo(Context context) {
        // The width and height are in pixels and follow the current orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        text = "- Manufacturer: " + Build.MANUFACTURER + "\n"
                + "- Model: " + Build.MODEL + "\n"
                + "- Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "- Screen: " + metrics.widthPixels + "x" + metrics.heightPixels + ", " + metrics.densityDpi + " dpi\n"
                + "- Locale: " + Locale.getDefault() + "\n";
    }

    @Override
    public String toString() {
        // Every line ends with a newline, so the block can be appended as it is.
        return text;
    }
}
