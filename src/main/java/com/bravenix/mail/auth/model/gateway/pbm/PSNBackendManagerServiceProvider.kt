/*
 * Contract for obtaining a PSNBackendManagerService for a given endpoint string and security type.
 */
package com.bravenix.mail.auth.model.gateway.pbm

import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.auth.model.net.PSNBackendManagerService

interface PSNBackendManagerServiceProvider {
    fun provideService(endpoint: String, securityType: SecurityType): PSNBackendManagerService
}
