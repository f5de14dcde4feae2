/*
 * Contract for listing the security types a build offers and saying whether it is a security
 * build.
 */
package com.bravenix.mail.auth.model.gateway

import com.bravenix.mail.auth.model.entity.SecurityType

interface SecuritySettingsProvider {
    fun provideSettings(): List<SecurityType>

    fun isSecurityBuild(): Boolean
}
