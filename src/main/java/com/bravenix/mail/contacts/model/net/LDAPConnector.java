/*
 * Opens and authenticates an LDAP connection over a TLS socket factory. The TLS context is mutable
 * state set through setSSLContext and read on each connect, so it must be set first; with no
 * context the library's default factory is used. connect returns null for blank inputs or a URL
 * without a host, and otherwise returns a bound connection or throws.
 */
package com.bravenix.mail.contacts.model.net;

import android.net.Uri;
import android.text.TextUtils;

import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPJSSESecureSocketFactory;

import javax.net.ssl.SSLContext;

/**
 * LDAP connector
 */

public class LDAPConnector {
    private SSLContext sslContext;

    private static LDAPJSSESecureSocketFactory createSocketFactory(SSLContext sslContext) {
        LDAPJSSESecureSocketFactory factory;
        if (sslContext != null) {
            factory = new LDAPJSSESecureSocketFactory(sslContext.getSocketFactory());
        } else {
            factory = new LDAPJSSESecureSocketFactory();
        }

        return factory;
    }

    public LDAPConnection connect(String urlString, String logon, String password)
            throws LDAPException {
        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(logon) || TextUtils.isEmpty(
                password)) {
            return null;
        }
        Uri url = Uri.parse(urlString);
        LDAPConnection conn = new LDAPConnection(createSocketFactory(sslContext));

        if (TextUtils.isEmpty(url.getHost())) {
            return null;
        }
        // Uri reports -1 when the URL has no explicit port, so the library's default SSL port is
        // used instead.
        int port = url.getPort() != -1 ? url.getPort() : LDAPConnection.DEFAULT_SSL_PORT;
        conn.connect(url.getHost(), port);

        try {
            conn.bind(LDAPConnection.LDAP_V3, logon, password.getBytes());
        } catch (LDAPException e) {
            // Disconnecting before the rethrow keeps a failed bind from leaving the socket open.
            try {
                conn.disconnect();
            } catch (LDAPException ignored) {
                // keep the bind failure as the reported error
            }
            throw e;
        }
        return conn;
    }

    public void setSSLContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }
 }
