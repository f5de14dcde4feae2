/*
 * Shows an alert after a failed license check and reports back to the caller only when the
 * positive button is tapped. The when on the error type picks what appears: an expired or invalid
 * license gets a two-button alert, while UNKNOWN shows nothing and never calls the listener.
 */
package com.bravenix.mail.fragments.dialogs

import android.content.Context
import com.bravenix.components.dialog.VDSAlertDialogBuilder
import com.bravenix.crypto.model.LicenseErrorType
import com.bravenix.mail.R
import com.bravenix.mail.crypto.ResultDialog

class LicenseErrorDialog(
        context: Context,
        private val licenseErrorType: LicenseErrorType
) : ResultDialog<Unit> {

    private val dialogBuilder = VDSAlertDialogBuilder(context)

    /**
     * The listener receives Unit, so the call itself is the whole signal.
     */
    override fun show(dialogResultListener: (Unit) -> Unit) {
        when (licenseErrorType) {
            LicenseErrorType.LICENSE_EXPIRED, LicenseErrorType.INVALID_LICENSE -> {
                dialogBuilder
                        .withTitle(R.string.license_error_continue)
                        .withMessage(R.string.license_error_description)
                        .withNeutralButton(R.string.license_error_continue) {
                            // The neutral choice only closes the dialog; the listener is not
                            // called.
                            it.close()
                        }
                        .withPositiveButton(R.string.license_error_enter) {
                            it.close()
                            dialogResultListener(Unit)
                        }
                        .create()
                        .show()
            }
            LicenseErrorType.UNKNOWN -> {
            }
        }
    }

}
