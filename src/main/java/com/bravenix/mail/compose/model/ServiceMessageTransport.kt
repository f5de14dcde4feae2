/*
 * Each send request becomes an intent for MessageService. The intent starts as a service intent
 * whose TYPE extra selects the operation, the transformer fills it in, and then the service is
 * started. Plain sends, replies and forwards, and event replies complete as soon as startService
 * returns. A draft save stays open until a broadcast arrives. The waiting draft emitters sit in a
 * queue that the callers and onReceive share. Broadcasts are matched to drafts by order of arrival
 * only, with no identifier tying one to the other.
 */
package com.bravenix.mail.compose.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bravenix.crypto.model.ProtectedCertificateEntry
import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Hands each message to [MessageService] in the intent the transformer writes. A saved draft
 * answers with the broadcast the service sends once the draft is stored: the transport is itself
 * the receiver registered for that broadcast (LettersModule registers it), and hands each one to
 * the oldest draft still waiting.
 */
class ServiceMessageTransport(
    private val context: Context,
    private val transformer: MessageIntentTransformer
) : BroadcastReceiver(), MessageTransport {

    /**
     * Emitters of draft saves that have had no broadcast yet, oldest at the head. It is a
     * concurrent queue because callers add to it while onReceive polls it, and the two may run on
     * different threads.
     */
    private val pendingDrafts = ConcurrentLinkedQueue<SingleEmitter<Long>>()

    override fun onReceive(context: Context, intent: Intent) {
        // If no draft is waiting, poll returns null and the broadcast is dropped. If the broadcast
        // has no message_uid extra, the draft receives -1.
        pendingDrafts.poll()?.onSuccess(intent.getLongExtra("message_uid", -1L))
    }

    private fun serviceIntent(type: Int) =
        Intent(context, MessageService::class.java).putExtra(MessageService.TYPE, type)

    override fun sendDraftMessage(accountEmail: String, message: SendMessage, parentInfo: ParentInfo): Single<Long> =
        Single.create { emitter ->
            pendingDrafts.add(emitter)
            // Disposing the subscriber takes its emitter out of the queue. The next broadcast then
            // goes to the following draft in line rather than to one nobody listens to any more.
            emitter.setCancellable { pendingDrafts.remove(emitter) }
            // The emitter is queued before the service starts, so even a broadcast that arrives
            // very quickly finds it waiting.
            context.startService(
                transformer.transferMessageForDraftToIntent(
                    serviceIntent(MessageService.TYPE_DRAFT),
                    Message.TransferMessageForDraft(accountEmail, message, parentInfo, null)
                )
            )
        }

    /**
     * fromAction does nothing until the Completable is subscribed. It completes when startService
     * returns, not when the mail has actually gone out.
     */
    override fun sendMessage(accountEmail: String, message: SendMessage, certEntry: ProtectedCertificateEntry?): Completable =
        Completable.fromAction {
            context.startService(
                transformer.transferMessageToIntent(
                    serviceIntent(MessageService.TYPE_DEFAULT),
                    Message.TransferMessage(accountEmail, message, certEntry)
                )
            )
        }

    override fun sendMessageWithParent(
        accountEmail: String,
        message: SendMessage,
        certEntry: ProtectedCertificateEntry?,
        parentReference: MessageReference,
        parentTags: List<String>
    ): Completable = Completable.fromAction {
        // Wraps the parent reference and the tag list into the ParentInfo the transformer expects.
        // parentTags becomes the list of attachment sections to include.
        val parentInfo = object : ParentInfo {
            override val messageReference = parentReference
            override val includeAttachmentsSections = parentTags
        }
        context.startService(
            transformer.transferMessageWithParentToIntent(
                serviceIntent(MessageService.TYPE_REPLY_OR_FORWARD),
                Message.TransferMessageWithParent(accountEmail, message, parentInfo, certEntry)
            )
        )
    }

    /**
     * Unlike the other sends, this carries no message body and no certificate, only the response
     * type and the parent it answers.
     */
    override fun sendReplyMessageForce(
        accountEmail: String,
        type: EventResponseType,
        parentReference: MessageReference
    ): Completable = Completable.fromAction {
        context.startService(
            transformer.replyMessageToIntent(
                serviceIntent(MessageService.TYPE_REPLY_EVENT),
                Message.TransferReplyEventMessage(accountEmail, type, parentReference)
            )
        )
    }
}
