package com.bravenix.mail.domain.message

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.search.fragment.model.entity.SearchResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Searches the server: for each account, every folder it stores except the local outgoing one
 * (type 5), through the given repository.
 */
class RemoteSearchMessagesInteractor(
    private val folderRepository: IDBFolderRepository,
    private val searchMessagesRepository: SearchMessagesRepository
) : SearchMessagesInteractor {

    override fun searchMessages(accounts: List<Account>, query: String): Single<List<SearchResponse>> =
        Observable.fromIterable(accounts)
            .concatMapSingle { account ->
                Single.fromCallable {
                    folderRepository.getFoldersByAccountId(account.id).filter { it.folderType != 5 }.map { it.fullName }
                }.flatMap { folders -> searchMessagesRepository.searchMessages(account, folders, query) }
            }
            .concatMapIterable { it }
            .toList()
}
