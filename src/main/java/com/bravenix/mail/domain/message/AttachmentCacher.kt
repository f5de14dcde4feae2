/*
 * Caches one attachment through the step's interactor under the step's folder id and uuid, then
 * rebuilds the attachment so its uri is the string the cache call emits.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.AttachmentWithContent
import io.reactivex.Single
import io.reactivex.functions.Function

internal class AttachmentCacher(
    private val step: DecryptMessageStep
) : Function<AttachmentWithContent, Single<AttachmentWithContent>> {

    override fun apply(attachmentWithContent: AttachmentWithContent) =
        step.interactor.cacheIfNeed(step.folderId, step.uuid, attachmentWithContent)
            .map(AttachmentUriReplacer(attachmentWithContent))
}
