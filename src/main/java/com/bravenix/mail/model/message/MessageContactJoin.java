package com.bravenix.mail.model.message;

/**
 * Row of message_contact_join: links a message to a contact as sender (type 0), to (1), cc (2)
 * or bcc (3).
 */
public class MessageContactJoin {
    private final long messageId;
    private final long contactId;
    private final int type;

    public MessageContactJoin(long messageId, long contactId, int type) {
        this.messageId = messageId;
        this.contactId = contactId;
        this.type = type;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getContactId() {
        return contactId;
    }

    public int getType() {
        return type;
    }
}
