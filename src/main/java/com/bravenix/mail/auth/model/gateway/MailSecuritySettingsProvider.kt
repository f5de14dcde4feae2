/*
 * Standard-build provider: returns the seven types from NO through STARTTLS_NO_TRUST, without
 * TLS_GOST, and reports false from isSecurityBuild.
 */
package com.bravenix.mail.auth.model.gateway

import com.bravenix.mail.auth.model.entity.SecurityType

object MailSecuritySettingsProvider : SecuritySettingsProvider {
    override fun provideSettings(): List<SecurityType> = listOf(
        SecurityType.NO,
        SecurityType.SSL,
        SecurityType.SSL_NO_TRUST,
        SecurityType.TLS,
        SecurityType.TLS_NO_TRUST,
        SecurityType.STARTTLS,
        SecurityType.STARTTLS_NO_TRUST
    )

    override fun isSecurityBuild() = false
}
