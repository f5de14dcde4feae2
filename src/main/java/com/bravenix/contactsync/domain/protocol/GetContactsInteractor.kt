/*
 * Reads an account's contacts, either all or filtered by name and email, and an address's avatar
 * URI.
 */
package com.bravenix.contactsync.domain.protocol

import io.reactivex.Maybe
import io.reactivex.Single

interface GetContactsInteractor {

    fun getAll(accountEmail: String): Single<List<Contact>>

    fun getFiltered(accountEmail: String, name: String, email: String): Single<List<Contact>>

    fun getAvatarUri(email: String): Maybe<String>
}
