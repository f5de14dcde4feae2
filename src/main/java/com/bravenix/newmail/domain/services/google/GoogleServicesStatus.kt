/*
 * Wraps a Google Play services result code. Only ConnectionResult.SUCCESS counts as success, and
 * the raw code stays available for building the error dialog.
 */
package com.bravenix.newmail.domain.services.google

import com.google.android.gms.common.ConnectionResult
import com.bravenix.newmail.domain.services.ServicesStatus

/**
 * Google play services status
 */
class GoogleServicesStatus(private val resultCode: Int): ServicesStatus {

    override fun success(): Boolean = resultCode == ConnectionResult.SUCCESS

    override fun code(): Int = resultCode
}
