package com.bravenix.mail.protocol;

/**
 * Outcome of a server operation that may run without a connection.
 */
public enum ImapResponseType {
    COMPLETE, NO_CONNECTION
}
