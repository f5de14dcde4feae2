/*
 * Runs a local mail search across several accounts and turns each matching message into a Letter
 * tied to its account and folder.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.message.Letter
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import com.bravenix.mail.search.fragment.model.entity.SearchResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Searches the stored messages of each account: one response per account, in the order given,
 * each letter with its folder.
 */
class LocalSearchMessagesInteractor(
    private val messageRepository: IDBMessageRepository,
    private val folderRepository: IDBFolderRepository
) : SearchMessagesInteractor {

    /**
     * The concat operators handle one account and one message at a time, in order. A message whose
     * folder lookup comes back empty is dropped, an account with no hits still gets an empty
     * response, and any error fails the whole search.
     */
    override fun searchMessages(accounts: List<Account>, query: String): Single<List<SearchResponse>> =
        Observable.fromIterable(accounts)
            .concatMapSingle { account ->
                messageRepository.searchMessages(account.id, query)
                    .flattenAsObservable { it }
                    .concatMapMaybe { message ->
                        folderRepository.getFolderById(message.folderId).map { Letter(message, account, it) }
                    }
                    .toList()
                    .map { letters -> SearchResponse(account, letters) }
            }
            .toList()
}
