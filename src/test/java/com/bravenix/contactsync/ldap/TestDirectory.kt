package com.bravenix.contactsync.ldap

import com.unboundid.ldap.listener.InMemoryDirectoryServer
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig
import com.unboundid.ldap.listener.InMemoryListenerConfig
import com.unboundid.ldif.LDIFReader
import io.reactivex.Observable
import io.reactivex.Single
import java.net.InetAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * UnboundID's in-memory directory loaded from ldap/people.ldif, listening for LDAPS on a free
 * loopback port with the certificate in ldap/server.p12.
 */
class TestDirectory : AutoCloseable {

    private val keyStore = KeyStore.getInstance("PKCS12").apply {
        resource("ldap/server.p12").use { load(it, STORE_PASSWORD) }
    }

    /** Trusts the directory's certificate only. */
    val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
        val trusted = KeyStore.getInstance("PKCS12").apply {
            load(null)
            setCertificateEntry("ldap", keyStore.getCertificate("ldap"))
        }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trust.init(trusted)
        init(null, trust.trustManagers, null)
    }

    private val server = InMemoryDirectoryServer(InMemoryDirectoryServerConfig(BASE_DN).apply {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(keyStore, STORE_PASSWORD)
        val serverContext = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        setListenerConfigs(InMemoryListenerConfig.createLDAPSConfig(
            "ldaps", InetAddress.getLoopbackAddress(), 0,
            serverContext.serverSocketFactory, sslContext.socketFactory
        ))
    }).apply {
        LDIFReader(resource("ldap/people.ldif")).use { importFromLDIF(true, it) }
        startListening()
    }

    fun info(searchAllowed: Boolean = true) = LdapInfo(
        "ldaps://127.0.0.1:${server.listenPort}", PEOPLE_DN, READER_DN, searchAllowed,
        "example.org", sslContext
    )

    /** The jpegPhoto of a person as the LDIF holds it. */
    fun photo(uid: String): ByteArray =
        server.getEntry("uid=$uid,$PEOPLE_DN").getAttributeValueBytes("jpegPhoto")

    /** Adds an entry given as LDIF lines. */
    fun add(vararg ldif: String) = server.add(*ldif)

    override fun close() = server.shutDown(true)

    private fun resource(name: String) = javaClass.classLoader!!.getResourceAsStream(name)!!

    companion object {
        const val READER_PASSWORD = "reader-secret"
        private const val BASE_DN = "dc=example,dc=org"
        private const val PEOPLE_DN = "ou=people,$BASE_DN"
        private const val READER_DN = "cn=reader,$BASE_DN"
        private val STORE_PASSWORD = "secret".toCharArray()
    }
}

/**
 * LDAP settings of the mail accounts by address, the first one being the current account.
 */
class TestLdapConnectionRepository(
    private val accounts: Map<String, LdapInfoWithPassword>
) : LdapConnectionRepository {

    override fun provideLdapInfoWithPassword(): Observable<LdapInfoWithPassword> =
        Observable.fromIterable(accounts.values)

    override fun provideLdapInfoForEmail(email: String): Single<LdapInfo> =
        Single.just(accounts.getValue(email).ldapInfo)

    override fun provideLdapPassword(): Single<String> =
        Single.just(accounts.values.first().password)

    override fun provideLdapPasswordForEmail(email: String): Single<String> =
        Single.just(accounts.getValue(email).password)
}

/**
 * FileProvider keeps its roots in a static map, while each test runs in a new data directory.
 */
fun clearFileProviderRoots() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    (cache.apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
