/*
 * Describes an SMTP account as one value object, including the security mode, which Session uses
 * to choose a protocol, and the credential type, which chooses the connect path.
 */
package com.bravenix.remote.models.smtp

/**
 * Every text field is blank; a Session that connects with this credential on the password path
 * fails parsing the empty port.
 */
fun emptyCredential() = Credential("", "", "", "", Security.NO, CredentialType.PASSWORD)

/**
 * SMTP account: login, password (or OAuth token), server address and port.
 */
data class Credential(
    val login: String,
    val password: String,
    val address: String,
    val port: String,
    val security: Security,
    val type: CredentialType
)

enum class CredentialType {
    PASSWORD,
    GMAIL_OAUTH,
    GMAIL_OAUTH_FROM_WEB
}

/**
 * Session.connect uses "smtps" for SSL, SSL_NO_TRUST and GOST_TLS, and plain "smtp" for every
 * other value.
 */
enum class Security {
    NO,
    SSL,
    SSL_NO_TRUST,
    TLS,
    TLS_NO_TRUST,
    STARTTLS,
    STARTTLS_NO_TRUST,
    GOST_TLS
}
