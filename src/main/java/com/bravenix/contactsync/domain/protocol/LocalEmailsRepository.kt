/*
 * Contract for asynchronously supplying, as one RxJava Single, the list of email addresses held
 * locally.
 */
package com.bravenix.contactsync.domain.protocol

import io.reactivex.Single

interface LocalEmailsRepository {

    fun emails(): Single<List<String>>
}
