package com.bravenix.mail.model.folder;

/**
 * Sum of unread messages over the folders of one folder type.
 */
public class UnreadCount {
    private int folderType;
    private int unreadCount;

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
