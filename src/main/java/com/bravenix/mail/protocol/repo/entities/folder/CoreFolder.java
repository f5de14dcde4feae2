/*
 * Defines the folder operations the mail layer uses, without tying callers to a particular store.
 * It covers the folder lifecycle (open, close, create, rename, delete) and reading messages by
 * sequence number, UID, UID range or received date. It also covers fetching, flagging, appending,
 * moving and expunging messages, plus change tracking through mod-sequences and QRESYNC
 * resynchronisation. Messages cross the interface as CoreMessage wrappers, and operations that
 * place messages in a folder return the server-assigned UIDs so callers can track them there.
 */
package com.bravenix.mail.protocol.repo.entities.folder;

import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.protocol.repo.entities.message.ImapMessage;
import com.sun.mail.imap.protocol.BODY;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.event.ConnectionListener;
import javax.mail.event.MessageCountAdapter;
import javax.mail.FetchProfile;
import javax.mail.Flags;

public interface CoreFolder {
    /**
     * Folder type value for create, and the argument ImapFolder.search passes to open when the
     * folder is closed.
     */
    int HOLDS_MESSAGES = 1;
    /**
     * Capability name meant for hasCapability, which ImapFolder answers from the store's
     * advertised capabilities.
     */
    String MOVE_CAPABILITY = "MOVE";

    void close(boolean flag) throws MessagingException;

    boolean create(int type) throws MessagingException;

    void addMessageCountListener(MessageCountAdapter l);

    void removeMessageCountListener(MessageCountAdapter l);

    /**
     * ImapFolder passes a null lookup result through as null instead of wrapping it.
     */
    ImapMessage getMsg(int msgnum) throws MessagingException;

    void fetch(List<CoreMessage> msgs, FetchProfile fp)
            throws MessagingException;

    /**
     * Null when no message in the folder has this UID, since the wrapper is built only for a
     * non-null result.
     */
    CoreMessage getMsgByUid(long uid) throws MessagingException;

    void setFlagsForMessages(List<CoreMessage> msg, Flags flags, boolean set)
            throws MessagingException;

    void open(int mode) throws MessagingException;

    boolean delete(boolean recurse) throws MessagingException;

    /**
     * Returns the removed messages as wrappers, with any null entries left out.
     */
    List<CoreMessage> expunge() throws MessagingException;

    /**
     * Fetches one section, named by the structure's section id, with PEEK so the message is not
     * marked read, and returns the raw BODY response.
     */
    BODY fetchImapPart(CoreMessage message, Structure structure) throws MessagingException, IOException;

    /**
     * Fills each message's preview text and attachment flag from a size-limited fetch of one
     * chosen text part.
     */
    void fetchPartial(List<CoreMessage> messages) throws MessagingException, IOException;

    /**
     * Returns server-assigned UIDs; in ImapFolder, messages without a reported UID are skipped, so
     * the list can be shorter than msgs and positions need not match.
     */
    List<Long> appendMsg(List<javax.mail.internet.MimeMessage> msgs) throws MessagingException;

    boolean renameTo(CoreFolder f) throws MessagingException;

    /**
     * Messages in the UID range start..end whose mod-sequence has moved past modseq, the basis for
     * incremental sync.
     */
    List<CoreMessage> getMsgsChangedSince(long start, long end, long modseq)
            throws MessagingException;

    long getHighestModSeq() throws MessagingException;

    boolean isOpen();

    String getName();

    int getType() throws MessagingException;

    char getSeparator() throws MessagingException;

    String getFullName();

    CoreFolder getParent() throws MessagingException;

    // search subject, recipients and body
    // for messages that contain substring searchStr
    List<Integer> search(String searchStr, boolean reversed) throws MessagingException;

    int getMode();

    List<String> getAttributes() throws MessagingException;

    /**
     * ImapFolder returns -1 for a null message instead of asking the server.
     */
    long getUid(CoreMessage message) throws MessagingException;

    int getMsgCount() throws MessagingException;

    int getUnreadMsgCount() throws MessagingException;

    long getUidvalidity() throws MessagingException;

    long getNextUid() throws MessagingException;

    /**
     * Sequence-number range, inclusive at both ends as in JavaMail's getMessages.
     */
    List<CoreMessage> getMsgs(int start, int end) throws MessagingException;

    List<CoreMessage> getMsgs(int[] ids) throws MessagingException;

    List<CoreMessage> getMsgs() throws MessagingException;

    void idle() throws MessagingException;

    void addConnectionListener(ConnectionListener listener);

    void removeConnectionListener(ConnectionListener listener);

    boolean hasCapability(String command) throws MessagingException;

    CoreFolder getFolder(String s) throws MessagingException;

    List<Long> copyMessages(List<CoreMessage> coreMessages, CoreFolder movedFolder) throws MessagingException;

    /**
     * True only when QRESYNC has been enabled on the connection, not merely advertised by the
     * server.
     */
    boolean isQreSyncEnable() throws MessagingException;

    /**
     * Opens the folder with QRESYNC data; the list holds the server's change events, or a single
     * OpenedFolderEvent when there are none.
     */
    List<javax.mail.event.MailEvent> qReSync(long uidValidity, int mode, long modSeq) throws MessagingException;

    /**
     * Like the three-argument form, narrowed to a known UID range; a vanishedEnd of -1 falls back
     * to the three-argument form.
     */
    List<javax.mail.event.MailEvent> qReSync(long uidValidity, int mode, long modsq, long vanishedStart,
                                    long vanishedEnd) throws MessagingException;

    /**
     * Opens with CONDSTORE tracking and reports only that the folder opened.
     */
    List<javax.mail.event.MailEvent> openCondStoreEnabled(int mode) throws MessagingException;

    void fetch(CoreMessage message, FetchProfile fp) throws MessagingException;

    /**
     * Takes a UID range, unlike getMsgs(int, int), which takes sequence numbers.
     */
    List<CoreMessage> getMsgs(long fromUid, long toUid) throws MessagingException;

    List<CoreMessage> getMsgsByUid(long[] uids) throws MessagingException;

    List<CoreMessage> getMsgsSince(Date date) throws MessagingException;
}
