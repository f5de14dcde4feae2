/*
 * Immutable bundle of what composing a message needs: UI state, the account, attachment structure
 * records and the full message. All four references are fixed at construction, and the getters
 * return them unchanged.
 */
package com.bravenix.mail.model.message;

import com.bravenix.mail.compose.model.MessageUI;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.structure.StructureRecord;

import java.util.List;

public class MessageTemplate {

    private final Account account;
    private final List<StructureRecord> attachments;
    private final FullMessage message;
    private final MessageUI messageUI;

    public MessageTemplate(MessageUI messageUI, Account account,
                           List<StructureRecord> attachments, FullMessage message) {
        this.messageUI = messageUI;
        this.account = account;
        // The list is stored as passed, so later changes the caller makes to it show through
        // getAttachments.
        this.attachments = attachments;
        this.message = message;
    }

    public Account getAccount() {
        return account;
    }

    public List<StructureRecord> getAttachments() {
        return attachments;
    }

    public FullMessage getMessage() {
        return message;
    }

    public MessageUI getMessageUI() {
        return messageUI;
    }
}
