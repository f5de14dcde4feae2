/*
 * Resolves an account to the filtered attachment structures of one referenced message. It finds
 * the folder by the reference's folder name in that account, then the message by uid in that
 * folder, then maps and filters the message's attachment and inline records.
 */
package com.bravenix.mail.repositories.attachment

import com.bravenix.mail.model.account.Account
import com.bravenix.remote.models.MessageReference

import io.reactivex.functions.Function
import io.reactivex.Maybe

class AccountFolderLookup(private val repository: MailAttachmentRepository,
                          private val messageReference: MessageReference,
                          val targetSections: List<String>)
    : Function<Account, Maybe<List<MailAttachmentRepository.AttachmentStructure>>> {

    /**
     * toList() emits a list even when every record is filtered out, so a found message yields an
     * empty list rather than no value.
     */
    override fun apply(account: Account) =
            repository.folderRepository.getFolderByName(account.id, messageReference.folderName)
                    .flatMap { folder ->
                        repository.messageRepository.getMessage(folder.id, messageReference.messageUid).flatMap { message ->
                            repository.dbAttachmentRepository.attachmentsAndInlinesForMessage(message.id).flattenAsObservable { it }
                                    .map(AttachmentStructureMapper)
                                    .filter(NonNullFilter)
                                    .filter(SectionFilter(this))
                                    .flatMapMaybe(InlineFlatMapper(this))
                                    .toList()
                                    .toMaybe()
                        }
                    }
}
