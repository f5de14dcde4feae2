/*
 * Callbacks for acting on a shown message: reply or reply all, forward, compose to a recipient,
 * message not found, and close.
 */
package com.bravenix.mail.viewer;

import com.bravenix.mail.model.message.ShortMessage;

public interface IMailViewerInteractionListener {
    void onReply(ShortMessage shortMessage, boolean replyToAll);
    void onNewComposeWithRecipient(String recipient);
    void onMessageForward(ShortMessage shortMessage);
    void onMessageNotFound();
    void onClose();
}
