/*
 * Two int modes, AUTH (0) and EDIT (1), checked in source through the ServerSettingsMode
 * annotation.
 */
package com.bravenix.mail.auth.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ServerSettings {

    @IntDef({AUTH, EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServerSettingsMode {
    }

    public static final int AUTH = 0;
    public static final int EDIT = 1;
}
