/*
 * Builds an OutgoingSendMessageItem from a message given at construction and the structure records
 * that arrive later, as FolderOutgoingLoader maps each message's attachment lookup.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.structure.StructureRecord

import io.reactivex.functions.Function

internal class ToOutgoingSendMessage(private val fullMessage: FullMessage)
    : Function<List<StructureRecord>, OutgoingSendMessageItem> {

    @Throws(Exception::class)
    override fun apply(structures: List<StructureRecord>): OutgoingSendMessageItem {
        // Records map one-to-one to attachments, so an empty record list gives an item with no
        // attachments.
        val attach = structures.map { MailOutgoingRepository.StructureRecordAttachment(it) }

        return OutgoingSendMessageItem(fullMessage, attach)
    }
}
