/*
 * Robolectric tests that run GetContactsInteractorImpl against a live in-memory LDAPS directory,
 * through the real LdapContactStore, LdapProtocol and LdapConnector. One account address is mapped
 * to the directory settings and a bind password. contacts() builds a fresh interactor on each
 * call, so a test can change the password or turn search off. The tests cover search by name and
 * by address, certificates and photos, listing all entries, escaping of filter characters, and a
 * failed bind. setUp clears FileProvider's static root cache because each test gets a new data
 * directory; tearDown shuts the server down.
 */
package com.bravenix.contactsync.ldap

import android.content.Context
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory
import com.bravenix.contactsync.domain.GetContactsInteractorImpl
import com.bravenix.contactsync.provider.AndroidAvatarRepository
import com.novell.ldap.LDAPException
import java.io.File
import java.security.cert.X509Certificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LdapContactSearchTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new test instance for each test, so each test gets its own server, and
     * entries a test adds do not reach other tests.
     */
    private val directory = TestDirectory()
    /**
     * The tests expect stored photos here, one file named after each email address.
     */
    private val avatarDir = AndroidFileCacheDirFactory(context).cache("/avatars").cacheFile()

    @Before
    fun setUp() = clearFileProviderRoots()

    @After
    fun tearDown() = directory.close()

    private fun contacts(password: String = TestDirectory.READER_PASSWORD, searchAllowed: Boolean = true) =
        GetContactsInteractorImpl(
            AndroidAvatarRepository(context, AndroidFileCacheDirFactory(context)),
            LdapContactStore(
                LdapProtocol(LdapConnector()),
                TestLdapConnectionRepository(
                    mapOf(ACCOUNT to LdapInfoWithPassword(directory.info(searchAllowed), password))
                )
            )
        )

    @Test
    fun searchByPartOfNameOrAddressReturnsThePeopleAsTheDirectoryHoldsThem() {
        val byName = contacts().getFiltered(ACCOUNT, name = "Ann", email = "").blockingGet()
            .sortedBy { it.email }
        assertEquals(listOf(ANNA, "annabel.stone@example.org"), byName.map { it.email })
        assertEquals("Anna Lee", byName[0].name)
        // Anna's certificate comes back as an X509Certificate; Annabel has none.
        assertEquals("CN=Anna Lee", (byName[0].certificate as X509Certificate).subjectX500Principal.name)
        assertNull(byName[1].certificate)
        // The search itself stores Anna's photo, byte for byte the directory's jpegPhoto.
        assertTrue(directory.photo("anna").contentEquals(File(avatarDir, ANNA).readBytes()))
        assertTrue(contacts().getAvatarUri(ANNA).blockingGet().startsWith("content://"))

        // "bob.b" matches part of an address; single() fails unless exactly one entry matches.
        val byAddress = contacts().getFiltered(ACCOUNT, name = "", email = "bob.b").blockingGet().single()
        assertEquals("Bob (Sales) Brown", byAddress.name)
        assertFalse(File(avatarDir, byAddress.email).exists())

        // The directory's initial entries hold three people.
        assertEquals(3, contacts().getAll(ACCOUNT).blockingGet().size)
    }

    @Test
    fun aPersonWithoutAnAddressDoesNotEndTheListOfAll() {
        // Carol has no mail attribute. The listing still returns all four people and gives her an
        // empty email.
        directory.add("dn: uid=carol,ou=people,dc=example,dc=org", "objectClass: inetOrgPerson",
            "uid: carol", "cn: Carol White", "sn: White", "displayName: Carol White")
        val all = contacts().getAll(ACCOUNT).blockingGet()
        assertEquals(4, all.size)
        assertEquals("", all.single { it.name == "Carol White" }.email)
    }

    @Test
    fun specialCharactersInTheSearchAreEscaped() {
        // The unbalanced parenthesis would break an unescaped filter; here it matches Bob's name
        // literally. A "*" is likewise taken literally and matches no one.
        val bob = contacts().getFiltered(ACCOUNT, name = "Bob (Sales", email = "").blockingGet()
        assertEquals(listOf("bob.brown@example.org"), bob.map { it.email })
        assertTrue(contacts().getFiltered(ACCOUNT, name = "*", email = "*").blockingGet().isEmpty())
    }

    @Test
    fun wrongBindPasswordEndsInTheLdapErrorAndNoSearchWhenNotAllowed() {
        // test().await() waits for the end and collects the error instead of throwing it, so its
        // result code can be checked.
        val error = contacts(password = "wrong").getFiltered(ACCOUNT, name = "", email = "anna")
            .test().await().errors().single()
        assertEquals(LDAPException.INVALID_CREDENTIALS, (error as LDAPException).resultCode)
        // With search not allowed, the same wrong password gives an empty list rather than the
        // bind error.
        assertTrue(contacts(password = "wrong", searchAllowed = false)
            .getFiltered(ACCOUNT, name = "", email = "anna").blockingGet().isEmpty())
    }

    companion object {
        private const val ACCOUNT = "me@example.org"
        private const val ANNA = "anna.lee@example.org"
    }
}
