package com.bravenix.mail.bus.events.folder_mng;

/**
 * The folder list entered (true) or left (false) selection mode.
 */
public class ChangeCheckModeEvent {
    private final boolean toCheck;

    public ChangeCheckModeEvent(boolean toCheck) {
        this.toCheck = toCheck;
    }

    public boolean isToCheck() {
        return toCheck;
    }
}
