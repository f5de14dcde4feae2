/*
 * Adapts a JavaMail IMAPFolder to CoreFolder: most methods forward to the wrapped folder,
 * converting between CoreMessage wrappers and IMAPMessage arrays through toArray, toList and
 * fromMessageToMessageInt. Beyond forwarding, it builds raw protocol commands run through
 * doCommand to fetch one body section, to build message previews and to check whether QRESYNC is
 * enabled. Preview building runs fetchPartial into partial, which for each message calls fetchPart
 * to pick a text part and flag attachments, then peekBody for a bounded fetch, then decodes the
 * bytes into setPreview. Opening with resync data returns the server's change events, with an
 * OpenedFolderEvent substituted when there are none. delete, renameTo and search change the
 * folder's open state before acting.
 */
package com.bravenix.mail.protocol.repo.entities.folder;

import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.protocol.repo.entities.message.BodyStructure;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.protocol.repo.entities.message.EncodedStringBody;
import com.bravenix.mail.protocol.repo.entities.message.ImapMessage;
import com.bravenix.mail.utils.Log;
import com.bravenix.newmail.domain.sync.strategies.messages.OpenedFolderEvent;
import com.sun.mail.iap.ProtocolException;
import com.sun.mail.imap.AppendUID;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPMessage;
import com.sun.mail.imap.IMAPStore;
import com.sun.mail.imap.ResyncData;
import com.sun.mail.imap.SortTerm;
import com.sun.mail.imap.protocol.BODY;
import com.sun.mail.imap.protocol.IMAPProtocol;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.event.ConnectionListener;
import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.internet.MimeMessage;
import javax.mail.Message;
import javax.mail.search.FromStringTerm;
import javax.mail.search.OrTerm;
import javax.mail.search.ReceivedDateTerm;
import javax.mail.search.RecipientStringTerm;
import javax.mail.search.SearchTerm;
import javax.mail.search.SubjectTerm;

public class ImapFolder implements CoreFolder {
    /**
     * Content types that fetchPart compares exactly against each part's type when choosing a
     * preview source.
     */
    private static final String CONTENT_TYPE_PLAIN = "text/plain";
    private static final String CONTENT_TYPE_HTML = "text/html";

    /**
     * Disposition value checkAttachments looks for, compared case-sensitively.
     */
    private static final String CONTENT_DISPOSITION_ATTACH = "attachment";

    /**
     * Number of leading lines a plain-text preview aims to cover, and the line count below which
     * peekBody fetches the whole part.
     */
    private static final int PARTIAL_FETCH_LINE_COUNT = 10;
    /**
     * Returned by getUid for a null message, and read by the five-argument qReSync as "no UID
     * range" in vanishedEnd.
     */
    private static final int ERROR_UID = -1;
    private static final String QRESYNC = "QRESYNC";

    /**
     * The wrapped JavaMail folder; renameTo reads another instance's field directly and
     * copyMessages reaches it through getObj.
     */
    private final IMAPFolder folder;

    public ImapFolder(IMAPFolder folder) {
        this.folder = folder;
    }

    @Override
    public void close(boolean flag) throws MessagingException {
        folder.close(flag);
    }

    @Override
    public boolean create(int type) throws MessagingException {
        return folder.create(type);
    }

    @Override
    public void addMessageCountListener(javax.mail.event.MessageCountAdapter l) {
        folder.addMessageCountListener(l);
    }

    @Override
    public void removeMessageCountListener(javax.mail.event.MessageCountAdapter l) {
        folder.removeMessageCountListener(l);
    }

    @Override
    public ImapMessage getMsg(int msgnum) throws MessagingException {
        // A null result from folder.getMessage becomes null rather than a wrapper.
        return fromMessageToMessageInt(folder.getMessage(msgnum));
    }

    @Override
    public void fetch(List<CoreMessage> msgs, FetchProfile fp)
            throws MessagingException {
        IMAPMessage[] messages = toArray(msgs);
        folder.fetch(messages, fp);
    }

    @Override
    public ImapMessage getMsgByUid(long uid) throws MessagingException {
        return fromMessageToMessageInt(folder.getMessageByUID(uid));
    }

    @Override
    public void setFlagsForMessages(List<CoreMessage> msg, Flags flags,
                                    boolean set) throws MessagingException {
        IMAPMessage[] messages = toArray(msg);
        folder.setFlags(messages, flags, set);
    }

    @Override
    public void open(int mode) throws MessagingException {
        folder.open(mode);
    }

    @Override
    public boolean delete(boolean recurse) throws MessagingException {
        // JavaMail will not delete an open folder, so it is closed first.
        if (folder.isOpen()) {
            folder.close();
        }
        return folder.delete(recurse);
    }

    @Override
    public List<CoreMessage> expunge() throws MessagingException {
        return toList(folder.expunge());
    }

    @Override
    public BODY fetchImapPart(CoreMessage message, Structure structure) throws MessagingException, IOException {
        // The command runs on the folder's protocol connection and hands back the BODY produced by
        // the section lambda, hence the cast.
        return (BODY) folder.doCommand(section(message, structure));
    }

    @Override
    public void fetchPartial(List<CoreMessage> messages) throws MessagingException {
        // The command returns null; its effect is the preview and attachment flag written into
        // each message.
        folder.doCommand(partial(messages));
    }

    private IMAPFolder.ProtocolCommand section(final CoreMessage message, Structure structure) {
        // Reads the section from the model Structure's section id, whereas peekBody below uses a
        // BodyStructure's section.
        return protocol -> protocol.peekBody(message.getMessageNumber(), structure.getSectionId());
    }

    private IMAPFolder.ProtocolCommand partial(final List<CoreMessage> messages) {
        // Every message is handled inside one doCommand call, so they all share a single protocol
        // connection.
        return protocol -> {
            for (CoreMessage message : messages) {
                // MessagingException and IOException are logged per message so one bad message
                // does not stop the rest, but a ProtocolException from peekBody escapes the lambda
                // and ends the loop.
                try {
                    BodyStructure structure = fetchPart(message);
                    if (structure != null) {
                        BODY res = peekBody(protocol, message, structure);
                        // A response without body data leaves the message's preview unset.
                        if (res.getByteArrayInputStream() != null) {
                            // Decodes with the part's declared charset; Charset.forName throws
                            // unchecked exceptions for an unsupported or null name, and the catch
                            // below does not handle them.
                            String body = new EncodedStringBody(res.getByteArrayInputStream(), structure)
                                    .getBody(Charset.forName(structure.getCharset()));
                            message.setPreview(body);
                        }
                    }
                } catch (MessagingException | IOException e) {
                    Log.e(e);
                }
            }
            return null;
        };
    }

    private BODY peekBody(IMAPProtocol protocol, CoreMessage message,
                          BodyStructure structure) throws ProtocolException {
        BODY res;
        int size;
        int partsCount = structure.getSize();
        // Plain parts are fetched only up to the estimated size of the first lines
        if (structure.getLines() >= PARTIAL_FETCH_LINE_COUNT) {
            // Integer division happens first: a 5000-byte part of 100 lines gives 5000 / 100 * 10
            // = 500 bytes, and 95 bytes over 10 lines gives 9 * 10 = 90. A line count of 0 takes
            // the else branch, so it never divides.
            size = structure.getSize() / structure.getLines() * PARTIAL_FETCH_LINE_COUNT;
        } else {
            // Parts with fewer than 10 lines are fetched whole, at their full size.
            size = partsCount;
        }
        // Both branches use PEEK, so building a preview leaves \Seen untouched; HTML parts ignore
        // the computed size and are fetched in full.
        if (structure.getContentType().equals(CONTENT_TYPE_HTML)) {
            res = protocol.peekBody(message.getMessageNumber(), structure.getSection());
        } else {
            // Fetches bytes starting at offset 0, at most size of them, from the chosen section.
            res = protocol.peekBody(message.getMessageNumber(), structure.getSection(), 0, size);
        }
        return res;
    }

    @Override
    public List<Long> appendMsg(List<MimeMessage> msgs) throws MessagingException {
        MimeMessage[] messages = toMimeArray(msgs);
        // JavaMail yields one entry per input message, with null where the server reported no UID.
        AppendUID[] result = folder.appendUIDMessages(messages);
        List<Long> appendedMessages = new ArrayList<>();
        for (AppendUID appendUID : result) {
            // Skipping nulls means the returned list can be shorter than msgs, so its positions
            // may not line up with the input.
            if (appendUID != null) {
                appendedMessages.add(appendUID.uid);
            }
        }
        return appendedMessages;
    }

    @Override
    public boolean renameTo(CoreFolder f) throws MessagingException {
        if (f instanceof ImapFolder) {
            // JavaMail renames only closed folders, so an open folder is closed first, as in
            // delete().
            if (folder.isOpen()) {
                folder.close();
            }
            return folder.renameTo(((ImapFolder) f).folder);
        } else {
            // Only another ImapFolder can be the target, because its wrapped IMAPFolder is handed
            // to JavaMail.
            throw new IllegalStateException("Wrong rename folder");
        }
    }

    @Override
    public List<CoreMessage> getMsgsChangedSince(long start, long end, long modseq) throws MessagingException {
        Message[] messages = folder.getMessagesByUIDChangedSince(start, end, modseq);
        return toList(messages);
    }

    @Override
    public long getHighestModSeq() throws MessagingException {
        return folder.getHighestModSeq();
    }

    @Override
    public boolean isOpen() {
        return folder.isOpen();
    }

    @Override
    public String getName() {
        return folder.getName();
    }

    @Override
    public int getType() throws MessagingException {
        return folder.getType();
    }

    @Override
    public char getSeparator() throws MessagingException {
        return folder.getSeparator();
    }

    @Override
    public String getFullName() {
        return folder.getFullName();
    }

    @Override
    public CoreFolder getParent() throws MessagingException {
        IMAPFolder parent = (IMAPFolder) folder.getParent();
        return new ImapFolder(parent);
    }

    @Override
    public int getMode() {
        return folder.getMode();
    }

    @Override
    public List<String> getAttributes() throws MessagingException {
        String[] attributes = folder.getAttributes();
        // Copied into an ArrayList so callers can add to or remove from the result.
        return new ArrayList<>(Arrays.asList(attributes));
    }

    @Override
    public long getUid(CoreMessage message) throws MessagingException {
        // A null message yields ERROR_UID without reaching folder.getUID.
        if (message != null) {
            return folder.getUID((IMAPMessage) message.getObj());
        } else {
            return ERROR_UID;
        }
    }

    @Override
    public int getMsgCount() throws MessagingException {
        return folder.getMessageCount();
    }

    @Override
    public int getUnreadMsgCount() throws MessagingException {
        return folder.getUnreadMessageCount();
    }

    @Override
    public long getUidvalidity() throws MessagingException {
        return folder.getUIDValidity();
    }

    @Override
    public long getNextUid() throws MessagingException {
        return folder.getUIDNext();
    }

    @Override
    public List<Long> copyMessages(List<CoreMessage> coreMessages, CoreFolder movedFolder) throws MessagingException {
        // An empty list returns at once, so no command reaches the server.
        if (coreMessages.isEmpty()) {
            return Collections.emptyList();
        }
        IMAPMessage[] messages = toArray(coreMessages);

        // Messages are moved with moveUIDMessages rather than copied; movedFolder must be an
        // ImapFolder or the cast throws ClassCastException.
        AppendUID[] appendedUIDs = folder.moveUIDMessages(messages, ((ImapFolder) movedFolder).getObj());

        ArrayList<Long> appendedUUIDs = new ArrayList<Long>();
        // Collects the destination UIDs in the order JavaMail returns them.
        for (AppendUID appendUID : appendedUIDs) {
            appendedUUIDs.add(appendUID.uid);
        }
        return appendedUUIDs;
    }

    @Override
    public List<CoreMessage> getMsgs(int start, int end) throws MessagingException {
        // Inclusive 1-based sequence range: 1..50 asks for the first fifty messages.
        Message[] messages = folder.getMessages(start, end);
        return toList(messages);
    }

    @Override
    public List<CoreMessage> getMsgsByUid(long[] uids) throws MessagingException {
        Message[] messages = folder.getMessagesByUID(uids);
        return toList(messages);
    }

    @Override
    public List<CoreMessage> getMsgs(int[] ids) throws MessagingException {
        return toList(folder.getMessages(ids));
    }

    @Override
    public List<CoreMessage> getMsgs() throws MessagingException {
        return toList(folder.getMessages());
    }

    @Override
    public void idle() throws MessagingException {
        folder.idle();
    }

    @Override
    public void addConnectionListener(ConnectionListener listener) {
        folder.addConnectionListener(listener);
    }

    @Override
    public void removeConnectionListener(ConnectionListener listener) {
        folder.removeConnectionListener(listener);
    }

    @Override
    public boolean hasCapability(String command) throws MessagingException {
        // The capability list belongs to the store, so every folder of that store gives the same
        // answer.
        IMAPStore store = (IMAPStore) folder.getStore();
        return store.hasCapability(command);
    }

    @Override
    public CoreFolder getFolder(String s) throws MessagingException {
        // The local variable shadows the field, which is why the lookup names this.folder
        // explicitly; the subfolder is resolved relative to this folder.
        IMAPFolder folder = (IMAPFolder) this.folder.getFolder(s);
        return new ImapFolder(folder);
    }

    @Override
    public boolean isQreSyncEnable() throws MessagingException {
        // isEnabled reflects what has been ENABLEd on this connection, which is narrower than the
        // server advertising QRESYNC.
        IMAPFolder.ProtocolCommand command = protocol -> protocol.isEnabled(QRESYNC);
        return (Boolean) folder.doCommand(command);
    }

    @Override
    public List<javax.mail.event.MailEvent> qReSync(long uidValidity, int mode, long modSeq) throws MessagingException {
        ResyncData resyncData = new ResyncData(uidValidity, modSeq);
        List<javax.mail.event.MailEvent> events = folder.open(mode, resyncData);
        // A null result is replaced by a single OpenedFolderEvent, so callers never receive null;
        // an empty list is returned as is.
        return events == null ? Collections.singletonList(new OpenedFolderEvent(this)) : events;
    }

    @Override
    public List<javax.mail.event.MailEvent> qReSync(long uidValidity, int mode, long modsq, long vanishedStart,
                                           long vanishedEnd) throws MessagingException {
        // With no known UID range the shorter form is used, and vanishedStart is then ignored.
        if (vanishedEnd == ERROR_UID) {
            return qReSync(uidValidity, mode, modsq);
        }
        ResyncData resyncData = new ResyncData(uidValidity, modsq, vanishedStart, vanishedEnd);
        List<javax.mail.event.MailEvent> events = folder.open(mode, resyncData);
        return events == null ? Collections.singletonList(new OpenedFolderEvent(this)) : events;
    }

    @Override
    public List<javax.mail.event.MailEvent> openCondStoreEnabled(int mode) throws MessagingException {
        // Whatever the CONDSTORE open returns is discarded; callers only learn that the folder
        // opened.
        folder.open(mode, ResyncData.CONDSTORE);
        return Collections.singletonList((javax.mail.event.MailEvent) new OpenedFolderEvent(this));
    }

    @Override
    public void fetch(CoreMessage message, FetchProfile fp) throws MessagingException {
        folder.fetch(toArray(message), fp);
    }

    @Override
    public List<CoreMessage> getMsgs(long fromUid, long toUid) throws MessagingException {
        return toList(folder.getMessagesByUID(fromUid, toUid));
    }

    private boolean checkAttachments(List<BodyStructure> bodyStructures) {
        // Returns on the first part whose disposition is exactly "attachment"; parts with a null
        // disposition are skipped, and an empty list gives false.
        for (BodyStructure structure : bodyStructures) {
            if (structure.getDisposition() != null) {
                if (structure.getDisposition().equals(CONTENT_DISPOSITION_ATTACH)) {
                    return true;
                }
            }
        }
        return false;
    }

    private BodyStructure fetchPart(CoreMessage message) throws IOException, MessagingException {
        BodyStructure mainPart = null;
        List<BodyStructure> bodyNodes = message.getBodyStructure();
        // The attachment flag is set before any part is chosen, so it is updated even when the
        // message has no text part.
        message.setHasAttachments(checkAttachments(bodyNodes));
        for (BodyStructure bodyStructure : bodyNodes) {
            // A non-empty plain part wins at once, while HTML parts are only remembered, the last
            // one seen as fallback. Parts html A, plain of size 0, html B give B; html A followed
            // by a plain part of size 120 gives the plain part.
            if (bodyStructure.getContentType().equals(CONTENT_TYPE_PLAIN) && bodyStructure.getSize() != 0) {
                mainPart = bodyStructure;
                break;
            } else if (bodyStructure.getContentType().equals(CONTENT_TYPE_HTML)) {
                mainPart = bodyStructure;
            }
        }
        // Null when no text/plain or text/html part qualifies; partial then leaves the message
        // without a preview.
        return mainPart;
    }

    private IMAPMessage[] toArray(List<CoreMessage> msgs) {
        List<IMAPMessage> messages = new ArrayList<>();
        for (CoreMessage coreMessage : msgs) {
            // Every CoreMessage must wrap an IMAPMessage, since getObj's result is cast without a
            // check.
            messages.add((IMAPMessage) coreMessage.getObj());
        }
        return messages.toArray(new IMAPMessage[messages.size()]);
    }

    private IMAPMessage[] toArray(CoreMessage message) {
        return new IMAPMessage[]{(IMAPMessage) message.getObj()};
    }

    private MimeMessage[] toMimeArray(List<MimeMessage> msgs) {
        List<MimeMessage> messages = new ArrayList<>();
        messages.addAll(msgs);
        return messages.toArray(new MimeMessage[messages.size()]);
    }

    @Override
    public List<Integer> search(String searchStr, boolean reversed) throws MessagingException {
        // Searching needs an open folder, so a closed one is opened first; an already open folder
        // keeps its current mode.
        if (!folder.isOpen()) {
            open(HOLDS_MESSAGES);
        }
        return searchInternal(searchStr, reversed);
    }

    private List<Integer> searchInternal(String keyword, boolean reverse) {
        Message[] msgs = null;
        try {
            // A single OR term: a message matches when the keyword occurs in its subject, BCC, TO,
            // CC or From.
            SearchTerm st1 = new OrTerm(new SearchTerm[]
                    {
                            new SubjectTerm(keyword),
                            new RecipientStringTerm(Message.RecipientType.BCC, keyword),
                            new RecipientStringTerm(Message.RecipientType.TO, keyword),
                            new RecipientStringTerm(Message.RecipientType.CC, keyword),
                            new FromStringTerm(keyword)
                    }
            );
            if (reverse) {
                // The reverse path uses server-side SORT by date, newest first, with the same
                // filter; otherwise results come in the order folder.search returns them.
                msgs = folder.getSortedMessages(new SortTerm[]
                        {
                                SortTerm.REVERSE,
                                SortTerm.DATE
                        }, st1);
            } else {
                msgs = folder.search(st1);
            }
        } catch (MessagingException me) {
            // On failure the stack trace is printed and msgs stays null, so the method returns an
            // empty list instead of throwing.
            me.printStackTrace();
        }
        List<Integer> numbers = new ArrayList<>();
        if (msgs != null) {
            for (Message msg : msgs) {
                // Collects sequence numbers, not UIDs, so they hold only until the folder's
                // numbering changes, for example after an expunge.
                numbers.add(msg.getMessageNumber());
            }
        }
        return numbers;
    }

    private List<CoreMessage> toList(Message[] messages) {
        List<CoreMessage> imapMessages = new ArrayList<>();
        for (Message message : messages) {
            // Null entries, such as UIDs with no matching message, are dropped, so the result can
            // be shorter than the input array.
            if (message != null) {
                imapMessages.add(new ImapMessage((IMAPMessage) message));
            }
        }
        return imapMessages;
    }

    private static ImapMessage fromMessageToMessageInt(Message message) {
        ImapMessage res = null;
        if (message != null) {
            res = new ImapMessage((IMAPMessage) message);
        }
        return res;
    }

    /**
     * Lets copyMessages reach the IMAPFolder wrapped by the destination ImapFolder.
     */
    private IMAPFolder getObj() {
        return folder;
    }

    @Override
    public List<CoreMessage> getMsgsSince(Date date) throws MessagingException {
        // Searches on the server by received date against date and wraps the matches, dropping any
        // null entries.
        return toList(folder.search(new ReceivedDateTerm(6, date)));
    }
}
