/*
 * Reads and deletes an account's messages; each call names the account by its address and the
 * message by a MessageReference. The drafts folder name is looked up per account.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.models.MessageReference

interface MessageRepository {
    fun getDraftFolderName(from: String): String

    fun htmlContentForMessage(from: String, messageReference: MessageReference): String

    /**
     * The subject and the iCalendar text of an invitation.
     */
    fun calendarContentForMessage(from: String, messageReference: MessageReference): CalendarContent

    fun deleteMessage(from: String, messageReference: MessageReference)

    class CalendarContent(val subject: String, val content: String)
}
