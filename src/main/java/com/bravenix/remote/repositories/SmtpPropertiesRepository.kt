/*
 * Builds the JavaMail Properties for one SMTP credential. The security mode picks either an smtp
 * or an smtps key prefix and adds any TLS keys. Host, user, port, timeouts and the transport
 * protocol are then written under whichever prefix is final.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.crypto.SSLProperty
import com.bravenix.remote.models.smtp.Credential
import com.bravenix.remote.models.smtp.Security
import java.util.Properties

class SmtpPropertiesRepository(
    private val sslProperty: SSLProperty
) : PropertiesRepository {
    override fun properties(credential: Credential): Properties {
        val properties = Properties()
        // Starts as smtp. Only the SSL, SSL_NO_TRUST and GOST_TLS branches switch it to smtps.
        var securePrefix = "smtp"
        // Any Security value without its own branch falls to the empty else and gets a plain smtp
        // setup.
        when (credential.security) {
            Security.SSL -> securePrefix = "smtps"

            Security.SSL_NO_TRUST -> {
                securePrefix = "smtps"
                properties.setProperty("mail.$securePrefix.ssl.trust", "*")
                properties.setProperty(
                    "mail.$securePrefix.socketFactory.class",
                    "com.bravenix.mail.utils.ExchangeSSLSocketFactory"
                )
            }

            // STARTTLS and TLS keep the smtp prefix and upgrade the plain connection, e.g.
            // mail.smtp.starttls.enable=true.
            Security.STARTTLS,
            Security.TLS -> {
                properties.setProperty("mail.$securePrefix.starttls.enable", "true")
            }

            Security.STARTTLS_NO_TRUST,
            Security.TLS_NO_TRUST -> {
                properties.setProperty("mail.$securePrefix.starttls.enable", "true")
                properties.setProperty("mail.$securePrefix.ssl.trust", "*")
                properties.setProperty(
                    "mail.$securePrefix.socketFactory.class",
                    "com.bravenix.mail.utils.ExchangeSSLSocketFactory"
                )
            }
            Security.GOST_TLS -> {
                properties.setProperty("mail.$securePrefix.starttls.enable", "true")
                sslProperty.applySSLSocketFactory(properties)
                // The remaining settings and the transport use the smtps protocol
                securePrefix = "smtps"
            }
            else -> {

            }
        }
        // Written after the when, so these keys land under the prefix the branch chose; for
        // example, SSL yields mail.smtps.host.
        properties.setProperty("mail.$securePrefix.host", credential.address)
        properties.setProperty("mail.$securePrefix.user", credential.login)
        properties.setProperty("mail.$securePrefix.port", credential.port)
        properties.setProperty("mail.$securePrefix.socketFactory.port", credential.port)

        // Connect, read and write timeouts are in milliseconds, so 30000 means 30 seconds each.
        properties.setProperty("mail.$securePrefix.connectiontimeout", "30000")
        properties.setProperty("mail.$securePrefix.timeout", "30000")
        properties.setProperty("mail.$securePrefix.writetimeout", "30000")

        // Naming the same prefix as the protocol makes the transport read the keys written above.
        properties.setProperty("mail.transport.protocol", securePrefix)

        return properties
    }
}
