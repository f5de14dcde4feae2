/*
 * Supplies DbMessage instances for the MessageFactory contract: both empty creators return a new
 * DbMessage, which serves as either a FullMessage or a ShortMessage, and fromShortMessage
 * delegates to DbMessage's companion conversion.
 */
package com.bravenix.mail.repositories.message;

import com.bravenix.mail.model.message.DbMessage;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageFactory;
import com.bravenix.mail.model.message.ShortMessage;

public class DbMessageFactory implements MessageFactory {

    @Override
    public FullMessage createEmptyFullMessage() {
        return new DbMessage();
    }

    @Override
    public ShortMessage createEmptyShortMessage() {
        return new DbMessage();
    }

    @Override
    public FullMessage fromShortMessage(ShortMessage shortMessage) {
        return DbMessage.Companion.fromShortMessage(shortMessage);
    }
}
