/*
 * Checks two sources of address suggestions. CacheContactSuggestionRepository searches contacts
 * saved in the database of MailTestEnv. LdapContactSuggestionRepository reads an account's LDAP
 * settings and queries the in-process TestDirectory through LDAPServiceImpl. The directory and
 * then the environment are closed after each test.
 */
package com.bravenix.mail.contacts

import com.bravenix.contactsync.ldap.TestDirectory
import com.bravenix.crypto.tls.TLSConnectionBlocked
import com.bravenix.crypto.tls.TLSConnection
import com.bravenix.crypto.tls.TLSContext
import com.bravenix.mail.contacts.model.net.LDAPConnector
import com.bravenix.mail.contacts.model.net.LDAPServiceImpl
import com.bravenix.mail.contacts.model.repo.contacts.CacheContactSuggestionRepository
import com.bravenix.mail.contacts.model.repo.contacts.LdapContactSuggestionRepository
import com.bravenix.mail.model.account.LdapInfo
import com.bravenix.mail.model.contact.Contact
import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.repositories.contact.db.DBContactRepository
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Contact suggestions while typing: the local contact database and the LDAP directory. */
@RunWith(RobolectricTestRunner::class)
class ContactSuggestionTest {
    private val env = MailTestEnv()
    private val directory = TestDirectory()

    @After
    fun tearDown() {
        directory.close()
        env.stop()
    }

    @Test
    fun localContactsMatchNameOrAddress() {
        val contacts = DBContactRepository(env.database.contactDao)
        // "Smi" occurs in John Smith's name and, ignoring case, in his address, but nowhere in
        // Kate Jones's entry. "kate@" can match only Kate's address.
        contacts.save(listOf(Contact("john.smith@example.org", "John Smith"), Contact("kate@example.org", "Kate Jones")))
        val suggestions = CacheContactSuggestionRepository(contacts)

        val byName = suggestions.getContactSuggestionsObservable("Smi").blockingFirst()
        assertEquals(listOf("john.smith@example.org"), byName.map { it.email })
        val byAddress = suggestions.getContactSuggestionsObservable("kate@").blockingFirst()
        assertEquals(listOf("Kate Jones"), byAddress.map { it.name })
    }

    @Test
    fun directoryPeopleMatchForAccountsThatMaySearch() {
        // Every TLS context this provider hands out returns the directory's own SSLContext, so the
        // LDAP connection uses the test directory's TLS setup.
        val tls = object : TLSConnectionBlocked {
            override val tlsConnection = TLSConnection.EMPTY
            override fun getTLSContext(systemDefault: Boolean) = object : TLSContext {
                override fun getSSLContext() = directory.sslContext
            }
        }
        val service = LDAPServiceImpl(LDAPConnector(), env.privateDataStore, tls)
        val info = directory.info()
        val account = env.account("reader@localhost").apply {
            // The last LdapInfo argument allows directory search for this account; the bind DN
            // comes from the test directory.
            ldapInfo = LdapInfo(info.ldapUri, info.ldapBaseDn, info.ldapBindDn, "Reader", true)
        }
        env.accounts.update(account)
        // The third argument is the directory's reader password, which the LDAP service can use to
        // bind.
        env.privateDataStore.storeAccount(account.email, "secret", TestDirectory.READER_PASSWORD).blockingAwait()
        val suggestions = LdapContactSuggestionRepository(service, env.accounts)

        val found = suggestions.getContactSuggestionsObservable("anna").blockingFirst()
        // "anna" matches both Anna entries. Sorting removes any dependence on the order in which
        // the directory returns results.
        assertEquals(listOf("anna.lee@example.org", "annabel.stone@example.org"), found.map { it.email }.sorted())
        val anna = found.first { it.email == "anna.lee@example.org" }
        assertEquals("Anna Lee", anna.name)
        // The directory photo comes through as the raw avatar bytes.
        assertArrayEquals(directory.photo("anna"), anna.avatar.avatarRawData)

        // a person the directory holds with an address but no display name
        directory.add("dn: uid=kim,${info.ldapBaseDn}", "objectClass: inetOrgPerson", "uid: kim", "cn: kim", "sn: kim",
            "mail: kim@example.org")
        // An entry whose cn just repeats the uid still yields a suggestion by its address.
        assertEquals(listOf("kim@example.org"), suggestions.getContactSuggestionsObservable("kim").blockingFirst().map { it.email })

        // With search turned off for the account, the same query gives an empty list, not an
        // error.
        account.ldapInfo = LdapInfo(info.ldapUri, info.ldapBaseDn, info.ldapBindDn, "Reader", false)
        env.accounts.update(account)
        assertEquals(emptyList<Any>(), suggestions.getContactSuggestionsObservable("anna").blockingFirst())
    }
}
