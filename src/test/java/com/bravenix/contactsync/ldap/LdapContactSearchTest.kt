package com.bravenix.contactsync.ldap

import com.novell.ldap.LDAPException
import java.security.cert.X509Certificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LdapContactSearchTest {

    private val directory = TestDirectory()

    @After
    fun tearDown() = directory.close()

    private fun store(password: String = TestDirectory.READER_PASSWORD, searchAllowed: Boolean = true) =
        LdapContactStore(
            LdapProtocol(LdapConnector()),
            TestLdapConnectionRepository(
                mapOf(ACCOUNT to LdapInfoWithPassword(directory.info(searchAllowed), password))
            )
        )

    @Test
    fun searchByPartOfNameOrAddressReturnsThePeopleAsTheDirectoryHoldsThem() {
        val byName = store().searchBy(ACCOUNT, email = "", name = "Ann").blockingGet()
            .sortedBy { it.email }
        assertEquals(listOf("anna.lee@example.org", "annabel.stone@example.org"), byName.map { it.email })
        val anna = byName[0]
        assertEquals("Anna Lee", anna.name)
        assertTrue(directory.photo("anna").contentEquals(anna.photo.content.readBytes()))
        assertEquals("CN=Anna Lee", (anna.certificate as X509Certificate).subjectX500Principal.name)
        assertNull(byName[1].certificate)

        val byAddress = store().searchBy(ACCOUNT, email = "bob.b").blockingGet().single()
        assertEquals("Bob (Sales) Brown", byAddress.name)
        assertEquals(0, byAddress.photo.content.available())
    }

    @Test
    fun specialCharactersInTheSearchAreEscaped() {
        val bob = store().searchBy(ACCOUNT, email = "", name = "Bob (Sales").blockingGet()
        assertEquals(listOf("bob.brown@example.org"), bob.map { it.email })
        assertTrue(store().searchBy(ACCOUNT, email = "*", name = "*").blockingGet().isEmpty())
    }

    @Test
    fun wrongBindPasswordEndsInTheLdapError() {
        val error = store(password = "wrong").searchBy(ACCOUNT, email = "anna").test().await().errors().single()
        assertEquals(LDAPException.INVALID_CREDENTIALS, (error as LDAPException).resultCode)
    }

    companion object {
        private const val ACCOUNT = "me@example.org"
    }
}
