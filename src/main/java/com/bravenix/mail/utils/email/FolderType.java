package com.bravenix.mail.utils.email;

import com.bravenix.mail.utils.Log;

/** Types of mail folders. */
public enum FolderType {
    /** This type of Folder contains messages that was sent */
    SENT_BOX(0),
    /** This type of Folder contains messages that supposedly sent by spammers */
    JUNK_BOX(1),
    /** This type of Folder contains messages that need to be removed */
    TRASH_BOX(2),
    /** This type of Folder contains unsend messages */
    DRAFT_BOX(3),
    /** This type of Folder contains messages that received. */
    INBOX(4),
    /** This type of Folder contains outgoing messages. */
    OUTBOX(5),
    /** This type of Folder does not correspond to any of the types listed above */
    OTHER_BOX(6),
    /** This type of Folder contains archived messages */
    ARCHIVE(7);

    /** Copy of a list of constants that have a FolderType type, for quick access. */
    private static final FolderType[] VALUES = values();

    /** FolderType value. */
    private final int value;

    FolderType(int value) {
        this.value = value;
    }

    /**
     * Get FolderType by its value.
     *
     * @param typeValue value corresponding to the type of folder; values outside 0..7 are logged
     *     and give {@link #INBOX}
     * @return folder type
     */
    public static FolderType getType(int typeValue) {
        if (typeValue < 0 || typeValue >= VALUES.length) {
            Log.w("!type:%d", typeValue);
            return INBOX;
        }
        return VALUES[typeValue];
    }

    public int getValue() {
        return value;
    }
}
