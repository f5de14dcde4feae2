package com.bravenix.mail.domain.folders;

import com.bravenix.mail.model.folder.Folder;

/**
 * Container which contains old full name, new full name, old name, new name and
 * has logic which makes new full folder name.
 */
final class FolderNamesContainer {
    private static final int DEFAULT_INDEX = -1;

    private final String oldFullName;
    private final String oldName;
    private final String newName;
    private final String newFullName;

    /**
     * All four names are fixed here, when the object is built. A failed rename can therefore still
     * restore the old name and full name after the folder itself has been changed.
     */
    public FolderNamesContainer(Folder folder, String newName) {
        this.newName = newName;
        this.oldName = folder.getName();
        this.oldFullName = folder.getFullName();
        this.newFullName = getNewFullFolderName(oldFullName, newName);
    }

    /**
     * Create new full folder name by replacing the old folder name at the end of the old full
     * folder name with the new folder name, so the parent path and the mailbox's own delimiter
     * stay. Without a parent the new folder name is returned.
     * @param oldFullName old full folder name.
     * @param newName new folder name.
     * @return new full folder name.
     */
    private String getNewFullFolderName(String oldFullName, String newName) {
        // The delimiter is the character before the old name, whichever the mailbox uses. For
        // example, "INBOX/Work" or "INBOX|Work" renamed to "Projects" gives "INBOX/Projects" or
        // "INBOX|Projects", and "Work" with no parent gives "Projects".
        int lastDelimiterIndex = oldFullName.endsWith(oldName)
                ? oldFullName.length() - oldName.length() - 1
                : DEFAULT_INDEX;
        return lastDelimiterIndex > DEFAULT_INDEX
                ? oldFullName.substring(0, lastDelimiterIndex + 1) + newName
                : newName;
    }

    public String getNewFullName() {
        return newFullName;
    }

    public String getNewName() {
        return newName;
    }

    public String getOldFullName() {
        return oldFullName;
    }

    public String getOldName() {
        return oldName;
    }
}
