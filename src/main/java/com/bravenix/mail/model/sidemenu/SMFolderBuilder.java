/*
 * Fluent builder for SMFolder; each setter returns the builder, and createSMFolder passes the
 * current values to a new folder.
 */
package com.bravenix.mail.model.sidemenu;

public class SMFolderBuilder {
    /**
     * Folders built without setFolderType get type 6; the name defaults to empty, and the ids and
     * unread count default to 0.
     */
    private int folderType = 6;
    private long id;
    private String name = "";
    private long parentId;
    private int unreadCount;

    public SMFolder createSMFolder() {
        return new SMFolder(id, parentId, name, folderType, unreadCount);
    }

    public SMFolderBuilder setFolderType(int folderType) {
        this.folderType = folderType;
        return this;
    }

    public SMFolderBuilder setId(long id) {
        this.id = id;
        return this;
    }

    public SMFolderBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public SMFolderBuilder setParentId(long parentId) {
        this.parentId = parentId;
        return this;
    }

    public SMFolderBuilder setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        return this;
    }
}
