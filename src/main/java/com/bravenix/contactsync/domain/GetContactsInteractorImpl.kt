/*
 * Looks up an account's contacts through a ContactStore and an AvatarRepository. getAll passes
 * straight through to the store. getFiltered searches by name and email, saves each match's photo
 * content under its email, and then collects the contacts into one list. getAvatarUri asks the
 * repository for a URI by email.
 */
package com.bravenix.contactsync.domain

import com.bravenix.contactsync.domain.protocol.AvatarRepository
import com.bravenix.contactsync.domain.protocol.Contact
import com.bravenix.contactsync.domain.protocol.ContactStore
import com.bravenix.contactsync.domain.protocol.GetContactsInteractor

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

internal class GetContactsInteractorImpl(
        private val avatarRepository: AvatarRepository,
        private val contactStore: ContactStore
) : GetContactsInteractor {

    override fun getAll(accountEmail: String): Single<List<Contact>> =
            contactStore.getAll(accountEmail = accountEmail)

    override fun getFiltered(
            accountEmail: String,
            name: String,
            email: String
    ): Single<List<Contact>> =
            contactStore.searchBy(accountEmail, email = email, name = name)
                    .flatMapObservable { Observable.fromIterable(it) }
                    .flatMapSingle { it ->
                        avatarRepository.save(it.email, it.photo.content)
                                .andThen(Single.just(it))
                    }
                    .toList()

    override fun getAvatarUri(email: String): Maybe<String> =
            avatarRepository.uri(email)

}
