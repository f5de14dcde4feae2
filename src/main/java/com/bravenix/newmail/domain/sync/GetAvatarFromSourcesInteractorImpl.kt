package com.bravenix.newmail.domain.sync

import com.bravenix.contactsync.domain.protocol.GetContactsInteractor
import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Sets the avatar URI of each sender without one, as the contact sources know it. Messages of a
 * folder or account no longer stored are emitted unchanged.
 */
class GetAvatarFromSourcesInteractorImpl(
    private val accountRepository: IDBAccountRepository,
    private val folderRepository: IDBFolderRepository,
    private val getContactsInteractor: GetContactsInteractor
) : GetAvatarFromSourcesInteractor {

    override fun loadAvatarForUid(message: FullMessage): Observable<FullMessage> =
        folderRepository.getFolderById(message.folderId)
            .flatMap { folder -> accountRepository.getAccountByIdMaybe(folder.accountId) }
            .flatMapObservable { Observable.fromIterable(message.from) }
            .filter { it.avatarUri.isNullOrEmpty() }
            .concatMapMaybe { contact ->
                getContactsInteractor.getAvatarUri(contact.email).doOnSuccess { contact.avatarUri = it }
            }
            .ignoreElements()
            .andThen(Observable.just(message))

    override fun getAvatarForContact(email: String): Maybe<String> =
        getContactsInteractor.getAvatarUri(email)
}
