/*
 * Sends mail over SMTP for an account, using either Gmail OAuth or a JavaMail session configured
 * from the account's security type. initSession maps the security type to the smtp or smtps
 * protocol and its properties, stores the session in a field and returns it. connect builds that
 * session only while the field is null, and initMimeMessage rebuilds it. sendMessage reads the
 * saved SMTP password, connects, sends and closes the transport inside a Completable.
 */
package com.bravenix.mail.protocol.smtp;

import android.util.Log;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.crypto.tls.TLSContext;
import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.oauth2.GMailOAuth2Authenticator;

import io.reactivex.CompletableOnSubscribe;

import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Authenticator;
import javax.mail.internet.MimeMessage;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;

public class SmtpGateway implements ISmtpGateway {

    /**
     * Thirty seconds in milliseconds, used for the connect, read and write timeouts alike.
     */
    private static final int TIMEOUT = 30 * 1000;

    private static final String TAG = "SmtpGateway";
    private TLSConnectionBlocked tlsConnectionBlocked;
    private IPrivateDataStore privateDataStore;
    private Session session;

    public SmtpGateway(IPrivateDataStore privateDataStore, TLSConnectionBlocked tlsConnectionBlocked) {
        this.privateDataStore = privateDataStore;
        this.tlsConnectionBlocked = tlsConnectionBlocked;
    }

    private Session initSession(final Account account) {
        Properties props = new Properties();

        String protocol;

        // Each case picks the protocol name that prefixes the property keys below; STARTTLS and
        // TLS are handled identically here.
        SecurityType securityType = account.getSmtpSecurityType();
        switch (securityType) {
            case STARTTLS:
            case TLS:
                protocol = "smtp";
                props.put("mail.smtp.starttls.enable", "true");
                break;
            case SSL:
                protocol = "smtps";
                break;
            // A trust value of * accepts any server certificate, and a socket factory class is
            // named for the socket.
            case STARTTLS_NO_TRUST:
            case TLS_NO_TRUST:

                protocol = "smtp";
                props.put("mail.smtp.starttls.enable", "true");
                props.put("mail.smtp.ssl.trust", "*");
                props.setProperty("mail.smtp.socketFactory.class", "com.bravenix.mail.utils.ExchangeSSLSocketFactory");
                break;
            case SSL_NO_TRUST:

                protocol = "smtps";
                props.put("mail.smtps.ssl.trust", "*");
                props.setProperty("mail.smtps.socketFactory.class", "com.bravenix.mail.utils.ExchangeSSLSocketFactory");
                break;
            // Uses smtps but sets the smtp starttls flag, and supplies a socket factory instance
            // taken from the TLS context instead of a class name.
            case TLS_GOST:
                protocol = "smtps";
                props.put("mail.smtp.starttls.enable", "true");
                TLSContext tlsContext = tlsConnectionBlocked.getTLSContext(false);
                props.put("mail." + protocol + ".socketFactory", tlsContext.getSSLContext().getSocketFactory());
                break;

            default:
                protocol = "smtp";
                break;
        }

        // The empty-string prefix turns a null host, email or port into the text null instead of
        // throwing.
        props.put("mail." + protocol + ".host", "" + account.getSmtpHost());
        props.put("mail." + protocol + ".user", "" + account.getEmail());
        String port = "" + account.getSmtpPort();
        props.put("mail." + protocol + ".port", port);
        props.put("mail." + protocol + ".socketFactory.port", port);

        String timeout = String.valueOf(TIMEOUT);
        props.setProperty("mail." + protocol + ".connectiontimeout", timeout);
        props.setProperty("mail." + protocol + ".timeout", timeout);
        props.setProperty("mail." + protocol + ".writetimeout", timeout);
        props.setProperty("mail.transport.protocol", protocol);

        // The password is read once and captured by the authenticator, so later changes to the
        // stored password reach only sessions built afterwards.
        final String smtpPass = privateDataStore.getText(account.getEmail(), "smtp_password");
        session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(account.getEmail(), smtpPass);
            }
        });
        return session;
    }

    @Override
    public Transport connect(Account account, String password) throws MessagingException {
        Transport t;
        AccountType accountType = account.getAccountType();
        if (accountType == AccountType.IMAP_GMAIL_OAUTH ||
                accountType == AccountType.IMAP_GMAIL_OAUTH_FROM_WEB) {
            String oauthToken = privateDataStore.getGoogleToken(account.getEmail());
            t = GMailOAuth2Authenticator.connectToSmtp(account.getSmtpLogin(), oauthToken);
        } else {
            String protocol;

            // The session is built only the first time; after that the field set by initSession is
            // reused for whichever account is passed.
            if (session == null) {
                session = initSession(account);
            }
            SecurityType securityType = account.getSmtpSecurityType();
            // Must match the protocol chosen in initSession, so the transport reads the keys its
            // properties were written under; for example SSL_NO_TRUST gives smtps and the
            // mail.smtps keys.
            switch (securityType) {
                case STARTTLS:
                case TLS:
                case STARTTLS_NO_TRUST:
                case TLS_NO_TRUST:
                    protocol = "smtp";
                    break;
                case SSL:
                case SSL_NO_TRUST:
                case TLS_GOST:
                    protocol = "smtps";
                    break;

                default:
                    protocol = "smtp";
                    break;
            }

            t = session.getTransport(protocol);
            t.connect(account.getSmtpHost(), account.getSmtpPort(), account.getSmtpLogin(), password);
        }
        return t;
    }

    @Override
    public MimeMessage initMimeMessage(Account account) {
        // Each initSession call replaces the session field, so the message and later connect calls
        // share the newly built session.
        initSession(account);
        return new MimeMessage(initSession(account));
    }

    @Override
    public io.reactivex.Completable sendMessage(final Account account, final MimeMessage message) {
        // The work runs on subscription, so nothing is sent until the Completable is subscribed.
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            Transport t = null;
            try {
                String smtpPassword = privateDataStore.getText(account.getEmail(), "smtp_password");
                t = connect(account, smtpPassword);
                t.sendMessage(message, message.getAllRecipients());
                emitter.onComplete();
            } catch (MessagingException e) {
                Log.e(TAG, "sending error e = ", e);
                emitter.onError(e);
            } finally {
                try {
                    if (t != null) {
                        t.close();
                    }
                } catch (MessagingException e) {
                    Log.e(TAG, "sending error e = ", e);
                    emitter.onError(e);
                }
            }
        });
    }
}
