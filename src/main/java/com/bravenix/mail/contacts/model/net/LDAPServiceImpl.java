/*
 * Queries an account's LDAP directory and turns each entry into a ContactSuggestion. Both public
 * calls build a prefix filter over display name and mail. searchWithAccount then loads the bind
 * password, picks a TLS context from the account's security type, hands it to the shared
 * connector, connects, runs a subtree search and disconnects in a finally block. An account
 * missing a bind DN or password, or a connection the connector declines, yields an empty list
 * rather than an error.
 */
package com.bravenix.mail.contacts.model.net;

import android.text.TextUtils;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.contacts.model.entity.Avatar;
import com.bravenix.mail.contacts.model.entity.ContactSuggestion;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.account.LdapInfo;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;

public class LDAPServiceImpl implements ILDAPService {
    private static final String NAME = "displayName";
    private static final String MAIL = "mail";
    private static final String AVATAR = "jpegPhoto";
    private static final String[] SEARCH_ATTRS = {NAME, MAIL, AVATAR};
    /**
     * Template with two slots, for a display-name prefix and a mail prefix. For the text ann it
     * becomes (|(displayName=ann*)(mail=ann*)), which matches entries where either attribute
     * starts with ann.
     */
    private static final String FILTER = String.format("(|(%s=%s*)(%s=%s*))", NAME, "%s", MAIL,
            "%s");

    /**
     * getLdapSearchConstraints applies these caps to every search; MAX_RESULTS bounds how many
     * entries one search can return.
     */
    private static final int TIME_LIMIT = 1000;
    private static final int SERVER_TIME_LIMIT = 1000;
    private static final int MAX_RESULTS = 1000;

    /**
     * Name and mail become null when absent. The photo is optional and becomes an Avatar holding
     * null bytes when it is absent.
     */
    private static final LdapEntryMapper<ContactSuggestion> contactsLdapEntryMapper = entry -> {
        LDAPAttribute nameAttr = entry.getAttribute(NAME);
        LDAPAttribute mailAttr = entry.getAttribute(MAIL);
        final String displayName = nameAttr != null ? nameAttr.getStringValue() : null;
        final String emailAttr = mailAttr != null ? mailAttr.getStringValue() : null;
        LDAPAttribute avatarAttr = entry.getAttribute(AVATAR);
        byte[] avatarBytes = avatarAttr != null ? avatarAttr.getByteValue() : null;
        return new ContactSuggestion(displayName, emailAttr, new Avatar(avatarBytes));
    };

    private LDAPConnector ldapConnector;
    private IPrivateDataStore privateDataStore;
    private TLSConnectionBlocked tlsConnectionBlocked;

    public LDAPServiceImpl(LDAPConnector ldapConnector,
            IPrivateDataStore privateDataStore, TLSConnectionBlocked tlsConnectionBlocked) {
        this.ldapConnector = ldapConnector;
        this.privateDataStore = privateDataStore;
        this.tlsConnectionBlocked = tlsConnectionBlocked;
    }

    private LDAPConnection connectToLdap(LDAPConnector ldapConnector, LdapInfo ldapInfo,
            String password) throws LDAPException, GeneralSecurityException {
        return ldapConnector.connect(ldapInfo.getLdapUri(),
                ldapInfo.getLdapBindDn(), password);
    }

    private LDAPSearchConstraints getLdapSearchConstraints() {
        LDAPSearchConstraints constraints = new LDAPSearchConstraints();
        constraints.setTimeLimit(TIME_LIMIT);
        constraints.setServerTimeLimit(SERVER_TIME_LIMIT);
        constraints.setMaxResults(MAX_RESULTS);
        return constraints;
    }

    private LDAPSearchResults ldapSearch(LDAPConnection conn, String ldapBaseDn, String filter,
            String[] searchAttrs)
            throws LDAPException {
        // SCOPE_SUB covers the base entry and everything beneath it; false asks for attribute
        // values, not just attribute names.
        return conn.search(ldapBaseDn,
                LDAPConnection.SCOPE_SUB,
                filter,
                searchAttrs,
                false,
                getLdapSearchConstraints());
    }

    private <T> List<T> searchWithAccount(Account account, String filter, String[] attrs,
            LdapEntryMapper<T> mapper)  throws GeneralSecurityException, LDAPException {
        LdapInfo ldapInfo = account.getLdapInfo();
        String ldapBaseDn = ldapInfo.getLdapBaseDn();
        String logon = ldapInfo.getLdapBindDn();
        // The bind password is stored per account email in the private data store under a fixed
        // key, not in LdapInfo.
        String password = privateDataStore.getText(account.getEmail(),
                "ldap_password");

        // Without credentials no connection is attempted, and the account contributes no
        // suggestions.
        if (TextUtils.isEmpty(logon) || TextUtils.isEmpty(password)) {
            return Collections.emptyList();
        }

        // Every security type except TLS_GOST asks for a strict TLS context.
        boolean strict = account.getAccountSecurityType() != SecurityType.TLS_GOST;
        SSLContext sslContext = tlsConnectionBlocked.getTLSContext(strict).getSSLContext();
        // The connector reads this field inside connect, so it must be set before connecting. The
        // connector instance is shared, so each search overwrites the previous context.
        ldapConnector.setSSLContext(sslContext);

        LDAPConnection conn = connectToLdap(ldapConnector, ldapInfo, password);

        // The connector returns null for a blank URI, bind DN or password, or for a URI without a
        // host.
        if (conn == null) {
            return Collections.emptyList();
        }

        try {
            return searchWithParameters(conn, ldapBaseDn, filter, attrs, mapper);
        } finally {
            // Disconnect runs whether the search returns or throws, and a failure here never
            // replaces the search result or the search's own exception.
            try {
                conn.disconnect();
            } catch (LDAPException ignored) {
                // Nothing more can be done with this connection.
            }
        }
    }

    private <T> List<T> searchWithParameters(LDAPConnection conn, String ldapBaseDn,
            String filter, String[] attrs, LdapEntryMapper<T> mapper)
            throws LDAPException {
        List<T> contacts = new ArrayList<>();
        LDAPSearchResults results = ldapSearch(conn, ldapBaseDn, filter, attrs);
        // next declares LDAPException; if it throws, the exception propagates and the entries
        // already collected are dropped.
        while (results.hasMore()) {
            LDAPEntry entry = results.next();
            contacts.add(mapper.map(entry));
        }
        return contacts;
    }

    // Escapes characters with a special meaning in LDAP search filters
    private static String escapeFilterValue(String value) {
        if (value == null) {
            return null;
        }
        // Each special character becomes a backslash and two hex digits. For example, a*b becomes
        // a\2ab, which matches a literal asterisk instead of acting as a wildcard.
        StringBuilder builder = new StringBuilder();
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\':
                    builder.append("\\5c");
                    break;
                case '*':
                    builder.append("\\2a");
                    break;
                case '(':
                    builder.append("\\28");
                    break;
                case ')':
                    builder.append("\\29");
                    break;
                case '\0':
                    builder.append("\\00");
                    break;
                default:
                    builder.append(c);
            }
        }
        return builder.toString();
    }

    @Override
    public List<ContactSuggestion> allContacts(Account account)
            throws GeneralSecurityException, LDAPException {
        // Empty prefixes give (|(displayName=*)(mail=*)), a presence test that matches every entry
        // having either attribute.
        String filter = String.format(FILTER, "", "");
        return searchWithAccount(account, filter, SEARCH_ATTRS, contactsLdapEntryMapper);
    }

    @Override
    public List<ContactSuggestion> searchContact(Account account, String someText)
            throws LDAPException, GeneralSecurityException {
        // Escaping stops user text from adding wildcards or closing the filter early, so only the
        // trailing asterisk from FILTER acts as a wildcard.
        String escapedText = escapeFilterValue(someText);
        String filter = String.format(FILTER, escapedText, escapedText);
        return searchWithAccount(account, filter, SEARCH_ATTRS, contactsLdapEntryMapper);
    }

    /**
     * Converts one search entry into a result item; searchWithParameters calls it once per entry.
     */
    private interface LdapEntryMapper<T> {
        T map(LDAPEntry entry);
    }
}
