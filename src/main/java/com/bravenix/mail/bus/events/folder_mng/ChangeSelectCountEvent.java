package com.bravenix.mail.bus.events.folder_mng;

/**
 * The number of selected folders changed.
 */
public class ChangeSelectCountEvent {
    private final int count;

    public ChangeSelectCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
