/*
 * Treats an IMAP MIME part as an attachment in every case; it reuses the same MimePart as the
 * given ImapPart and serves its data as a stream from that part.
 */
package com.bravenix.mail.core.implementation.imap;

import com.bravenix.mail.core.part.CoreAttachment;

import java.io.IOException;
import java.io.InputStream;

import javax.mail.MessagingException;

public class ImapAttachment extends ImapPart implements CoreAttachment {

    public ImapAttachment(ImapPart imapPart) {
        super(imapPart.getObj());
    }

    @Override
    public InputStream getInputStream() throws IOException, MessagingException {
        return getObj().getInputStream();
    }

    @Override
    public byte[] getContentStream() throws IOException, MessagingException {
        return new byte[0];
    }

    @Override
    public boolean isAttach() {
        return true;
    }
}
