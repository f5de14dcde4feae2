/*
 * Builds the MessageUI models that prefill the compose screen for four cases: editing a draft,
 * forwarding, replying (optionally to all), and opening a mailto link. Draft and mailto data are
 * mapped straight from the input object. Forward and reply take the body either from the message
 * itself or from loadMessageComposeInteractor, then let fillComposeInteractor build the quoted
 * HTML. Both read the stored attachment list from dbAttachmentRepository, blocking the caller.
 * Every recipient becomes a ComposeContact produced by one of the two constructComposeContact
 * overloads, which are the only places these contacts are created.
 */
package com.bravenix.mail.compose.model.interactor;

import android.net.MailTo;
import android.text.TextUtils;
import android.util.Patterns;

import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.ComposeContact;
import com.bravenix.mail.compose.model.MessageUI;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.utils.html.JspHelper;

import java.util.ArrayList;
import java.util.List;

public class MainComposeInteractor implements IComposeContractor.IMainComposeInteractor {

    /**
     * Header key used to read Bcc recipients from the mailto headers map, since MailTo has no
     * dedicated Bcc getter.
     */
    private static final String BCC = "bcc";
    /**
     * Injected collaborators: the first loads a stored message body by id, the second builds reply
     * and forward subjects and HTML, and the third lists a message's attachments.
     */
    private final IComposeContractor.ILoadMessageComposeInteractor loadMessageComposeInteractor;
    private final IComposeContractor.IFillComposeInteractor fillComposeInteractor;
    private final DBAttachmentRepository dbAttachmentRepository;

    public MainComposeInteractor(IComposeContractor.ILoadMessageComposeInteractor loadMessageComposeInteractor,
                                 IComposeContractor.IFillComposeInteractor fillComposeInteractor,
                                 DBAttachmentRepository dbAttachmentRepository) {
        this.loadMessageComposeInteractor = loadMessageComposeInteractor;
        this.fillComposeInteractor = fillComposeInteractor;
        this.dbAttachmentRepository = dbAttachmentRepository;
    }

    /**
     * Stores the caller's validity flag as given without checking the address; the two-argument
     * overload at the bottom is the one that validates.
     */
    @Override
    public ComposeContact constructComposeContact(String email, String name, boolean isValid) {
        return new PredefinedComposeContact(email, name, isValid);
    }

    /**
     * Immutable value holder behind every ComposeContact this class returns; all three fields are
     * fixed at construction.
     */
    private static class PredefinedComposeContact implements ComposeContact {
        private final String address;
        private final String name;
        private final boolean isValid;

        PredefinedComposeContact(String address, String name, boolean isValid) {
            this.address = address;
            this.name = name;
            this.isValid = isValid;
        }

        @Override
        public String getEmail() {
            return address;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isValid() {
            return isValid;
        }
    }

    /**
     * Copies To, Cc and Bcc from the draft as contacts marked valid without checking them, then
     * picks the body format from the content type. The attachments list must be non-null because
     * isEmpty is called on it.
     */
    @Override
    public MessageUI getMessageUIToFillOnDraft(FullMessage fullMessage, List<StructureRecord> attachments) {
        MessageUI message = new MessageUI();

        final List<Contact> toList = fullMessage.getTo();
        for (int i = 0; i < toList.size(); i++) {
            final Contact contact = toList.get(i);
            message.addTo(constructComposeContact(contact.getEmail(), contact.getName(), true));
        }

        final List<Contact> ccList = fullMessage.getCc();
        for (int i = 0; i < ccList.size(); i++) {
            final Contact contact = ccList.get(i);
            message.addCc(constructComposeContact(contact.getEmail(), contact.getName(), true));
        }

        final List<Contact> bccList = fullMessage.getBcc();
        for (int i = 0; i < bccList.size(); i++) {
            final Contact contact = bccList.get(i);
            message.addBcc(constructComposeContact(contact.getEmail(), contact.getName(), true));
        }

        message.setSubjectText(fullMessage.getSubject());

        MessageContent messageContent = fullMessage.getMessageContent();
        // Lowercasing makes the checks below case-insensitive; for example "Text/HTML;
        // charset=UTF-8" becomes "text/html; charset=utf-8" and takes the HTML branch.
        String contentType = messageContent.getContentType().toLowerCase();
        String plain = messageContent.getPlainText();
        String html = messageContent.getTextHtml();

        //pick the body format by content type
        if (contentType.isEmpty()) {
            // A missing content type is handled like HTML and passed through JspHelper.
            createContentByJspHelper(message, messageContent, html);
        } else if (contentType.contains("multipart/mixed")) {
            // For mixed content the stored HTML and plain text are used as they are, without
            // JspHelper.
            message.setMessageHtml(html);
            message.setMessageText(plain);
        } else if (contentType.contains("multipart/alternative") || contentType.contains("text/html")) {
            createContentByJspHelper(message, messageContent, html);
        } else if (contentType.contains("text/plain")) {
            // Only the plain text is set here; a content type matching none of these branches
            // leaves both body fields unset.
            message.setMessageText(plain);
        }
        // The flag follows whether the list has any entries; the list itself is stored on the
        // message even when it is empty.
        message.setHasAttachment(!attachments.isEmpty());
        if (!attachments.isEmpty()) {
            message.setAttachments(attachments);
        }
        message.setAttachments(attachments);
        return message;
    }

    /**
     * Lets JspHelper derive the view HTML and plain text from the raw HTML and the stored plain
     * text, and stores both results on the message.
     */
    private void createContentByJspHelper(MessageUI message, MessageContent messageContent, String html) {
        JspHelper.StringPair pair = JspHelper.getContentForView(html, messageContent.getPlainText());
        message.setMessageHtml(pair.getHtml());
        message.setMessageText(pair.getPlain());
    }

    /**
     * Forwarding fills only the subject, attachments and quoted HTML body; all recipient lists are
     * left empty for the user to fill in.
     */
    @Override
    public MessageUI getMessageUIToFillOnForward(FullMessage fullMessage) {
        MessageUI message = new MessageUI();

        message.setSubjectText("Fwd: " + fullMessage.getSubject());
        // blockingFirst holds the calling thread until the repository emits its first list, so
        // this method should not run on the UI thread.
        final List<StructureRecord> attachments = dbAttachmentRepository.attachmentsAsStructure(fullMessage.getId()).blockingFirst();
        message.setAttachments(attachments);
        message.setHasAttachment(!attachments.isEmpty());

        final MessageContent content;
        // A negative id makes the method use the content already carried by the message; otherwise
        // the content is loaded by id.
        if (fullMessage.getId() < 0) {
            content = fullMessage.getMessageContent();
        } else {
            content = loadMessageComposeInteractor.getMessageContent(fullMessage.getId());
        }

        // When no content is available the HTML body stays unset, but the subject and attachments
        // are still filled.
        if (content != null) {
            message.setMessageHtml(
                    fillComposeInteractor.fillOnForwardHtml(
                            fullMessage,
                            content
                    )
            );
        }

        return message;
    }

    /**
     * Maps a parsed mailto link onto a new message; each recipient field is split on commas, and
     * subject and body are set only when the link has them.
     */
    @Override
    public MessageUI getMessageUIToFillOnMailTo(MailTo mailTo) {
        String body = mailTo.getBody();
        String subject = mailTo.getSubject();
        String receiver = mailTo.getTo();
        String cc = mailTo.getCc();
        String bcc = mailTo.getHeaders().get(BCC);

        MessageUI message = new MessageUI();

        // All three lists are always assigned, even when empty, because fillRecipientEntryArray
        // returns an empty list for a null or empty string.
        message.setBccList(fillRecipientEntryArray(bcc));
        message.setCcList(fillRecipientEntryArray(cc));
        message.setToList(fillRecipientEntryArray(receiver));

        //check if subject or body exists in mailTo string
        if (subject != null) {
            message.setSubjectText(subject);
        }
        if (body != null) {
            message.setMessageText(body);
        }

        return message;
    }

    /**
     * Replies to the first From contact; with replyToAll set, every Cc and To address except the
     * account's own becomes a Cc. The From list must have at least one entry, because get(0)
     * throws on an empty list.
     */
    @Override
    public MessageUI getMessageUIToFillOnReply(final FullMessage message, final String accountEmail, boolean replyToAll) {
        MessageUI messUI = new MessageUI();

        messUI.setSubjectText(fillComposeInteractor.createReplySubject(message));
        messUI.setToList(new ArrayList<ComposeContact>() {
            {
                add(constructComposeContact(message.getFrom().get(0).getEmail(), message.getFrom().get(0).getName(), true));
            }
        });

        // Cc entries are added before To entries, so the Cc field lists the original Cc recipients
        // first.
        if (replyToAll) {
            List<ComposeContact> result = new ArrayList<>();

            fillRecipientEntryArrayExceptAccountEmail(accountEmail, result, message.getCc());
            fillRecipientEntryArrayExceptAccountEmail(accountEmail, result, message.getTo());

            messUI.setCcList(result);
        }

        final MessageContent content;
        if (message.getId() < 0) {
            content = message.getMessageContent();
        } else {
            content = loadMessageComposeInteractor.getMessageContent(message.getId());
        }

        if (content != null) {
            messUI.setMessageHtml(fillComposeInteractor.fillOnReplyHtml(message, content));
        }

        // Attachments are looked up by the same id, blocking just as in forward.
        final List<StructureRecord> attachments = dbAttachmentRepository.attachmentsAsStructure(message.getId()).blockingFirst();
        messUI.setHasAttachment(!attachments.isEmpty());
        messUI.setAttachments(attachments);

        return messUI;
    }

    private List<ComposeContact> fillRecipientEntryArray(String recipientList) {
        List<ComposeContact> listContacts = new ArrayList<>();
        if (!TextUtils.isEmpty(recipientList)) {
            String[] emails = recipientList.split(",");
            for (String email : emails) {
                listContacts.add(constructComposeContact(email, email, true));
            }
        }
        return listContacts;
    }

    private void fillRecipientEntryArrayExceptAccountEmail(String accountEmail, List<ComposeContact> result, List<Contact> list) {
        for (Contact receiver : list) {
            final String email = receiver.getEmail();
            if (!accountEmail.equalsIgnoreCase(email)) {
                result.add(constructComposeContact(email, receiver.getName(), true));
            }
        }
    }

    @Override
    public ComposeContact constructComposeContact(String emailAddress, String name) {
        String address = emailAddress.replaceAll(";", "").replaceAll("\\s+", "");
        boolean isValid = Patterns.EMAIL_ADDRESS.matcher(address).matches();
        return constructComposeContact(address, name, isValid);
    }
}
