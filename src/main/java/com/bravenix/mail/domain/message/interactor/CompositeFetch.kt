/*
 * Contract for a fetcher that collects FetchDelegate instances through add and answers handle with
 * a Maybe, which may complete with no BodyResponse.
 */
package com.bravenix.mail.domain.message.interactor

import com.bravenix.mail.domain.message.interactor.response.BodyResponse
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage

import io.reactivex.Maybe

interface CompositeFetch {

    fun add(delegate: FetchDelegate)

    fun handle(structure: Structure, coreMessage: CoreMessage, coreFolder: CoreFolder): Maybe<BodyResponse>
}
