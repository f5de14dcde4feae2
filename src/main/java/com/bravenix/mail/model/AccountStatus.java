/*
 * Maps stored numeric account states to constants and back.
 */
package com.bravenix.mail.model;

public enum  AccountStatus {
    NO_APPROVED(0),
    NORMAL(1),
    DISABLE(2),
    AUTH_ERROR(3);

    private int id;

    AccountStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans every constant for a matching id, and an unknown id such as 7 falls back to
     * NO_APPROVED.
     */
    public static AccountStatus getAccountStatus(int id) {
        for (AccountStatus x : values()) {
            if (id == x.getId()) {
                return x;
            }
        }
        return NO_APPROVED;
    }
}
