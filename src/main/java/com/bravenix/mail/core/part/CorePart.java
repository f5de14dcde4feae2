package com.bravenix.mail.core.part;

import java.io.IOException;

import javax.mail.MessagingException;

/**
 * Mail part view that mirrors the javax.mail Part accessors and adds the Content-ID and the raw
 * content bytes.
 */
public interface CorePart {

    /**
     * Content-Disposition value for parts meant to be saved as files.
     */
    String ATTACHMENT = "attachment";

    /**
     * Content-Disposition value for parts shown within the message body.
     */
    String INLINE = "inline";

    /**
     * @see Part#getDisposition()
     */
    String getDisposition() throws MessagingException;

    /**
     * @see Part#getSize()
     */
    int getSize() throws MessagingException;

    /**
     * @see Part#getFileName()
     */
    String getFileName() throws MessagingException;

    /**
     * @see Part#getContent()
     */
    Object getContent() throws IOException, MessagingException;

    /**
     * @see Part#getContentType()
     */
    String getContentType() throws MessagingException;

    /**
     * Returns the value of Content-ID header field for MimeParts
     */
    String getContentID() throws MessagingException;

    /**
     * Returns the content of the part as bytes.
     */
    byte[] getContentStream() throws IOException, MessagingException;

    /**
     * @see Part#isMimeType(String)
     */
    boolean isMimeType(String type) throws MessagingException;

    boolean isMultipart();

    boolean isAttach() throws MessagingException;
}
