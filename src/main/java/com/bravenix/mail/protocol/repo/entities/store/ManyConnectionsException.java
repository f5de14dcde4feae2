package com.bravenix.mail.protocol.repo.entities.store;

/**
 * Thrown when an account holds more open connections than allowed.
 */
public class ManyConnectionsException extends RuntimeException {

    public ManyConnectionsException(int connections) {
        super("Too many open connections: " + connections);
    }
}
