/*
 * Wraps a VDSAndroidSnackbar as a VDSSnackbar, forwarding show and dismiss and returning the
 * wrapper so calls chain.
 */
package com.bravenix.components

internal val DEFAULT_SNACKBAR_DURATION = 4000

internal fun vdsSnackbarByAndroidSnackbar(snackbar: VDSAndroidSnackbar): VDSSnackbar = object: VDSSnackbar {
    override fun show(): VDSSnackbar {
        snackbar.show()
        return this
    }

    override fun dismiss(): VDSSnackbar {
        snackbar.dismiss()
        return this
    }

}
