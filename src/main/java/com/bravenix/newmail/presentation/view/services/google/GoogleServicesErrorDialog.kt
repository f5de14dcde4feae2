/*
 * Builds the Google Play services error dialog for a failed status by passing its code and a fixed
 * request code to GoogleApiAvailability. The dialog is made non-cancelable, so the back key and
 * outside taps do not dismiss it.
 */
package com.bravenix.newmail.presentation.view.services.google

import android.app.Activity
import android.app.Dialog
import android.content.Context

import com.google.android.gms.common.GoogleApiAvailability
import com.bravenix.newmail.domain.services.ServicesStatus
import com.bravenix.newmail.presentation.view.services.ServicesErrorDialog

/**
 * Creates Google play Services error dialog
 */
class GoogleServicesErrorDialog(context: Context): ServicesErrorDialog {

    private val apiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    override fun createErrorDialog(parentActivity: Activity, status: ServicesStatus): Dialog =
        apiAvailability.getErrorDialog(
            parentActivity,
            status.code(),
            REQUEST_CODE_RESOLUTION
        ).apply {
            setCancelable(false)
        }

    companion object {

        /**
         * Request code handed to getErrorDialog; results of the resolution flow reach
         * parentActivity under it.
         */
        private const val REQUEST_CODE_RESOLUTION = 2404
    }
}
