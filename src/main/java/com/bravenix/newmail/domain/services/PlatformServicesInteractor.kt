/*
 * Reports service availability as a GoogleServicesStatus, and queries Google Play services only
 * when the name matches.
 */
package com.bravenix.newmail.domain.services

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.bravenix.newmail.domain.services.google.GoogleServices
import com.bravenix.newmail.domain.services.google.GoogleServicesStatus

/**
 * Answers from the platform: Google Play services are asked directly; any other name is missing.
 */
class PlatformServicesInteractor(private val context: Context) : ServicesInteractor {

    /**
     * The name must equal GoogleServices::class.java.toString(), which is "class " followed by the
     * fully qualified name, not the simple class name.
     */
    override fun available(serviceName: String): ServicesStatus =
        if (serviceName == GoogleServices::class.java.toString()) {
            GoogleServicesStatus(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context))
        } else {
            // Any other name yields SERVICE_MISSING without querying the platform.
            GoogleServicesStatus(ConnectionResult.SERVICE_MISSING)
        }
}
