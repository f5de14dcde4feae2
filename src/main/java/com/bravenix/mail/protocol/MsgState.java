package com.bravenix.mail.protocol;

/**
 * What loading a message body found on the server.
 */
public enum MsgState {
    IDLE, UPDATED, DELETED
}
