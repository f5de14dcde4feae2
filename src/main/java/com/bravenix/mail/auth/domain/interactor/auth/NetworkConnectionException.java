package com.bravenix.mail.auth.domain.interactor.auth;

import java.io.IOException;

/**
 * Represents a exception case specific to {@link com.bravenix.mail.auth.domain.interactor.auth.PSNAuthInteractor}
 * Thrown by {@link com.bravenix.mail.auth.domain.interactor.auth.PSNAuthInteractor}
 * when the network state reports that no connection is available.
 *
 * @see IOException
 */
public class NetworkConnectionException extends IOException {

    /**
     * The message is passed through as is; PSNAuthErrorHandler shows the network_error text with
     * type 3 for this exception, whatever the message says.
     */
    public NetworkConnectionException(String message) {
        super(message);
    }
}
