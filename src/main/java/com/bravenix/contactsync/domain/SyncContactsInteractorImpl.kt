package com.bravenix.contactsync.domain

import com.bravenix.contactsync.domain.protocol.AvatarRepository
import com.bravenix.contactsync.domain.protocol.ContactStore
import com.bravenix.contactsync.domain.protocol.LocalEmailsRepository
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Looks the locally known addresses up in the directories and saves the avatars found there.
 */
class SyncContactsInteractorImpl(
    private val avatarRepository: AvatarRepository,
    private val contactStore: ContactStore,
    private val localEmailsRepository: LocalEmailsRepository
) : SyncContactsInteractor {

    override fun execute(): Completable =
        localEmailsRepository.emails().flatMapCompletable(::sync)

    /**
     * Only the addresses that have no avatar saved yet.
     */
    override fun executeForEmpty(): Completable =
        localEmailsRepository.emails()
            .flatMapObservable { Observable.fromIterable(it) }
            .concatMapMaybe { email ->
                avatarRepository.uri(email).filter { it.isEmpty() }.map { email }
            }
            .toList()
            .flatMapCompletable(::sync)

    /**
     * No addresses, no query: the LDAP library refuses the empty OR filter "(|)".
     */
    private fun sync(emails: List<String>): Completable =
        if (emails.isEmpty()) Completable.complete() else contactStore.sync(emails)
            .flatMapIterable { it }
            .concatMapCompletable { avatarRepository.save(it.email, it.photo.content) }
}
