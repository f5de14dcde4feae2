/*
 * Opens connections to Gmail's IMAP and SMTP servers, passing the OAuth 2.0 access token where a
 * password would go and restricting login to the XOAUTH2 mechanism. Each call builds a fresh
 * Session from its own Properties. The caller receives an already connected Store or Transport and
 * is responsible for closing it.
 */
package com.bravenix.mail.protocol.oauth2;

import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;

/**
 * Opens Gmail IMAP and SMTP connections signed in with an OAuth 2.0 access token (SASL XOAUTH2).
 */
public class GMailOAuth2Authenticator {

    private static final String IMAP_HOST = "imap.gmail.com";
    private static final int IMAP_PORT = 993;
    private static final String SMTP_HOST = "smtp.gmail.com";
    private static final int SMTP_PORT = 587;

    public static Store connectToImap(String email, String oauthToken) throws MessagingException {
        Properties props = new Properties();
        // Port 993 uses TLS from the first byte, so SSL is enabled up front.
        props.put("mail.imaps.ssl.enable", "true");
        props.put("mail.imaps.auth.mechanisms", "XOAUTH2");
        Store store = Session.getInstance(props).getStore("imaps");
        store.connect(IMAP_HOST, IMAP_PORT, email, oauthToken);
        return store;
    }

    public static Transport connectToSmtp(String email, String oauthToken) throws MessagingException {
        Properties props = new Properties();
        // Port 587 starts in plain text. Requiring STARTTLS makes connect fail rather than log in
        // unencrypted if the server doesn't offer it.
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.starttls.required", "true");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.auth.mechanisms", "XOAUTH2");
        Transport transport = Session.getInstance(props).getTransport("smtp");
        transport.connect(SMTP_HOST, SMTP_PORT, email, oauthToken);
        return transport;
    }
}
