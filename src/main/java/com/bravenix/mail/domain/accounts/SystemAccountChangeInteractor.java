/*
 * Deletes stored accounts whose email no longer appears in the system account list. For each email
 * list the system repository emits, it loads all stored accounts once and keeps those whose email
 * is absent from the list. It removes each of those through IRemoveAccountInteractor and emits
 * whether any were removed.
 */
package com.bravenix.mail.domain.accounts;

import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SystemAccountChangeInteractor implements ISystemAccountChangeInteractor {

    private ISystemAccountsRepository systemAccountsRepository;
    private IDBAccountRepository dbAccountRepository;
    private IRemoveAccountInteractor removeAccountInteractor;

    @Inject
    public SystemAccountChangeInteractor(ISystemAccountsRepository systemAccountsRepository,
                                         IDBAccountRepository dbAccountRepository,
                                         IRemoveAccountInteractor removeAccountInteractor) {
        this.systemAccountsRepository = systemAccountsRepository;
        this.dbAccountRepository = dbAccountRepository;
        this.removeAccountInteractor = removeAccountInteractor;
    }

    @Override
    public Observable<Boolean> observeSystemAccountRemoved() {
        // flatMapSingle does not wait for one list's removals to finish before handling the next.
        // Example: with stored a, b and c and an emitted list [a], b and c are removed, the count
        // is 2, and true is emitted; with [a, b, c] the count is 0 and false is emitted.
        return systemAccountsRepository.getListOfAccountEmails()
                .flatMapSingle(emailList ->
                        dbAccountRepository.getAllAccountListSingle()
                                .flatMap(accountList -> Observable.fromIterable(accountList)
                                        .filter(account -> !emailList.contains(account.getEmail()))
                                        .flatMapSingle(account -> removeAccountInteractor.removeAccount(account))
                                        .count()
                                        .map(count -> count != 0l))
                );
    }
}
