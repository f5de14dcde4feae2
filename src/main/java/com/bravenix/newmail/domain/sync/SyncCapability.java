/*
 * Bit flags for the IMAP QRESYNC and CONDSTORE extensions, combinable with OR and kept only in
 * source.
 */
package com.bravenix.newmail.domain.sync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SyncCapability {
    int QRESYNC = 0x1;
    int CONDSTORE = 0x2;
}
