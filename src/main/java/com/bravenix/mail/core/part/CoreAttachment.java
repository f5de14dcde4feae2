package com.bravenix.mail.core.part;

import java.io.IOException;
import java.io.InputStream;

import javax.mail.MessagingException;

/**
 * Part of a message kept as a file, read as a stream.
 */
public interface CoreAttachment extends CorePart {

    InputStream getInputStream() throws IOException, MessagingException;
}
