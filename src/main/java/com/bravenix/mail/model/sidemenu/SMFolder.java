/*
 * Side-menu folder entry holding an id, parent id, name, int folder type and unread count, created
 * by SMFolderBuilder through the package-private constructor. Selection and the account
 * outgoing-problem flag are the only mutable state, and both are set through setters that return
 * this for chaining. equals and hashCode use the id alone.
 */
package com.bravenix.mail.model.sidemenu;

public class SMFolder {
    /**
     * The constructor does not set this, so it starts false until setAccountOutgoingProblem is
     * called.
     */
    private boolean accountOutgoingProblem;
    private final int folderType;
    private final long id;
    private final String name;
    private final long parentid;
    private boolean selected;
    private final int unreadCount;

    SMFolder(long id, long parentid, String name, int folderType, int unreadCount) {
        this.id = id;
        this.parentid = parentid;
        this.name = name;
        this.folderType = folderType;
        this.unreadCount = unreadCount;
    }

    public int getFolderType() {
        return folderType;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getParentid() {
        return parentid;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isAccountOutgoingProblem() {
        return accountOutgoingProblem;
    }

    public boolean isSelected() {
        return selected;
    }

    public SMFolder setAccountOutgoingProblem(boolean accountOutgoingProblem) {
        this.accountOutgoingProblem = accountOutgoingProblem;
        return this;
    }

    public SMFolder setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || SMFolder.class != o.getClass()) {
            return false;
        }

        SMFolder folder = (SMFolder) o;

        return id == folder.id;
    }

    @Override
    public int hashCode() {
        // Xors the high and low halves of the id into an int, so equal ids always give equal
        // hashes, as equals requires.
        return (int) (id ^ (id >>> 32));
    }
}
