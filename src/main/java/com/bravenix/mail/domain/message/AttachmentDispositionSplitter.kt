package com.bravenix.mail.domain.message

import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.AttachmentWithContent
import f.b.l0.o

internal object AttachmentDispositionSplitter : o<
        List<AttachmentWithContent>,
        Pair<List<AttachmentWithContent>, List<AttachmentWithContent>>> {

    /**
     * Exact, case-sensitive match. A null or any other disposition lands in neither list and is
     * dropped. Both lists keep input order.
     */
    override fun apply(it: List<AttachmentWithContent>) = it.filter { it.attachment.disposition == "inline" } to
            it.filter { it.attachment.disposition == "attachment" }
}
