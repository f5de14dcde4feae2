/*
 * Contract for reading one account's directory contacts: one call lists every entry and the other
 * matches a typed query. Both report directory and TLS setup failures as checked exceptions.
 */
package com.bravenix.mail.contacts.model.net;

import com.bravenix.mail.contacts.model.entity.ContactSuggestion;
import com.bravenix.mail.model.account.Account;
import com.novell.ldap.LDAPException;

import java.security.GeneralSecurityException;
import java.util.List;

public interface ILDAPService {
    List<ContactSuggestion> allContacts(Account account)
            throws LDAPException, GeneralSecurityException;
    List<ContactSuggestion> searchContact(Account account, String query)
            throws LDAPException, GeneralSecurityException;
}
