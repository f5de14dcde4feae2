package com.bravenix.newmail.presentation.view.services

import android.app.Activity
import android.app.Dialog

import com.bravenix.newmail.domain.services.ServicesStatus

/**
 * Responsible for creating Dialog with error information
 */
interface ServicesErrorDialog {

    /**
     * The status code decides what the dialog explains. Showing the returned dialog is left to the
     * caller.
     */
    fun createErrorDialog(parentActivity: Activity, status: ServicesStatus): Dialog
}
