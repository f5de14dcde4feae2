/*
 * Builds a new JavaMail Session for an account's IMAP server from its security type, host, login,
 * port and a caller-supplied timeout. The security type chooses between the "imap" and "imaps"
 * property prefixes, and every per-scheme key below is written under that prefix. The types also
 * decide whether STARTTLS is on and which socket factory the provider uses. A socket factory
 * object from the TLS context is used for TLS_GOST.
 */
package com.bravenix.mail.utils.email;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.crypto.tls.TLSContext;
import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.utils.ExchangeSSLSocketFactory;

import java.util.Properties;

import javax.mail.Session;

public class ImapUtils {
    public static Session getSession(
            Account acct, int socketTimeout, TLSConnectionBlocked dataHandler) {
        // System properties are passed as defaults, so keys set here override them without
        // changing System properties.
        Properties props = new Properties(System.getProperties());

        SecurityType imapSecurityType = acct.getImapSecurityType();
        String imapScheme =
                (imapSecurityType == SecurityType.SSL
                                || imapSecurityType == SecurityType.SSL_NO_TRUST
                                || imapSecurityType == SecurityType.TLS
                                || imapSecurityType == SecurityType.TLS_NO_TRUST
                                || imapSecurityType == SecurityType.TLS_GOST)
                        ? "imaps"
                        : "imap";

        if (imapSecurityType == SecurityType.STARTTLS
                || imapSecurityType == SecurityType.STARTTLS_NO_TRUST) {
            // This is always written under the plain "imap" prefix; JavaMail applies STARTTLS only
            // to the non-SSL protocol.
            props.put("mail.imap.starttls.enable", "true");
        } else {
            props.put("mail.imap.starttls.enable", "false");
        }

        if (imapSecurityType == SecurityType.STARTTLS_NO_TRUST
                || imapSecurityType == SecurityType.SSL_NO_TRUST
                || imapSecurityType == SecurityType.TLS_NO_TRUST) {
            new ExchangeSSLSocketFactory();
            props.put("mail." + imapScheme + ".socketFactory.class", "com.bravenix.mail.utils.ExchangeSSLSocketFactory");
        } else if (imapSecurityType == SecurityType.TLS_GOST) {
            TLSContext context = dataHandler.getTLSContext(false);
            // The factory instance is stored as an object value under the "socketFactory" key
            // rather than as a class name.
            props.put("mail." + imapScheme + ".socketFactory", context.getSSLContext().getSocketFactory());
        } else {
            props.remove("mail." + imapScheme + ".socketFactory.class");
        }

        // This runs after the security branch above, so for such accounts the class-name factory
        // is set even where that branch removed the key.
        if (acct.getAccountType().equals(AccountType.EWS_JAVAMAIL)
                && imapSecurityType != SecurityType.SSL
                && imapSecurityType != SecurityType.TLS) {
            new ExchangeSSLSocketFactory();
            props.put(
                    "mail." + imapScheme + ".socketFactory.class",
                    "com.bravenix.mail.utils.ExchangeSSLSocketFactory");
        }

        props.setProperty("mail." + imapScheme + ".connectionpoolsize", "4");
        props.setProperty("mail." + imapScheme + ".appendbuffersize", "4096");

        // One value in milliseconds serves as the connect, read and write timeout.
        String timeout = String.valueOf(socketTimeout);
        props.setProperty("mail." + imapScheme + ".connectiontimeout", timeout);
        props.setProperty("mail." + imapScheme + ".timeout", timeout);
        props.setProperty("mail." + imapScheme + ".writetimeout", timeout);

        props.setProperty("mail." + imapScheme + ".partialfetch", "false");
        // Setting this to zero stops JavaMail from caching STATUS responses, so each request goes
        // to the server.
        props.setProperty("mail." + imapScheme + ".statuscachetimeout", "0");

        props.put("mail." + imapScheme + ".host", acct.getImapHost());
        props.put("mail." + imapScheme + ".user", acct.getImapLogin());
        // The port is turned into a String because Properties.getProperty returns null for values
        // that are not strings.
        props.put("mail." + imapScheme + ".port", acct.getImapPort() + "");

        props.put("mail.imap.auth.login.disable", "true");

        props.setProperty("mail.store.protocol", imapScheme);

        // getInstance returns a new session rather than the shared default one, so these
        // properties apply only to this session.
        return Session.getInstance(props);
    }
}
