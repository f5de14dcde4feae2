package com.bravenix.mail.domain.message

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.message.Letter
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import com.bravenix.mail.search.fragment.model.entity.SearchResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Searches the messages stored on the device: one response per account, in the given order, with
 * the letters the database finds by text or by contact.
 */
class LocalSearchMessagesInteractor(
    private val messageRepository: IDBMessageRepository,
    private val folderRepository: IDBFolderRepository
) : SearchMessagesInteractor {

    override fun searchMessages(accounts: List<Account>, query: String): Single<List<SearchResponse>> =
        Observable.fromIterable(accounts)
            .concatMapSingle { account ->
                messageRepository.searchMessages(account.id, query)
                    .flatMapObservable { Observable.fromIterable(it) }
                    .concatMapMaybe { message ->
                        folderRepository.getFolderById(message.folderId).map { Letter(message, account, it) }
                    }
                    .toList()
                    .map { SearchResponse(account, it) }
            }
            .toList()
}
