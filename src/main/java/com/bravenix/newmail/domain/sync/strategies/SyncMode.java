/*
 * Source-only annotation holding int mode constants: NEW is 0 and MORE is 2.
 */
package com.bravenix.newmail.domain.sync.strategies;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SyncMode {
    int MORE = 2;
    int NEW = 0;
}
