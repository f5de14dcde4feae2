/*
 * Outgoing mail payloads form a sealed hierarchy, and every variant carries the sending account's
 * email. Because all subclasses are nested here, a `when` over Message can be exhaustive.
 */
package com.bravenix.mail.compose.model

import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage

sealed class Message(val accountEmail: String) {

    /**
     * Wraps a SendMessage with an optional ProtectedCertificateEntry and no parent info.
     */
    class TransferMessage(
        accountEmail: String,
        val data: SendMessage,
        val protectedCertificateEntry: ProtectedCertificateEntry?
    ) : Message(accountEmail)

    /**
     * parentInfo defaults to ParentInfo.EMPTY, so a draft without a parent can omit it, whereas
     * TransferMessageWithParent requires one.
     */
    class TransferMessageForDraft(
        accountEmail: String,
        val data: SendMessage,
        val parentInfo: ParentInfo = ParentInfo.EMPTY,
        val protectedCertificateEntry: ProtectedCertificateEntry?
    ) : Message(accountEmail)

    class TransferMessageWithParent(
        accountEmail: String,
        val data: SendMessage,
        val parentInfo: ParentInfo,
        val protectedCertificateEntry: ProtectedCertificateEntry?
    ) : Message(accountEmail)

    /**
     * Has no SendMessage body or certificate, only the response type and a reference to the
     * message being answered.
     */
    class TransferReplyEventMessage(
        accountEmail: String,
        val eventResponseType: EventResponseType,
        val reference: MessageReference
    ) : Message(accountEmail)
}
