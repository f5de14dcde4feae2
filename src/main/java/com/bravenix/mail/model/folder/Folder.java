/*
 * Models a mail folder row as a mutable bean with ids, names, type, parent link, message counters
 * and three sync numbers. compareTo orders folders first by folderType ascending, then by fullName
 * ignoring case. Sorting a list therefore groups all folders of one type together and orders each
 * group by name.
 */
package com.bravenix.mail.model.folder;

/**
 * Row of the Folder table: one IMAP folder of an account (or the local outbox), with its counters
 * and the IMAP sync state (UIDNEXT, UIDVALIDITY, HIGHESTMODSEQ). Folders sort by type, then by
 * full name.
 */
public class Folder implements Comparable<Folder> {
    private long id;
    private long accountId;
    private String name = "";
    private String fullName = "";
    /**
     * Compared numerically in compareTo, so a folder with a lower type value sorts before one with
     * a higher value, whatever their names.
     */
    private int folderType;
    private long parentFolderId;
    private int unreadMessageCount;
    private int messageCount;
    private long highestmodseq;
    private long nextUid;
    private long uidvalidity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public long getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(long parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public long getHighestmodseq() {
        return highestmodseq;
    }

    public void setHighestmodseq(long highestmodseq) {
        this.highestmodseq = highestmodseq;
    }

    public long getNextUid() {
        return nextUid;
    }

    public void setNextUid(long nextUid) {
        this.nextUid = nextUid;
    }

    public long getUidvalidity() {
        return uidvalidity;
    }

    public void setUidvalidity(long uidvalidity) {
        this.uidvalidity = uidvalidity;
    }

    /**
     * Two folders with the same type and the same fullName ignoring case compare as 0 even when
     * their ids differ, so a sorted set would keep only one of them.
     */
    @Override
    public int compareTo(Folder other) {
        if (folderType != other.folderType) {
            // Integer.compare returns the sign without subtracting, so large or negative types
            // cannot overflow; for example, types 1 and 2 give a negative result.
            return Integer.compare(folderType, other.folderType);
        }
        // For example, two type-1 folders named "inbox/b" and "Inbox/A" compare by letters
        // regardless of case, so "Inbox/A" comes first.
        return fullName.compareToIgnoreCase(other.fullName);
    }
}
