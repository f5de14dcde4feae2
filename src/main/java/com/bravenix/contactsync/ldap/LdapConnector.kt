/*
 * Opens an LDAP connection over TLS from a URI string and bind credentials, using the SSLContext
 * passed to setSSLContext if that was called before connect. connect returns null when any
 * argument is blank or the URI has no host. It throws LDAPException when binding fails.
 */
package com.bravenix.contactsync.ldap

import android.net.Uri
import com.novell.ldap.LDAPConnection
import com.novell.ldap.LDAPException
import com.novell.ldap.LDAPJSSESecureSocketFactory
import javax.net.ssl.SSLContext

class LdapConnector {

    private var sslContext: SSLContext? = null

    private fun createSocketFactory(context: SSLContext?): LDAPJSSESecureSocketFactory {
        // Without a context, the library's default JSSE socket factory is used.
        return if (context != null) {
            LDAPJSSESecureSocketFactory(context.socketFactory)
        } else {
            LDAPJSSESecureSocketFactory()
        }
    }

    fun connect(uriAdress:String, bindOn:String, ldapPassword: String): LDAPConnection? {
        return if (uriAdress.isNotBlank() && bindOn.isNotBlank() && ldapPassword.isNotBlank()) {
            val uri = Uri.parse(uriAdress)
            val connection = LDAPConnection(createSocketFactory(sslContext))
            val host = uri.host ?: return null
            if (host.isNotBlank()) {
                connection.apply {
                    // A URI with no explicit port, for which Uri reports -1, falls back to the
                    // library's default SSL port.
                    connect(uri.host, if (uri.port != -1) uri.port else LDAPConnection.DEFAULT_SSL_PORT)
                    try {
                        bind(LDAPConnection.LDAP_V3, bindOn, ldapPassword.toByteArray())
                    } catch (e: LDAPException) {
                        // A failed bind closes the connection, ignoring any error from disconnect,
                        // and then rethrows the bind exception to the caller.
                        runCatching { disconnect() }
                        throw e
                    }
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    fun setSSLContext(sslContext: SSLContext){
        this.sslContext = sslContext
    }
}
