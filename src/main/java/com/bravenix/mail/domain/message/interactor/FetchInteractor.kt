/*
 * Entry point for fetching one body part, described by a Structure, of a message in a folder; the
 * result is a Maybe that may be empty.
 */
package com.bravenix.mail.domain.message.interactor

import com.bravenix.mail.domain.message.interactor.response.BodyResponse
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage

import io.reactivex.Maybe

interface FetchInteractor {

    fun fetch(structure: Structure, coreFolder: CoreFolder, coreMessage: CoreMessage): Maybe<BodyResponse>
}
