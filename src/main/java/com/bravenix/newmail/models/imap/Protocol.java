/*
 * Int protocol codes: IMAP is 0 and SMTP is derived as 1, with a source-only marker annotation.
 */
package com.bravenix.newmail.models.imap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Protocol {
    public static final int IMAP = 0;
    public static final int SMTP = IMAP + 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtocolType {}
}
