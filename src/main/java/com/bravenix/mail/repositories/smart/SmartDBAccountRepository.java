/*
 * Wraps the database account repository so that the in-memory smart account from ISmartRepository
 * is served on reads but never written. An id the smart repository claims returns its held object
 * instead of querying the DAO. Saves, updates and deletes filter out smart accounts, then pass the
 * rest to the base class.
 */
package com.bravenix.mail.repositories.smart;

import com.bravenix.mail.data.db.account.dao.AccountDao;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.accounts.db.DBAccountRepository;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

public class SmartDBAccountRepository extends DBAccountRepository {

    private final ISmartRepository smartRepository;

    public SmartDBAccountRepository(AccountDao accountDao, ISmartRepository smartRepository) {
        super(accountDao);
        this.smartRepository = smartRepository;
    }

    /**
     * Keeps order and drops each account whose id the smart repository claims; an empty or
     * all-smart input gives an empty array. Example: ids [-1, 5] become [5] when -1 is claimed.
     */
    private Account[] normalizeAccounts(Account... accounts) {
        List<Account> realAccounts = new ArrayList<>(accounts.length);
        for (Account account : accounts) {
            if (!smartRepository.isSmartAccount(account.getId())) {
                realAccounts.add(account);
            }
        }
        return realAccounts.toArray(new Account[0]);
    }

    @Override
    public int delete(Account... accounts) {
        // The returned int is whatever the base class reports for the filtered array, so smart
        // accounts never count toward it.
        return super.delete(normalizeAccounts(accounts));
    }

    @Override
    public Account getAccountById(long id) {
        if (smartRepository.isSmartAccount(id)) {
            return smartRepository.getSmartAccount();
        }
        return super.getAccountById(id);
    }

    @Override
    public Maybe<Account> getAccountByIdMaybe(long id) {
        if (smartRepository.isSmartAccount(id)) {
            return Maybe.just(smartRepository.getSmartAccount());
        }
        return super.getAccountByIdMaybe(id);
    }

    @Override
    public void save(Account... accounts) {
        super.save(normalizeAccounts(accounts));
    }

    @Override
    public void update(Account... accounts) {
        super.update(normalizeAccounts(accounts));
    }
}
