/*
 * Builds VDSSnackbar messages on whatever layout the implementer exposes, from either a string
 * resource id or literal text.
 */
package com.bravenix.mail.fragments

import android.view.ViewGroup
import com.bravenix.components.VDSSnackbar
import com.bravenix.components.VDSSnackbarBuilder

interface SnackbarView {
    val snackbarLayout: ViewGroup

    /**
     * Identical to snackbarBuilder; it returns the builder unbuilt for the caller to finish.
     */
    fun actionSnackbarBuilder(textId: Int): VDSSnackbarBuilder =
            VDSSnackbarBuilder(snackbarLayout).withText(textId)

    fun actionSnackbarBuilder(text: CharSequence): VDSSnackbarBuilder =
            VDSSnackbarBuilder(snackbarLayout).withText(text)

    /**
     * Shortcut through snackbarBuilder with normal duration, then build.
     */
    fun snackbar(textId: Int): VDSSnackbar {
        return snackbarBuilder(textId).withNormalDuration().build()
    }

    fun snackbar(text: CharSequence): VDSSnackbar {
        return snackbarBuilder(text).withNormalDuration().build()
    }

    /**
     * Each call reads snackbarLayout anew, so the host view must exist at that moment.
     */
    fun snackbarBuilder(textId: Int): VDSSnackbarBuilder =
            VDSSnackbarBuilder(snackbarLayout).withText(textId)

    fun snackbarBuilder(text: CharSequence): VDSSnackbarBuilder =
            VDSSnackbarBuilder(snackbarLayout).withText(text)
}
