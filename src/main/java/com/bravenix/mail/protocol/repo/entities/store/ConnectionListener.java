/*
 * Counts opened minus closed connection events for one account email and logs the running total on
 * each change, throwing from the open callback once the count passes a fixed ceiling.
 */
package com.bravenix.mail.protocol.repo.entities.store;

import com.bravenix.mail.utils.Log;

import javax.mail.event.ConnectionAdapter;
import javax.mail.event.ConnectionEvent;

public class ConnectionListener extends ConnectionAdapter {

    /**
     * Ceiling on the running count: starting from zero, the 51st open without a close throws, with
     * the count already at 51.
     */
    private static final int MAX_LIMIT_OF_CONNECTIONS = 50;
    private final String accountEmail;
    private int connection;

    public ConnectionListener(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    @Override
    public void closed(ConnectionEvent e) {
        connection--;
        Log.v("[CLOSE] Account: %s; Total: %d", accountEmail, connection);
    }

    @Override
    public void opened(ConnectionEvent e) {
        connection++;
        if (connection > MAX_LIMIT_OF_CONNECTIONS) {
            throw new ManyConnectionsException(connection);
        }
        Log.v("[OPEN] Account: %s; Total: %d", accountEmail, connection);
    }
}
