/*
 * Declares the operations a mail transport offers: sending a draft that yields a Long, sending a
 * plain message, sending with a parent reference and tags, and forcing an event reply. Every
 * operation returns an RxJava type, so work starts only on subscription. EMPTY is a ready-made
 * implementation that does nothing, and TransportException wraps a cause under one checked type.
 */
package com.bravenix.mail.compose.model;

import com.bravenix.crypto.model.ProtectedCertificateEntry;
import com.bravenix.remote.models.EventResponseType;
import com.bravenix.remote.models.MessageReference;
import com.bravenix.remote.models.ParentInfo;
import com.bravenix.remote.models.SendMessage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface MessageTransport {

    Single<Long> sendDraftMessage(String accountEmail, SendMessage message, ParentInfo parentInfo);

    Completable sendMessage(String accountEmail, SendMessage message, ProtectedCertificateEntry certEntry);

    Completable sendMessageWithParent(String accountEmail, SendMessage message,
                            ProtectedCertificateEntry certEntry,
                            MessageReference parentReference, List<String> parentTags);

    Completable sendReplyMessageForce(String accountEmail, EventResponseType type,
                            MessageReference parentReference);

    /**
     * Null-object implementation: every call returns at once without touching its arguments, so it
     * can be passed where a transport is required but none should act.
     */
    MessageTransport EMPTY = new MessageTransport() {
        @Override
        public Single<Long> sendDraftMessage(String accountEmail, SendMessage message, ParentInfo parentInfo) {
            // Yields 0 as the draft id on every call, whatever the input.
            return Single.just(0l);
        }

        @Override
        public Completable sendMessage(String accountEmail, SendMessage message,
                             ProtectedCertificateEntry certEntry) {
            return Completable.complete();
        }

        @Override
        public Completable sendMessageWithParent(String accountEmail, SendMessage message,
                                       ProtectedCertificateEntry certEntry,
                                       MessageReference parentReference,
                                       List<String> parentTags) {
            return Completable.complete();
        }

        @Override
        public Completable sendReplyMessageForce(String accountEmail,
                                       EventResponseType type,
                                       MessageReference parentReference) {
            return Completable.complete();
        }
    };

    /**
     * Nested in an interface, so implicitly public and static; its constructor is package-private,
     * so only code in this package can create one, always with a cause.
     */
    class TransportException extends Exception {
        TransportException(Throwable error) {
            super(error);
        }
    }
}
