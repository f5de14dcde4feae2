/*
 * Works out which folder type a mail folder has, as one of the integer values of FolderType or the
 * extra value 8, and turns that type into a display name and an icon. getFolderType first checks
 * the folder's full name for inbox and archive, then looks it up in a name map chosen by the
 * suffix of the account address. When that finds nothing, it falls back to the IMAP attributes and
 * then to a table of common lower-case folder names. The view-name and icon methods only switch on
 * the resulting integer, so they depend on the numbering that getFolderType returns.
 */
package com.bravenix.mail.utils.email;

import android.content.Context;
import android.util.Log;

import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.folder.ImapFolder;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.ResourceInteractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.MessagingException;

public class FolderUtil {
    private static final String INBOX_KEY = "inbox";
    private static final String SENT_KEY = "sent";
    private static final String TRASH_KEY = "trash";
    private static final String JUNK_KEY = "junk";
    private static final String SPAM_KEY = "spam";
    private static final String DRAFTS_KEY = "drafts";
    private static final String TAG = "FolderUtil";
    /**
     * Fallback table keyed by lower-case short folder names, including localized ones; getType
     * lower-cases the IMAP name before looking it up, so every key must stay lower case.
     */
    private static final Map<String, Integer> FOLDER_NAMES = new HashMap<>();

    static {
        FOLDER_NAMES.put(INBOX_KEY, FolderType.INBOX.getValue());
        FOLDER_NAMES.put("входящие", FolderType.INBOX.getValue());

        FOLDER_NAMES.put(SENT_KEY, FolderType.SENT_BOX.getValue());
        FOLDER_NAMES.put("sent mail", FolderType.SENT_BOX.getValue());
        FOLDER_NAMES.put("sentbox", FolderType.SENT_BOX.getValue());
        FOLDER_NAMES.put("отправленные", FolderType.SENT_BOX.getValue());

        FOLDER_NAMES.put(JUNK_KEY, FolderType.JUNK_BOX.getValue());
        FOLDER_NAMES.put("junkbox", FolderType.JUNK_BOX.getValue());
        FOLDER_NAMES.put(SPAM_KEY, FolderType.JUNK_BOX.getValue());
        FOLDER_NAMES.put("спам", FolderType.JUNK_BOX.getValue());

        FOLDER_NAMES.put("draft", FolderType.DRAFT_BOX.getValue());
        FOLDER_NAMES.put("draftbox", FolderType.DRAFT_BOX.getValue());
        FOLDER_NAMES.put(DRAFTS_KEY, FolderType.DRAFT_BOX.getValue());
        FOLDER_NAMES.put("черновики", FolderType.DRAFT_BOX.getValue());

        FOLDER_NAMES.put(TRASH_KEY, FolderType.TRASH_BOX.getValue());
        FOLDER_NAMES.put("trashbox", FolderType.TRASH_BOX.getValue());
        FOLDER_NAMES.put("корзина", FolderType.TRASH_BOX.getValue());
        FOLDER_NAMES.put("удаленные", FolderType.TRASH_BOX.getValue());
        FOLDER_NAMES.put("deleted", FolderType.TRASH_BOX.getValue());

        FOLDER_NAMES.put("outbox", FolderType.OUTBOX.getValue());
        FOLDER_NAMES.put("исходящие", FolderType.OUTBOX.getValue());
        FOLDER_NAMES.put("outgoing", FolderType.OUTBOX.getValue());
    }

    private static Map<String, Integer> yahooFolderAssociationNames =
            new HashMap<String, Integer>() {
                {
                    put("Draft", 3);
                    put("Bulk Mail", 1);
                    put("Sent", 0);
                    put("Trash", 2);
                    put("Inbox", 4);
                    put("Archive", 7);
                }
            };
    /**
     * Used for addresses ending in "corp-mail.example"; several types have both an English and a
     * localized key, each matched exactly.
     */
    private static Map<String, Integer> ncloudFolderAssociationNames =
            new HashMap<String, Integer>() {
                {
                    put("Черновики", 3);
                    put("Drafts", 3);
                    put("Junk Email", 1);
                    put("Нежелательная почта", 1);
                    put("Sent Items", 0);
                    put("Отправленные", 0);
                    put("Deleted Items", 2);
                    put("Удаленные", 2);
                    put("INBOX", 4);
                }
            };
    private static Map<String, Integer> icloudFolderAssociationNames =
            new HashMap<String, Integer>() {
                {
                    put("Drafts", 3);
                    put("Черновики", 3);
                    put("Junk", 1);
                    put("Спам", 1);
                    put("Sent Messages", 0);
                    put("Отправленные", 0);
                    put("Deleted Messages", 2);
                    put("Удаленные", 2);
                    put("Archive", 7);
                    put("Архив", 7);
                    put("INBOX", 4);
                }
            };

    public static int getFolderType(CoreFolder folder, String mailAddress) {
        String s = mailAddress.toLowerCase();
        // Any capitalisation of "inbox" wins before any domain map is consulted.
        if (INBOX_KEY.equalsIgnoreCase(folder.getFullName().toLowerCase())) {
            return FolderType.INBOX.getValue();
        } else if (folder.getFullName().equalsIgnoreCase("Archive")) {
            return FolderType.ARCHIVE.getValue();
        } else {
            int type;
            if (s.endsWith("@yahoo.com")) {
                type = getFolderType(folder.getFullName(), yahooFolderAssociationNames);
            } else if (s.endsWith("corp-mail.example")) {
                type = getFolderType(folder.getFullName(), ncloudFolderAssociationNames);
            } else if (s.endsWith("@icloud.com")) {
                type = getFolderType(folder.getFullName(), icloudFolderAssociationNames);
            } else {
                type = FolderType.OTHER_BOX.getValue();
            }
            // No map holds the value 6, so OTHER_BOX here always means "not found", and the
            // attribute-based lookup gets a chance.
            return type == FolderType.OTHER_BOX.getValue() ? getType(folder) : type;
        }
    }

    public static String getFolderViewName(Folder folder) {
        Context context = App.getContext();
        // A new interactor is built from the application context on every call.
        ResourceInteractor resourceInteractor = new ResourceInteractor(context);

        return getFolderViewName(folder.getFolderType(), folder.getName(), resourceInteractor);
    }

    /**
     * Only IMAP folders are inspected; any other CoreFolder, or a MessagingException from the
     * attribute or name calls, gives OTHER_BOX.
     */
    private static int getType(CoreFolder folder) {
        try {
            if (folder instanceof ImapFolder) {
                ImapFolder imapFolder = (ImapFolder) folder;
                List<String> attributes = imapFolder.getAttributes();

                List<String> lowerCaseAttributes = new ArrayList<>();

                // Attributes are normalised so that "\Sent" becomes "sent" and can be compared
                // with the key constants.
                for (String next : attributes) {
                    String lowerCaseAttribute = next.toLowerCase();

                    // Remove of '\' character in front of an attribute name
                    if (lowerCaseAttribute.startsWith("\\")) {
                        lowerCaseAttribute = lowerCaseAttribute.substring(1);
                    }

                    lowerCaseAttributes.add(lowerCaseAttribute);
                }

                // The order of these checks decides the result when a folder has several
                // special-use attributes: a folder marked both junk and trash is reported as
                // JUNK_BOX.
                if (lowerCaseAttributes.contains(INBOX_KEY)) {
                    return FolderType.INBOX.getValue();
                } else if (lowerCaseAttributes.contains(SENT_KEY)) {
                    return FolderType.SENT_BOX.getValue();
                } else if (lowerCaseAttributes.contains(JUNK_KEY)
                        || lowerCaseAttributes.contains(SPAM_KEY)) {
                    return FolderType.JUNK_BOX.getValue();
                } else if (lowerCaseAttributes.contains(TRASH_KEY)) {
                    return FolderType.TRASH_BOX.getValue();
                } else if (lowerCaseAttributes.contains(DRAFTS_KEY)) {
                    return FolderType.DRAFT_BOX.getValue();
                } else {
                    // This uses the short name, not the full name, so "[Folder]/Sent Mail" is
                    // looked up as "sent mail" and gives 0.
                    String folderName = imapFolder.getName().toLowerCase();
                    Integer typeValue = FOLDER_NAMES.get(folderName);
                    if (typeValue != null) {
                        return typeValue.intValue();
                    }
                }
            }
        } catch (MessagingException e) {
            Log.e(TAG, "getType(): ", e);
        }

        return FolderType.OTHER_BOX.getValue();
    }

    public static String getFolderViewName(
            int folderType, String name, IResourceInteractor resourceInteractor) {
        // Types outside 0 to 8 match no case and return this empty string.
        String folderName = "";

        switch (folderType) {
            case 0:
                folderName = resourceInteractor.getString(R.string.sentbox);
                break;
            case 1:
                folderName = resourceInteractor.getString(R.string.junkbox);
                break;
            case 2:
                folderName = resourceInteractor.getString(R.string.trashbox);
                break;
            case 3:
                folderName = resourceInteractor.getString(R.string.draftbox);
                break;
            case 4:
                folderName = resourceInteractor.getString(R.string.inbox);
                break;
            case 5:
                folderName = resourceInteractor.getString(R.string.outbox);
                break;
            case 6:
            // Type 8, the configured special folder, and OTHER_BOX both show the server's own
            // folder name rather than a localized label.
            case 8:
                folderName = name;
                break;
            case 7:
                folderName = resourceInteractor.getString(R.string.archive);
                break;
        }

        return folderName;
    }

    public static int getFolderType(
            CoreFolder folder, String specialFolderName, String mailAddress) {
        // An empty special name never matches, so accounts without one always go through the
        // normal detection. The comparison is exact and case-sensitive against the full name.
        if (!specialFolderName.equals("") && specialFolderName.equals(folder.getFullName())) {
            // Type value outside FolderType; such folders are shown under their own name
            return 8;
        }
        return getFolderType(folder, mailAddress);
    }

    private static int getFolderType(String folderName, Map<String, Integer> folderNamesMap) {
        Integer typeValue = folderNamesMap.get(folderName);
        // A name that is absent from the map gives OTHER_BOX, which the caller treats as a signal
        // to try the other lookups.
        return typeValue != null ? typeValue : FolderType.OTHER_BOX.getValue();
    }

    public static int getFolderIcon(int folderType, boolean isPressed) {
        switch (folderType) {
            case 0:
                return isPressed ? R.drawable.ic_send_pressed : R.drawable.ic_send_reply;
            case 1:
                return isPressed ? R.drawable.ic_spam_pressed : R.drawable.ic_spam;
            case 2:
                return isPressed ? R.drawable.ic_trash_pressed : R.drawable.ic_trash;
            case 3:
                return isPressed ? R.drawable.ic_draft_pressed : R.drawable.ic_draft;
            case 4:
                return isPressed ? R.drawable.ic_incoming_pressed : R.drawable.ic_incoming;
            case 5:
                return isPressed ? R.drawable.ic_outgoing_pressed : R.drawable.ic_outgoing;
            case 6:
            case 8:
                return isPressed ? R.drawable.ic_folder_pressed : R.drawable.ic_folder;
            case 7:
                return isPressed ? R.drawable.ic_archive_pressed : R.drawable.ic_archive;
        }

        // Unknown type values get the same generic folder icon as types 6 and 8.
        return isPressed ? R.drawable.ic_folder_pressed : R.drawable.ic_folder;
    }
}
