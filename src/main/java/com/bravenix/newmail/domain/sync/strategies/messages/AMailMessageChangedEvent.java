package com.bravenix.newmail.domain.sync.strategies.messages;

import javax.mail.a0.g_2;
import javax.mail.j_2;

/**
 * Adds no state or behaviour. All three arguments go straight to the superclass.
 */
public class AMailMessageChangedEvent extends g_2 {

    public AMailMessageChangedEvent(
            Object source,
            int type,
            j_2 message
    ) {
        super(source, type, message);
    }

}
