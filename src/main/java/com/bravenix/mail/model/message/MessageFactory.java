/*
 * Creates empty full or short messages, and expands a short message into a full one.
 */
package com.bravenix.mail.model.message;

public interface MessageFactory {

    FullMessage createEmptyFullMessage();

    ShortMessage createEmptyShortMessage();

    FullMessage fromShortMessage(ShortMessage shortMessage);
}
