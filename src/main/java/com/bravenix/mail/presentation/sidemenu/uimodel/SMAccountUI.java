/*
 * Holds one entry of the account switcher: id, a smart flag, name, email, whether it is selected,
 * its unread count and a problem flag. Every field is final and set only in the constructor, and
 * the getters return them unchanged.
 */
package com.bravenix.mail.presentation.sidemenu.uimodel;

/**
 * One account in the side menu's account switcher.
 */
public class SMAccountUI {
    private final long id;
    private final boolean smart;
    private final String name;
    private final String email;
    private final boolean selected;
    private final int unreadCount;
    private final boolean hasProblem;

    /**
     * Takes the arguments in field order; unreadCount is stored as given, with no bound, so zero
     * or negative values pass through to whatever reads them.
     */
    public SMAccountUI(long id, boolean smart, String name, String email, boolean selected,
                       int unreadCount, boolean hasProblem) {
        this.id = id;
        this.smart = smart;
        this.name = name;
        this.email = email;
        this.selected = selected;
        this.unreadCount = unreadCount;
        this.hasProblem = hasProblem;
    }

    public long getId() {
        return id;
    }

    public boolean isSmart() {
        return smart;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isHasProblem() {
        return hasProblem;
    }
}
