/*
 * Pairs each response kind with a label string id and an icon drawable id, both taken from R.
 */
package com.bravenix.mail.calendar;

public enum ResponseType {
    /**
     * UNDEFINED carries 0 for both ids, so it has no label or icon to resolve.
     */
    UNDEFINED(0, 0),
    ACCEPTED(R.string.accepted, R.drawable.ic_accept),
    DECLINED(R.string.declined, R.drawable.ic_reject),
    TENTATIVE(R.string.tentative, R.drawable.ic_perhaps);

    private int responseStringRes;
    private int responseDrawalbeRes;

    ResponseType(int responseStringRes, int responseDrawalbeRes) {
        this.responseStringRes = responseStringRes;
        this.responseDrawalbeRes = responseDrawalbeRes;
    }


    public int getResponseDrawalbeRes() {
        return responseDrawalbeRes;
    }

    public int getResponseStringRes() {
        return responseStringRes;
    }
}
