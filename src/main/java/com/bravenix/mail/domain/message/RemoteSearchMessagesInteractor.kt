package com.bravenix.mail.domain.message

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.search.fragment.model.entity.SearchResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Searches every server folder of each account on its server, accounts one after another.
 */
class RemoteSearchMessagesInteractor(
    private val folderRepository: IDBFolderRepository,
    private val searchMessagesRepository: SearchMessagesRepository
) : SearchMessagesInteractor {

    override fun searchMessages(accounts: List<Account>, query: String): Single<List<SearchResponse>> =
        Observable.fromIterable(accounts)
            .concatMapSingle { account ->
                folderRepository.getFoldersByAccountIdSingle(account.id)
                    // the outbox (type 5) is kept on the device only; the server has no such folder
                    .map { folders -> folders.filter { it.folderType != 5 }.map(Folder::getFullName) }
                    .flatMap { names -> searchMessagesRepository.searchMessages(account, names, query) }
            }
            .toList()
            .map { responses -> responses.flatten() }
}
