/*
 * Gathers directory suggestions across all stored accounts. Each account whose LdapInfo allows
 * search is queried in turn and its results are appended, so the same person found in two
 * directories appears twice. The work runs inside Observable.fromCallable, so nothing happens
 * until subscription.
 */
package com.bravenix.mail.contacts.model.repo.contacts;

import com.bravenix.mail.contacts.model.entity.ContactSuggestion;
import com.bravenix.mail.contacts.model.net.ILDAPService;
import com.bravenix.mail.contacts.model.repo.exception.ContactSearchException;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.account.LdapInfo;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.Log;
import com.novell.ldap.LDAPException;

import io.reactivex.Observable;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public class LdapContactSuggestionRepository implements IContactSuggestionRepository {
    private ILDAPService ldapService;
    private IDBAccountRepository accountRepository;

    public LdapContactSuggestionRepository(ILDAPService ldapService,
            IDBAccountRepository accountRepository) {
        this.ldapService = ldapService;
        this.accountRepository = accountRepository;
    }

    private List<ContactSuggestion> getContactSuggestions(String someText)
            throws ContactSearchException {
        List<ContactSuggestion> contacts = new ArrayList<>();
        try {
            // Accounts are searched one after another. The first failure ends the loop and
            // discards results already gathered from earlier accounts.
            for (Account account : accountRepository.getAllAccounts()) {
                LdapInfo info = account.getLdapInfo();
                if (info.isLdapSearchAllowed()) {
                    contacts.addAll(
                            ldapService.searchContact(account, someText)
                    );
                }
            }
        } catch (GeneralSecurityException | LDAPException e) {
            Log.e(e);
            throw new ContactSearchException(e);
        }
        return contacts;
    }

    @Override
    public Observable<List<ContactSuggestion>> getContactSuggestionsObservable(String someText) {
        // The search starts again on each subscription, and a thrown ContactSearchException
        // reaches subscribers as an error.
        return Observable.fromCallable(() -> getContactSuggestions(someText));
    }
}
