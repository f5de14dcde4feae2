/*
 * Adapts a JavaMail MimePart to CorePart. The content type and disposition come back in lower
 * case, and a part with no disposition gets inline when its type is an image. isAttach builds on
 * getContentType and getDisposition. getSize scales the encoded size by the transfer encoding, and
 * getContentStream turns the content into a byte array by its runtime type.
 */
package com.bravenix.mail.core.implementation.imap;

import android.text.TextUtils;

import com.bravenix.mail.core.part.CorePart;
import com.sun.mail.util.CRLFOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.MimePart;

import kotlin.io.ByteStreamsKt;

public class ImapPart implements CorePart {

    private static final String BASE_64 = "base64";
    /**
     * Multiplier on the encoded size of a base64 part in getSize.
     */
    private static final double BASE_64_MODIFICATOR = 0.75;
    private static final String QUITED_PRINTABLE = "quoted-printable";
    /**
     * Multiplier on the encoded size of a quoted-printable part in getSize.
     */
    private static final double QUITED_PRINTABLE_MODIFICATOR = 0.44;

    private final MimePart imapBodyPart;

    public ImapPart(MimePart imapBodyPart) {
        this.imapBodyPart = imapBodyPart;
    }


    @Override
    public Object getContent() throws IOException, MessagingException {
        return imapBodyPart.getContent();
    }

    @Override
    public String getContentID() throws MessagingException {
        return imapBodyPart.getContentID();
    }

    @Override
    public byte[] getContentStream() throws IOException, MessagingException {
        Object partContent = getContent();
        byte[] content;
        // For text content, MimePart.writeTo emits the part's headers and body, and
        // CRLFOutputStream turns bare line endings into CRLF, so these bytes are the full part in
        // CRLF form.
        if (partContent instanceof String) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            CRLFOutputStream crlfos = new CRLFOutputStream(baos);
            imapBodyPart.writeTo(crlfos);
            content = baos.toByteArray();
        } else if (partContent instanceof InputStream) {
            // Reads the stream to its end, so the whole body is held in memory.
            content = ByteStreamsKt.readBytes((InputStream) partContent);
        } else
            content = ((ByteArrayOutputStream) getContent()).toByteArray();
        return content;
    }

    @Override
    public String getContentType() throws MessagingException {
        String contentType = imapBodyPart.getContentType();
        // Lower-casing lets the contains checks in getDisposition, isAttach and isPlain match any
        // case; a null type is passed through unchanged.
        return contentType != null ? contentType.toLowerCase() : contentType;
    }

    @Override
    public String getDisposition() throws MessagingException {
        String disposition = imapBodyPart.getDisposition();

        if (!TextUtils.isEmpty(disposition)) {
            disposition = disposition.toLowerCase();
        } else if (this.getContentType().contains("image/")) {
            disposition = Part.INLINE;
        }

        return disposition;
    }

    @Override
    public String getFileName() throws MessagingException {
        return imapBodyPart.getFileName();
    }

    public MimePart getObj() {
        return imapBodyPart;
    }

    @Override
    public int getSize() throws MessagingException {
        // getSize reports the encoded size, so the result is scaled toward the decoded length: a
        // 4000-byte base64 part gives 3000, a 1000-byte quoted-printable part gives 440, and the
        // int cast drops any fraction.
        String encoding = imapBodyPart.getEncoding();
        if (encoding == null) {
            return imapBodyPart.getSize();
        }
        switch (encoding) {
            case (BASE_64):
                return (int) (imapBodyPart.getSize() * BASE_64_MODIFICATOR);
            case (QUITED_PRINTABLE):
                return (int) (imapBodyPart.getSize() * QUITED_PRINTABLE_MODIFICATOR);
            default:
                return imapBodyPart.getSize();
        }
    }

    @Override
    public boolean isAttach() throws MessagingException {
        // Calendar, delivery-status and attached-message parts count as attachments whatever their
        // disposition; other parts are judged by disposition alone.
        if (getContentType().contains("text/calendar")) {
            return true;
        }

        if (getContentType().contains("message/delivery-status")) {
            return true;
        }

        if (getContentType().contains("message/rfc822")) {
            return true;
        }

        String disposition = getDisposition();

        // Inline parts count as attachments too, as do images with no disposition set.
        return Part.ATTACHMENT.equalsIgnoreCase(disposition) ||
                Part.INLINE.equalsIgnoreCase(disposition);
    }

    @Override
    public boolean isMimeType(String mimeType) throws MessagingException {
        return imapBodyPart.isMimeType(mimeType);
    }

    @Override
    public boolean isMultipart() {
        // Always false; this wrapper never reports itself as multipart.
        return false;
    }

    public boolean isPlain() throws MessagingException {
        String content = getContentType();
        // text/html counts as plain here as well as text/plain; a null or empty type gives false.
        return !TextUtils.isEmpty(content) && (content.contains("text/html") || content.contains("text/plain"));
    }
}
