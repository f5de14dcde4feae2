/*
 * Wraps a JavaMail IMAPMessage as a CoreMessage and turns its MIME tree into the app's own part
 * types. getContent builds a CorePart tree depth-first and caches it once built. getAttachments
 * and getTextBody call tryToLoadContent first and then walk that tree, collecting attachment
 * leaves or concatenating plain and HTML text. getBodyStructure walks the raw MIME parts
 * separately, breadth-first, tags each leaf with its IMAP section number and sets the attachment
 * flag on the way. Headers, recipients, flags and UIDs are read straight from the wrapped message,
 * with some decoding of names and subjects, and equality and hashing rest on the folder UID.
 */
package com.bravenix.mail.protocol.repo.entities.message;

import android.text.TextUtils;
import android.util.Xml;

import com.bravenix.mail.core.CoreRecipient;
import com.bravenix.mail.core.implementation.imap.ImapAttachment;
import com.bravenix.mail.core.implementation.imap.ImapPart;
import com.bravenix.mail.core.part.CoreAttachment;
import com.bravenix.mail.core.part.CoreMultipart;
import com.bravenix.mail.core.part.CorePart;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.folder.ImapFolder;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MimeUtils;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimePart;

import kotlin.text.Charsets;

import timber.log.Timber;

public class ImapMessage implements CoreMessage {
    private static final String FIRST_SECTION_VALUE = "1";
    public static final String FORWARDED_FLAG = "$forwarded";
    private static final String INITIAL_SECTION_VALUE = "0";
    public static final String IN_REPLY_TO_HEADER = "In-Reply-To";
    public static final String MESSAGE_ID_HEADER = "Message-ID";
    public static final String REFERENCES_HEADER = "References";
    private static final String SECTION_SEPARATOR = ".";
    private static final String SECTION_SEPARATOR_REGEXP = "\\.";
    private static CharsetEncoder utf8CharsetEncoder;
    /**
     * Root of the CorePart tree built by getContent; it only holds a tree once contentLoaded is
     * true.
     */
    private CorePart content;
    /**
     * Set only after recursiveGetContent returns, so a load that throws leaves it false and the
     * next call tries again.
     */
    private boolean contentLoaded = false;
    /**
     * Becomes true when the body-structure walk meets a leaf with disposition "attachment", or
     * through setHasAttachments; the walk itself never resets it to false.
     */
    private boolean hasAttachments = false;
    private List<BodyStructure> bodyStructure = null;
    private String preview = "";
    /**
     * The wrapped server message; every read and flag change goes through it, and getObj and
     * getMsg both hand out this same object.
     */
    private final IMAPMessage msg;

    public ImapMessage(IMAPMessage msg) {
        this.msg = msg;
    }

    /**
     * Returns one BodyStructure per leaf MimePart, tagged with its IMAP section number. Children
     * are appended at the tail of the deque while the head is polled, so leaves come out level by
     * level: for mixed[alternative[plain, html], pdf] the order is section 2, then 1.1, then 1.2.
     */
    private List<BodyStructure> bodyStructures(Part part) throws MessagingException, IOException {
        if (this.bodyStructure != null) {
            return this.bodyStructure;
        }
        List<BodyStructure> result = new ArrayList<>();
        PartWithSection partWithSection;
        Deque<PartWithSection> partsWithSection = new ArrayDeque<>();
        // The root starts as section "0", which getPrevSectionPath turns into an empty prefix, so
        // its children are numbered 1, 2, 3 and so on.
        partsWithSection.addFirst(new PartWithSection(part, INITIAL_SECTION_VALUE));

        // Breadth-first walk over the MIME tree, assigning IMAP section numbers
        while(partsWithSection.peek() != null) {
            partWithSection = partsWithSection.poll();
            if (partWithSection != null) {
                String prevSectionPath = getPrevSectionPath(partWithSection);
                Part partToParse = partWithSection.getPart();
                String contentType;
                try {
                    // A part whose content type cannot be read is skipped, and so are any children
                    // it has, because they are never queued.
                    contentType = getMime(partToParse.getContentType());
                } catch (MessagingException e) {
                    continue;
                }

                // Only these five multipart subtypes are opened; any other type, other multipart
                // subtypes included, falls through to the leaf case below. The numbers only group
                // the cases for the second switch.
                byte multipartIndex = -1;
                switch (contentType) {
                    case "multipart/alternative":
                        multipartIndex = 0;
                        break;
                    case "multipart/related":
                        multipartIndex = 2;
                        break;
                    case "multipart/mixed":
                        multipartIndex = 1;
                        break;
                    case "multipart/signed":
                        multipartIndex = 3;
                        break;
                    case "multipart/report":
                        multipartIndex = 4;
                }

                switch (multipartIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // The cast assumes the provider parses these subtypes into a Multipart;
                        // any other content object makes it throw ClassCastException.
                        fillSectionsMultipart(partsWithSection, (Multipart) partWithSection.getPart().getContent(), prevSectionPath);
                        break;
                    default:
                        // Leaves that are not MimeParts give no entry, because a BodyStructure is
                        // built from a MimePart.
                        if (partWithSection.getPart() instanceof MimePart) {
                            pollSectionResult(partWithSection, result);
                        }
                }
            }
        }
        return result;
    }

    /**
     * A fresh encoder is made on each call, since a CharsetEncoder keeps internal state and is not
     * meant to be shared between threads.
     */
    private static CharsetEncoder createIso88591CharsetEncoder() {
        return Charset.forName(Xml.Encoding.ISO_8859_1.name()).newEncoder();
    }

    private static CharsetEncoder createUtf8CharsetEncoder() {
        return Charsets.UTF_8.newEncoder();
    }

    /**
     * Queues each child with the prefix plus its 1-based index: under prefix "1." the children get
     * "1.1", "1.2" and so on, and under the empty root prefix they get "1", "2".
     */
    private void fillSectionsMultipart(Collection<PartWithSection> partsWithSectionsCollection, Multipart multipart, String prevSectionPath) throws MessagingException {
        int bodyPartsCount = multipart.getCount();

        for(int i = 0; i < bodyPartsCount; ++i) {
            BodyPart currentBodyPart = multipart.getBodyPart(i);
            partsWithSectionsCollection.add(new PartWithSection(currentBodyPart, prevSectionPath + (i + 1)));
        }

    }

    /**
     * Normalises a content type to lower-case type/subtype without parameters: "Multipart/Mixed;
     * boundary=x" gives "multipart/mixed", and null or empty gives "", which no case of the switch
     * matches.
     */
    private String getMime(String mime) {
        if (!TextUtils.isEmpty(mime)) {
            mime = mime.toLowerCase();
        } else {
            mime = "";
        }

        int index = mime.indexOf(';');
        if (index > -1) {
            mime = mime.substring(0, index);
        }

        return mime;
    }

    // The root section "0" has no prefix; any other section becomes the prefix of its children
    private String getPrevSectionPath(PartWithSection partWithSection) {
        int last;
        if (partWithSection.getSection().contains(".")) {
            String[] sections = partWithSection.getSection().split("\\.");
            last = Integer.parseInt(sections[sections.length - 1]);
        } else {
            last = Integer.parseInt(partWithSection.getSection());
        }

        String prevSectionPath = "";
        if (last > 0) {
            prevSectionPath = partWithSection.getSection() + ".";
        }

        return prevSectionPath;
    }

    /**
     * True for an attachment that is not text/plain or text/html, so a text part marked as
     * attachment is still read as body text by recursiveGetText. The test is a substring match on
     * the whole lower-cased content type, parameters included.
     */
    private boolean isAttachmentOrInline(CorePart part) throws MessagingException {
        return part.isAttach() && !part.getContentType().toLowerCase().contains("text/plain") && !part.getContentType().toLowerCase().contains("text/html");
    }

    /**
     * Needs a non-empty value that the encoder accepts; a UTF-8 encoder accepts nearly every Java
     * string, unpaired surrogates aside, so in getFrom this mostly works as a null-and-empty
     * check.
     */
    private boolean needToDecode(CharsetEncoder charsetEncoder, String value) {
        return value != null && !value.isEmpty() && charsetEncoder.canEncode(value);
    }

    /**
     * Adds the BodyStructure for one leaf. Section "0" means the message itself is the only leaf,
     * and IMAP numbers the body of a single-part message as section 1, hence the swap.
     */
    private void pollSectionResult(PartWithSection partWithSection, Collection<BodyStructure> sectionResultCollection) throws MessagingException {
        MimePart sectionPart = (MimePart) partWithSection.getPart();
        String sectionNumber = partWithSection.getSection().equals("0") ? "1" : partWithSection.getSection();
        BodyStructure sectionResult = new BodyStructure(sectionPart, sectionNumber);
        // The match ignores case, so "Attachment" counts too, while inline parts do not set the
        // flag.
        if (sectionResult.getDisposition().equalsIgnoreCase("attachment")) {
            this.hasAttachments = true;
        }

        sectionResultCollection.add(sectionResult);
    }

    /**
     * Collects attachments depth-first in document order, wrapping each ImapPart leaf whose
     * isAttach is true; leaves of any other CorePart type are passed over.
     */
    private Collection<? extends CoreAttachment> recursiveGetAttach(CorePart from) throws MessagingException {
        List<CoreAttachment> result = new ArrayList<>();
        if (from instanceof CoreMultipart) {
            CoreMultipart multipart = (CoreMultipart)from;
            Iterator<CorePart> it = multipart.iterator();

            while(it.hasNext()) {
                CorePart part = it.next();
                result.addAll(this.recursiveGetAttach(part));
            }
        } else if (from.isAttach() && from instanceof ImapPart) {
            result.add(new ImapAttachment((ImapPart)from));
        }

        return result;
    }

    /**
     * Builds the CorePart tree depth-first and opens the same five multipart subtypes as
     * bodyStructures: each of them becomes a CoreMultipart holding its converted children in their
     * original order, and every other part becomes a leaf.
     */
    private CorePart recursiveGetContent(Part from) throws MessagingException, IOException {
        String mime = from.getContentType();
        if (!TextUtils.isEmpty(mime)) {
            mime = mime.toLowerCase();
        }

        int index = mime.indexOf(';');
        if (index > -1) {
            mime = mime.substring(0, index);
        }

        CorePart result;
        byte multipartIndex = -1;
        switch (mime) {
            case "multipart/alternative":
                multipartIndex = 0;
                break;
            case "multipart/related":
                multipartIndex = 2;
                break;
            case "multipart/mixed":
                multipartIndex = 1;
                break;
            case "multipart/signed":
                multipartIndex = 3;
                break;
            case "multipart/report":
                multipartIndex = 4;
        }

        switch (multipartIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // Same cast as in bodyStructures: the content of these subtypes must come back as
                // a Multipart.
                Object content = from.getContent();
                Multipart mailMultipart = (Multipart)content;
                CoreMultipart multipart = new CoreMultipart(mime, mailMultipart);
                int partsCount = mailMultipart.getCount();

                for(int i = 0; i < partsCount; ++i) {
                    CorePart partInside = this.recursiveGetContent(mailMultipart.getBodyPart(i));
                    if (partInside != null) {
                        multipart.addPart(partInside);
                    }
                }

                result = multipart;
                break;
            default:
                // A leaf that is not a MimePart yields null, and the multipart branch skips
                // null children. The message itself is the leaf of a single-part message.
                if (from instanceof MimePart) {
                    result = new ImapPart((MimePart)from);
                } else {
                    result = null;
                }
        }

        return result;
    }

    /**
     * Gathers plain and HTML text from leaves that are not attachments, concatenating siblings of
     * each kind in order. If a nested multipart yields text, the last such result is returned and
     * this level's own text is dropped: for mixed[plain "A", alternative[plain "B", html "C"]] the
     * result holds "B" and "C" only. Returns null when no text part is found at any depth.
     */
    private MessageContent recursiveGetText(CoreMultipart from) throws IOException, MessagingException {
        StringBuilder plainTextBuilder = new StringBuilder();
        StringBuilder htmlTextBuilder = new StringBuilder();
        MessageContent messageContent = null;
        boolean plain = false;
        boolean html = false;
        Iterator<CorePart> it = from.iterator();

        while(it.hasNext()) {
            CorePart part = it.next();
            if (part instanceof CoreMultipart) {
                MessageContent nestedContent = this.recursiveGetText((CoreMultipart)part);
                if (nestedContent != null) {
                    messageContent = nestedContent;
                }
            } else {
                String curType = part.getContentType();
                if (!this.isAttachmentOrInline(part)) {
                    Object content = part.getContent();
                    if (curType.contains("text/plain")) {
                        plainTextBuilder.append(content);
                        plain = true;
                    } else if (curType.contains("text/html")) {
                        htmlTextBuilder.append(content);
                        html = true;
                    }
                }
            }
        }

        if (messageContent == null && (html || plain)) {
            messageContent = new MessageContent();
            messageContent.setPlainText(plainTextBuilder.toString());
            messageContent.setTextHtml(htmlTextBuilder.toString());
            // The content type recorded is the multipart's own, not that of any text leaf.
            messageContent.setContentType(from.getContentType());
        }

        return messageContent;
    }

    /**
     * getContent sets contentLoaded, so methods that read this.content directly must call this
     * first.
     */
    private void tryToLoadContent() throws IOException, MessagingException {
        if (!this.contentLoaded) {
            this.getContent();
        }
    }

    /**
     * Two wrappers are equal when their folders report the same UID. If the UID lookup throws,
     * equality falls back to comparing the wrapped message and every cached field.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ImapMessage.class == o.getClass()) {
            ImapMessage that = (ImapMessage)o;

            boolean result;
            try {
                result = this.getUID() == that.getUID();
            } catch (MessagingException e) {
                Timber.e(e);
                result = this.contentLoaded == that.contentLoaded && this.hasAttachments == that.hasAttachments && Objects.equals(this.msg, that.msg) && this.preview.equals(that.preview) && Objects.equals(this.bodyStructure, that.bodyStructure) && Objects.equals(this.content, that.content);
            }

            return result;
        } else {
            return false;
        }
    }

    /**
     * Loads the content tree if needed, then returns a new list of its attachment leaves, which is
     * empty when the tree has none.
     */
    public List<CoreAttachment> getAttachments() throws IOException, MessagingException {
        this.tryToLoadContent();
        List<CoreAttachment> attachments = new ArrayList<>();

        try {
            // Any exception is printed and passed on to the caller.
            attachments.addAll(this.recursiveGetAttach(this.content));
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return attachments;
    }

    /**
     * The walk starts at the message root and may set hasAttachments as it goes, which is what
     * hasAttachments() then reports.
     */
    public List<BodyStructure> getBodyStructure() throws MessagingException, IOException {
        return this.bodyStructures(this.msg);
    }

    /**
     * Builds the CorePart tree on the first successful call and returns the cached root after
     * that.
     */
    public CorePart getContent() throws MessagingException, IOException {
        if (this.contentLoaded) {
            return this.content;
        } else {
            // Peek mode makes JavaMail fetch bodies with BODY.PEEK, so reading the content does
            // not set the \Seen flag on the server.
            this.msg.setPeek(true);
            MimeMessage content = this.msg;

            try {
                // Called to trigger loading and to surface errors; the tree below is built from
                // content, which stays the wrapped message unless the copy succeeds.
                this.msg.getContent();
            } catch (MessagingException e) {
                // The server failed to deliver BODYSTRUCTURE: fall back to a full local copy of the message
                if ("Unable to load BODYSTRUCTURE".equalsIgnoreCase(e.getMessage())) {
                    // The MimeMessage copy constructor reads the whole message and parses it
                    // locally. A MessagingException from the copy is not caught and leaves the
                    // method with nothing cached; an IOException keeps the wrapped message as the
                    // source.
                    MimeMessage copy = new MimeMessage(this.msg);

                    try {
                        copy.getContent();
                        content = copy;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                // Any other MessagingException is only printed, and the tree is still built from
                // the wrapped message.
                e.printStackTrace();
            }

            this.content = this.recursiveGetContent(content);
            this.contentLoaded = true;
            return this.content;
        }
    }

    /**
     * Gives the server's received date (IMAP INTERNALDATE), not the Date header.
     */
    public Date getDate() throws MessagingException {
        return this.msg.getReceivedDate();
    }

    public Flags getFlags() throws MessagingException {
        return this.msg.getFlags();
    }

    /**
     * Makes a new wrapper on each call; the cast requires the message to belong to an IMAPFolder.
     */
    public CoreFolder getFolder() {
        return new ImapFolder((IMAPFolder)this.msg.getFolder());
    }

    /**
     * Turns the From addresses into CoreRecipients, passing display name and address through
     * MimeUtils.decode when needToDecode allows. setPersonal and setAddress change the
     * InternetAddress objects that msg.getFrom() handed back. A null From array gives an empty
     * list, and each address must be an InternetAddress or the cast fails.
     */
    public List<CoreRecipient> getFrom() throws MessagingException {
        List<CoreRecipient> result = new ArrayList<>();
        Address[] addresses = this.msg.getFrom();
        if (addresses == null) {
            return result;
        } else {
            int count = addresses.length;

            for(int i = 0; i < count; ++i) {
                Address address = addresses[i];
                InternetAddress internetAddress = (InternetAddress)address;
                String personal = internetAddress.getPersonal();
                String address0 = internetAddress.getAddress();

                try {
                    CharsetEncoder utf8 = createUtf8CharsetEncoder();
                    if (this.needToDecode(utf8, personal)) {
                        internetAddress.setPersonal(MimeUtils.decode(personal));
                    }

                    if (this.needToDecode(utf8, address0)) {
                        internetAddress.setAddress(MimeUtils.decode(address0));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                result.add(CoreRecipient.build(internetAddress));
            }

            return result;
        }
    }

    /**
     * Joins all values of a repeated header with a space and turns a missing header into "", so
     * callers never get null.
     */
    public String getHeader(String name) throws IOException, MessagingException {
        String header = this.msg.getHeader(name, " ");
        return header != null ? header : "";
    }

    public int getMessageNumber() {
        return this.msg.getMessageNumber();
    }

    public long getModSeq() throws MessagingException {
        return this.msg.getModSeq();
    }

    /**
     * Same object as getObj, typed as IMAPMessage.
     */
    public IMAPMessage getMsg() {
        return this.msg;
    }

    public String getPreview() throws IOException, MessagingException {
        // JavaMail keeps no PREVIEW of its own, so the value from setPreview ("" by default) is used.
        return this.preview;
    }

    /**
     * A missing BCC header gives an empty list; each address must be an InternetAddress or the
     * cast fails.
     */
    public List<CoreRecipient> getRecipientsBcc() throws MessagingException {
        List<CoreRecipient> result = new ArrayList<>();
        Address[] addresses = this.msg.getRecipients(Message.RecipientType.BCC);
        if (addresses == null) {
            return result;
        } else {
            Address[] recipients = addresses;
            int count = addresses.length;

            for(int i = 0; i < count; ++i) {
                Address address = recipients[i];
                result.add(CoreRecipient.build((InternetAddress)address));
            }

            return result;
        }
    }

    /**
     * Same conversion as getRecipientsBcc, for the CC recipients.
     */
    public List<CoreRecipient> getRecipientsCc() throws MessagingException {
        List<CoreRecipient> result = new ArrayList<>();
        Address[] addresses = this.msg.getRecipients(Message.RecipientType.CC);
        if (addresses == null) {
            return result;
        } else {
            Address[] recipients = addresses;
            int count = addresses.length;

            for(int i = 0; i < count; ++i) {
                Address address = recipients[i];
                result.add(CoreRecipient.build((InternetAddress)address));
            }

            return result;
        }
    }

    /**
     * Same conversion as getRecipientsBcc, for the TO recipients.
     */
    public List<CoreRecipient> getRecipientsTo() throws MessagingException {
        List<CoreRecipient> result = new ArrayList<>();
        Address[] addresses = this.msg.getRecipients(Message.RecipientType.TO);
        if (addresses == null) {
            return result;
        } else {
            Address[] recipients = addresses;
            int count = addresses.length;

            for(int i = 0; i < count; ++i) {
                Address address = recipients[i];
                result.add(CoreRecipient.build((InternetAddress)address));
            }

            return result;
        }
    }

    /**
     * Returns "" for a null or empty subject. Otherwise the UTF-8 branch is tried first, so the
     * ISO-8859-1 re-decoding runs only for a subject the UTF-8 encoder rejects. On
     * UnsupportedEncodingException the error is logged and the subject as converted so far is
     * returned.
     */
    public String getSubject() throws MessagingException {
        String subject = this.msg.getSubject();
        if (subject != null && !subject.equals("")) {
            try {
                CharsetEncoder iso = createIso88591CharsetEncoder();
                CharsetEncoder utf8 = createUtf8CharsetEncoder();
                if (utf8.canEncode(subject)) {
                    subject = MimeUtils.decode(subject);
                } else if (iso.canEncode(subject)) {
                    // Subject was decoded as ISO-8859-1 but actually holds UTF-8 bytes
                    subject = new String(subject.getBytes(Xml.Encoding.ISO_8859_1.name()), Xml.Encoding.UTF_8.name());
                }

                iso.reset();
            } catch (UnsupportedEncodingException e) {
                Log.e(e);
            }

            return subject;
        } else {
            return "";
        }
    }

    /**
     * Loads the tree if needed. A multipart root goes to recursiveGetText, whose result is null
     * when no text part exists. A single-part root gives its text only when it is not an
     * attachment or isPlain holds; otherwise, and for any other root, an empty MessageContent
     * comes back.
     */
    public MessageContent getTextBody() throws IOException, MessagingException {
        this.tryToLoadContent();
        MessageContent result = new MessageContent();
        if (this.content instanceof CoreMultipart) {
            result = this.recursiveGetText((CoreMultipart)this.content);
        } else if (this.content instanceof ImapPart) {
            ImapPart imapPart = (ImapPart)this.content;
            if (!imapPart.isAttach() || imapPart.isPlain()) {
                String curType = imapPart.getContentType();
                result.setContentType(curType);
                if (curType.contains("text/plain")) {
                    // The cast relies on JavaMail decoding text/plain and text/html content to a
                    // String.
                    result.setPlainText((String)imapPart.getContent());
                } else if (curType.contains("text/html")) {
                    result.setTextHtml((String)imapPart.getContent());
                }
            }
        }

        return result;
    }

    /**
     * Asks the folder on each call; the cast requires the message's folder to be an IMAPFolder.
     */
    public long getUID() throws MessagingException {
        IMAPFolder folder = (IMAPFolder)this.msg.getFolder();
        return folder.getUID(this.msg);
    }

    public boolean hasAttachments() {
        return this.hasAttachments;
    }

    /**
     * Hashes on the UID as equals compares it; the int cast keeps the low 32 bits, so UIDs above
     * Integer.MAX_VALUE give negative hashes. If the UID lookup fails, the hash of the wrapped
     * message is used instead.
     */
    public int hashCode() {
        try {
            return (int)this.getUID();
        } catch (MessagingException e) {
            Timber.e(e);
            return Objects.hash(this.msg);
        }
    }

    public boolean isExpunged() {
        return this.msg.isExpunged();
    }

    /**
     * Delegates to the server message; value is unboxed, so passing null throws
     * NullPointerException.
     */
    public void setFlag(Flags.Flag flag, Boolean value) throws MessagingException {
        this.msg.setFlag(flag, value);
    }

    /**
     * Same as setFlag, for a whole Flags set at once.
     */
    public void setFlags(Flags flags, Boolean value) throws MessagingException {
        this.msg.setFlags(flags, value);
    }

    /**
     * Replaces whatever the body-structure walk found; a later walk can set it back to true but
     * never to false.
     */
    public void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    /**
     * Stored as given; getPreview returns it unchanged, null included.
     */
    public void setPreview(String preview) {
        this.preview = preview;
    }

    /**
     * Same object as getMsg, returned through the CoreMessage accessor.
     */
    public IMAPMessage getObj() {
        return this.msg;
    }

}
