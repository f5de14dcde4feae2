/*
 * Opens an SMTP connection to Gmail on port 587 and logs in with an OAuth2 token given as the
 * password; the caller receives the connected Transport and must close it.
 */
package com.bravenix.remote.models.oauth2

import java.util.Properties
import javax.mail.Session
import javax.mail.Transport

/**
 * Connects to Gmail's SMTP server with an OAuth2 access token (SASL XOAUTH2).
 */
object GMailOAuth2Authenticator {
    private const val HOST = "smtp.gmail.com"
    private const val PORT = 587

    fun connectToSmtp(login: String, token: String): Transport {
        val properties = Properties().apply {
            setProperty("mail.smtp.starttls.enable", "true")
            // STARTTLS is required, so the connect fails rather than continuing in clear text.
            setProperty("mail.smtp.starttls.required", "true")
            setProperty("mail.smtp.auth", "true")
            setProperty("mail.smtp.auth.mechanisms", "XOAUTH2")
        }
        return Session.getInstance(properties).getTransport("smtp").apply {
            connect(HOST, PORT, login, token)
        }
    }
}
