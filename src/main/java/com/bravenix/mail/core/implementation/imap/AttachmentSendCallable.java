package com.bravenix.mail.core.implementation.imap;

import com.bravenix.mail.utils.StringDataSource;
import com.bravenix.newmail.models.attachment.Attachment;

import java.util.concurrent.Callable;

import javax.mail.internet.h_2;
import javax.mail.internet.i_2;
import javax.mail.internet.j_2;

/**
 * Adds the calendar reply data as a text/calendar REPLY part to the given multipart and sets that
 * multipart as the message content. It runs as a deferred step, so the mutation happens only when
 * the chain executes.
 */
public final class AttachmentSendCallable implements Callable<i_2> {

    private final Attachment attachment;

    private final j_2 multipart;

    private final i_2 mimeMessage;

    public AttachmentSendCallable(Attachment attachment, j_2 multipart, i_2 mimeMessage) {
        this.attachment = attachment;
        this.multipart = multipart;
        this.mimeMessage = mimeMessage;
    }

    @Override
    public final i_2 call() throws Exception {
        Attachment att = attachment;
        javax.mail.internet.j_2 multipart = this.multipart;
        i_2 mimeMessage = this.mimeMessage;
        // The name matches TEXT_EVENT_REPLY_DATA_SOURCE_NAME in SmtpSendWrapper.
        StringDataSource dataSource = new StringDataSource("event_reply", SmtpSendWrapper.TEXT_CALENDAR_OUTLOOK_MIME, att.getStoredData());
        h_2 messageBodyPart = new h_2();
        messageBodyPart.setDataHandler(new javax.activation.e_2(dataSource));
        messageBodyPart.setHeader("Content-Type", "text/calendar; method=REPLY; charset=UTF-8; component=vevent");
        multipart.a(messageBodyPart);
        mimeMessage.setContent(multipart);

        return mimeMessage;
    }
}
