package com.bravenix.mail.protocol.repo.entities.store;

import com.bravenix.mail.utils.Log;

import javax.mail.a0.a;
import javax.mail.a0.b;

public class ConnectionListener extends a {

    private static final int MAX_LIMIT_OF_CONNECTIONS = 50;
    private final String accountEmail;
    private int connection;

    public ConnectionListener(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    @Override
    public void closed(b e) {
        connection--;
        Log.v("[CLOSE] Account: %s; Total: %d", accountEmail, connection);
    }

    @Override
    public void opened(b e) {
        connection++;
        if (connection > MAX_LIMIT_OF_CONNECTIONS) {
            throw new ManyConnectionsException(connection);
        }
        Log.v("[OPEN] Account: %s; Total: %d", accountEmail, connection);
    }
}
