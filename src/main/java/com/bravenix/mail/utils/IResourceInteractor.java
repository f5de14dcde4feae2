/*
 * Contract for reading Android resources by id and for reading, writing and removing key-value
 * preferences. The resource-type annotation on each id parameter lets Android lint flag an id of
 * the wrong kind, such as a color id passed to getString. Implementations decide where the values
 * come from.
 */
package com.bravenix.mail.utils;

import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

public interface IResourceInteractor {
    boolean isEmpty(@NonNull String string);

    String getString(@StringRes int resId);

    /**
     * args is marked Nullable, so callers may pass null for the varargs array.
     */
    String getString(@StringRes int resId, @Nullable Object... args);

    String[] getStringArray(@ArrayRes int resId);

    boolean getBoolean(@BoolRes int resId);

    String getQuantityString(@PluralsRes int resId, int quantity);

    int getInteger(@IntegerRes int resId);

    float getDimension(@DimenRes int resId);

    int getDimensionPixelSize(@DimenRes int resId);

    int getColor(@ColorRes int resId);

    int parseColor(String colorString);

    String getStringPreference(String key, String defaultValue);

    void saveStringPreference(String key, String defaultValue);

    boolean getBooleanPreference(String key, boolean defaultValue);

    int getIntPreference(String key, int defaultValue);

    void saveBooleanPreference(String key, boolean defaultValue);

    void saveLongPreference(String key, long value);

    long getLongPreference(String key, long defaultVaue);

    void removePreference(String key);
}
