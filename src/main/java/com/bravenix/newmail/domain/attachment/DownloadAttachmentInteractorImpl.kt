/*
 * Turns a stored attachment id into an intent for opening it. The database record is loaded and
 * its name normalized. Storage then returns a URI for the id and name, and file metadata is built
 * and opened. The result is wrapped in AttachmentIntent.
 */
package com.bravenix.newmail.domain.attachment

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor
import com.bravenix.cloudoffice.storage.model.FileMetaData
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository
import com.bravenix.newmail.models.attachment.AttachmentIntent

import javax.inject.Inject

const val PATH_TRAVERSAL_PATTERN = "/../"
/**
 * Names are split on this separator, and the fallback replaces it with underscores.
 */
const val PATH_PATTERN = "/"

class DownloadAttachmentInteractorImpl @Inject constructor(
    private val dbRepository: DBAttachmentRepository,
    private val attachmentsStorageInteractor: AttachmentsStorageInteractor
) : DownloadAttachmentInteractor {

    override fun getIntentForAttachment(attachmentId: Int) =
        dbRepository.attachment(attachmentId.toLong())
            .flatMap { attachment ->
                val id = attachment.id.toString()
                // The storage lookup and the metadata below both use this normalized name.
                val filename = normalizeAttachmentName(attachment.name)
                attachmentsStorageInteractor.getAttachmentUri(id, filename)
                    .map { uri ->
                        FileMetaData(
                            normalizeAttachmentName(attachment.name),
                            (attachment.size ).toString(),
                            uri,
                            attachment.mime
                        )
                    }
                    .flatMap { metaData ->
                        attachmentsStorageInteractor.openFile(metaData)
                    }
            }
            .map { AttachmentIntent(it) }

    // Names containing a traversal segment are cut down to their first segment that is a plain name
    private fun normalizeAttachmentName(attachmentName: String): String {
        val segments = attachmentName.split(PATH_PATTERN)
        // Names with no ".." segment pass through unchanged, even if they contain slashes.
        if (segments.none { it == ".." }) return attachmentName
        // For example, "docs/../x.pdf" gives "docs", and "/../" has no plain segment, so it falls
        // back to "____".
        return segments.firstOrNull { it.isNotEmpty() && it != "." && it != ".." }
            ?: attachmentName.replace(PATH_PATTERN, "_").replace(".", "_")
    }
}
