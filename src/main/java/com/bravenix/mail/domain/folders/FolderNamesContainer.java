package com.bravenix.mail.domain.folders;

import com.bravenix.mail.model.folder.Folder;

/**
 * Container which contains old full name, new full name, old name, new name and
 * has logic which makes new full folder name.
 */
final class FolderNamesContainer {
    private static final String FOLDER_NAME_DELIMITER = "/";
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
     * Create new full folder name by replacing the part of the old full folder name after the last
     * delimiter with the new folder name. Without a delimiter the new folder name is returned.
     * @param oldFullName old full folder name.
     * @param newName new folder name.
     * @return new full folder name.
     */
    private String getNewFullFolderName(String oldFullName, String newName) {
        // Only "/" counts as a delimiter here. For example, "INBOX/Work" renamed to "Projects"
        // gives "INBOX/Projects", and "Work" with no delimiter gives "Projects".
        int lastDelimiterIndex = oldFullName.lastIndexOf(FOLDER_NAME_DELIMITER);
        return lastDelimiterIndex != DEFAULT_INDEX
                ? oldFullName.substring(0, lastDelimiterIndex) + FOLDER_NAME_DELIMITER + newName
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
