/*
 * Source-only annotation whose constants are bit flags (1, 2, 4, 8), so several can be OR-combined
 * into one int.
 */
package com.bravenix.cloudoffice.feedback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DefaultChecked {
    int NONE = 0;
    int DEVICE_INFO = 1;
    int LOGS = 2;
    int SCREENSHOT = 4;
    int ATTACHMENT = 8;
}
