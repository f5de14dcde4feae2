/*
 * Contract for one kind of body-part fetch: canHandle reports whether a Structure suits the
 * delegate, handle fetches that part, and fetchType names the kind; EMPTY is a stub
 * implementation.
 */
package com.bravenix.mail.domain.message.interactor

import com.bravenix.mail.domain.message.interactor.response.BodyResponse
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage

import java.io.IOException

import javax.mail.MessagingException

/**
Delegate checks body part for possibility to be fetched and fetches it.
 */
interface FetchDelegate {

    fun canHandle(structure: Structure): Boolean

    fun fetchType(): String

    @Throws(IOException::class, MessagingException::class)
    fun handle(structure: Structure, coreMessage: CoreMessage, coreFolder: CoreFolder): BodyResponse

    companion object {
        /**
         * It's just for tests
         */
        val EMPTY = object : FetchDelegate {

            // Accepts every structure, so this stub never declines a part.
            override fun canHandle(structure: Structure) = true

            // Returns BodyResponse.EMPTY without touching the message or folder.
            override fun handle(structure: Structure, coreMessage: CoreMessage, coreFolder: CoreFolder) =
                    BodyResponse.EMPTY

            // Type is "TEST" followed by this object's hash code.
            override fun fetchType() = "TEST${this.hashCode()}"
        }
    }
}
