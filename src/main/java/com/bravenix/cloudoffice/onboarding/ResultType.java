/*
 * Defines result flags as distinct bits so the presenter can OR several into one int. COMPLETE is
 * 0, meaning no bits set, and UNDEFINED is the lowest bit.
 */
package com.bravenix.cloudoffice.onboarding;

import androidx.annotation.IntDef;

@IntDef(value = {
        ResultType.COMPLETE,
        ResultType.UNDEFINED,
        ResultType.CANCELED,
        ResultType.ANALYTICS_ACCEPTED,
        ResultType.CRASHLYTICS_ACCEPTED,
        ResultType.ANALYTICS_PASSED,
        ResultType.CRASHLYTICS_PASSED
})
public @interface ResultType {
    int COMPLETE = 0;
    int UNDEFINED = 1;
    int CANCELED = 1 << 1;
    int ANALYTICS_ACCEPTED = 1 << 2;
    int CRASHLYTICS_ACCEPTED = 1 << 3;
    int ANALYTICS_PASSED = 1 << 4;
    int CRASHLYTICS_PASSED = 1 << 5;
}
