package com.bravenix.mail.compose.model

import android.content.Intent
import io.reactivex.Maybe

/**
 * Writes a message to send into the intent that starts [MessageService], and reads it back there.
 * A read gives nothing when the intent holds no message of that kind.
 */
interface MessageIntentTransformer {

    fun transferMessageToIntent(intent: Intent, message: Message.TransferMessage): Intent

    fun transferMessageForDraftToIntent(intent: Intent, message: Message.TransferMessageForDraft): Intent

    fun transferMessageWithParentToIntent(intent: Intent, message: Message.TransferMessageWithParent): Intent

    fun replyMessageToIntent(intent: Intent, message: Message.TransferReplyEventMessage): Intent

    fun transferMessageFromIntent(intent: Intent): Maybe<Message.TransferMessage>

    fun transferMessageForDraftFromIntent(intent: Intent): Maybe<Message.TransferMessageForDraft>

    fun transferMessageWithParentFromIntent(intent: Intent): Maybe<Message.TransferMessageWithParent>

    fun replyMessageFromIntent(intent: Intent): Maybe<Message.TransferReplyEventMessage>
}
