/*
 * Splits attachments by exact disposition value, with "inline" in the first list and "attachment"
 * in the second; any other value, including different casing, lands in neither list.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.AttachmentWithContent
import io.reactivex.functions.Function

internal object AttachmentDispositionSplitter : Function<
        List<AttachmentWithContent>,
        Pair<List<AttachmentWithContent>, List<AttachmentWithContent>>> {

    override fun apply(it: List<AttachmentWithContent>) = it.filter { it.attachment.disposition == "inline" } to
            it.filter { it.attachment.disposition == "attachment" }
}
