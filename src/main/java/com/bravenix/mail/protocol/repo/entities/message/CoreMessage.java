/*
 * Declares the message operations the mail layer reads and writes: headers and recipients, MIME
 * content, attachments, body structure, flags and IMAP identifiers. ImapMessage implements it by
 * delegating to a JavaMail IMAP message, so most methods pass on MessagingException or IOException
 * from the server or the MIME parser. The attachment flag and the preview are plain settable
 * values, apart from what an implementation derives while reading the message.
 */
package com.bravenix.mail.protocol.repo.entities.message;

import com.bravenix.mail.core.CoreRecipient;
import com.bravenix.mail.core.part.CoreAttachment;
import com.bravenix.mail.core.part.CorePart;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.mail.Flags;
import javax.mail.MessagingException;

public interface CoreMessage {

    List<CoreAttachment> getAttachments() throws IOException, MessagingException;

    List<BodyStructure> getBodyStructure() throws MessagingException, IOException;

    CorePart getContent() throws MessagingException, IOException;

    Date getDate() throws MessagingException;

    Flags getFlags() throws MessagingException;

    CoreFolder getFolder();

    List<CoreRecipient> getFrom() throws MessagingException;

    String getHeader(String name) throws IOException, MessagingException;

    int getMessageNumber();

    long getModSeq() throws MessagingException;

    /**
     * Gives the wrapped provider object; ImapMessage returns its IMAPMessage, so callers must know
     * the implementation before they cast it.
     */
    Object getObj();

    String getPreview() throws IOException, MessagingException;

    List<CoreRecipient> getRecipientsBcc() throws MessagingException;

    List<CoreRecipient> getRecipientsCc() throws MessagingException;

    List<CoreRecipient> getRecipientsTo() throws MessagingException;

    String getSubject() throws MessagingException;

    MessageContent getTextBody() throws IOException, MessagingException;

    long getUID() throws MessagingException;

    boolean hasAttachments() throws MessagingException;

    boolean isExpunged();

    void setFlag(Flags.Flag flag, Boolean b) throws MessagingException;

    void setFlags(Flags flags, Boolean b) throws MessagingException;

    void setHasAttachments(boolean b);

    void setPreview(String str);
}
