package com.bravenix.newmail.repositories.system;

import androidx.annotation.StringRes;

/**
 * Reads the app's resources for code that has no Context of its own.
 */
public interface ResourceRepository {
    String getString(@StringRes int resId);
}
