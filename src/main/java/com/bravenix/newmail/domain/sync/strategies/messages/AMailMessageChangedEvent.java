/*
 * JavaMail MessageChangedEvent subclass that adds nothing; it only forwards the source, change
 * type and message to the parent.
 */
package com.bravenix.newmail.domain.sync.strategies.messages;

import javax.mail.event.MessageChangedEvent;
import javax.mail.Message;

public class AMailMessageChangedEvent extends MessageChangedEvent {

    public AMailMessageChangedEvent(
            Object source,
            int type,
            Message message
    ) {
        super(source, type, message);
    }

}
