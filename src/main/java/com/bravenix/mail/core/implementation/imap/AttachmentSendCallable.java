/*
 * Appends a calendar reply part, built from the attachment's stored data, to the given multipart
 * and sets that multipart as the message content. It then returns the same message.
 * SmtpSendWrapper wraps it in Single.fromCallable, so the work runs only on subscription. The
 * multipart and message are mutated in place, not copied.
 */
package com.bravenix.mail.core.implementation.imap;

import com.bravenix.mail.utils.StringDataSource;
import com.bravenix.newmail.models.attachment.Attachment;

import java.util.concurrent.Callable;

import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public final class AttachmentSendCallable implements Callable<MimeMessage> {

    private final Attachment attachment;

    private final MimeMultipart multipart;

    private final MimeMessage mimeMessage;

    public AttachmentSendCallable(Attachment attachment, MimeMultipart multipart, MimeMessage mimeMessage) {
        this.attachment = attachment;
        this.multipart = multipart;
        this.mimeMessage = mimeMessage;
    }

    @Override
    public final MimeMessage call() throws Exception {
        StringDataSource dataSource = new StringDataSource("event_reply", SmtpSendWrapper.TEXT_CALENDAR_OUTLOOK_MIME, attachment.getStoredData());
        MimeBodyPart messageBodyPart = new MimeBodyPart();
        messageBodyPart.setDataHandler(new javax.activation.DataHandler(dataSource));
        // Replaces the plain text/calendar type taken from the data source with one that also
        // carries the method, charset and component parameters.
        messageBodyPart.setHeader("Content-Type", "text/calendar; method=REPLY; charset=UTF-8; component=vevent");
        multipart.addBodyPart(messageBodyPart);
        mimeMessage.setContent(multipart);

        return mimeMessage;
    }
}
