/*
 * Maps numeric account type ids to constants.
 */
package com.bravenix.mail.model;

import com.bravenix.mail.utils.Log;

public enum AccountType {
    IMAP(0),
    IMAP_GMAIL_OAUTH(1),
    PRIVATE_CLOUD(2),
    SMART(3),
    EWS_JAVAMAIL(4),
    IMAP_GMAIL_OAUTH_FROM_WEB(5),
    NONE(-1),
    ;


    private int id;
    private static final AccountType[] VALUES = values();

    AccountType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Indexes VALUES by position, which equals the id for ids 0 to 5. An id outside the array,
     * such as 9, is logged and becomes IMAP.
     */
    public static AccountType getType(int id) {
        if (id >= 0 && id < VALUES.length) {
            return VALUES[id];
        }
        Log.w("!type:%d", id);
        return IMAP;
    }
}
