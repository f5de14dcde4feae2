package com.bravenix.mail.compose.model;

import com.bravenix.crypto.model.ProtectedCertificateEntry;
import com.bravenix.remote.models.EventResponseType;
import com.bravenix.remote.models.MessageReference;
import com.bravenix.remote.models.ParentInfo;
import com.bravenix.remote.models.SendMessage;

import f.b.b;
import f.b.d0;

import java.util.List;

/**
 * Send operations for one account. EMPTY gives a do-nothing version that callers can use in place
 * of a real transport.
 */
public interface MessageTransport {

    d0<Long> sendDraftMessage(String accountEmail, SendMessage message, ParentInfo parentInfo);

    b sendMessage(String accountEmail, SendMessage message, ProtectedCertificateEntry certEntry);

    b sendMessageWithParent(String accountEmail, SendMessage message,
                            ProtectedCertificateEntry certEntry,
                            MessageReference parentReference, List<String> parentTags);

    b sendReplyMessageForce(String accountEmail, EventResponseType type,
                            MessageReference parentReference);

    /**
     * Every call returns without sending anything. sendDraftMessage reports 0 as the draft id, not
     * the -1 that MessageService broadcasts for a failed draft.
     */
    MessageTransport EMPTY = new MessageTransport() {
        @Override
        public d0<Long> sendDraftMessage(String accountEmail, SendMessage message, ParentInfo parentInfo) {
            return d0.b(0l);
        }

        @Override
        public b sendMessage(String accountEmail, SendMessage message,
                             ProtectedCertificateEntry certEntry) {
            return b.l();
        }

        @Override
        public b sendMessageWithParent(String accountEmail, SendMessage message,
                                       ProtectedCertificateEntry certEntry,
                                       MessageReference parentReference,
                                       List<String> parentTags) {
            return b.l();
        }

        @Override
        public b sendReplyMessageForce(String accountEmail,
                                       EventResponseType type,
                                       MessageReference parentReference) {
            return b.l();
        }
    };

    /**
     * Keeps the underlying error as its cause. The constructor is package-private, so only code in
     * this package can create one.
     */
    class TransportException extends Exception {
        TransportException(Throwable error) {
            super(error);
        }
    }
}
