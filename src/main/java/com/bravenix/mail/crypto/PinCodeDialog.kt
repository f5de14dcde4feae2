/*
 * Shows a password prompt and reports the typed text, or null on cancel, to a caller-supplied
 * listener. The builder hands the dialog's TextInputLayout to zipper.first, and each button hands
 * its outcome to zipper.second. The Zipper lambda combines the two values into the single listener
 * call.
 */
package com.bravenix.mail.crypto

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import com.bravenix.components.dialog.VDSAlertDialogBuilder
import com.bravenix.components.dialog.withInput
import com.bravenix.mail.R
import com.bravenix.mail.utils.Zipper

/**
 * In app implementation of a PIN dialog
 */
class PinCodeDialog(
    private val context: Context
) : ResultDialog<String?> {
    private val dialogBuilder: VDSAlertDialogBuilder = VDSAlertDialogBuilder(context)

    /**
     * Set callback results listener and show dialog to user
     * @param dialogResultListener callback listener with dialog results
     */
    override fun show(dialogResultListener: (String?) -> Unit) {
        // An outcome of null yields a null result. Unit yields the field's text, and editText!!
        // requires the layout to hold an EditText.
        val zipper: Zipper<TextInputLayout, Unit?> = Zipper {
            textInput, unit ->
            when (unit) {
                null -> {
                    dialogResultListener(null)
                }
                else -> {
                    dialogResultListener(textInput.editText!!.text.toString())
                }
            }
        }

        // Labels the input and passes its layout to the zipper for reading later.
        dialogBuilder.withInput { textInputLayout: TextInputLayout, _ ->
            textInputLayout.hint = context.getString(R.string.password)
            zipper.first(textInputLayout)
        }
            .withTitle(R.string.cryptopro_container_title)
            .withMessage(R.string.cryptopro_container_description)
            .withPositiveButton(R.string.ok) {
                // Unit marks confirmation; the dialog is closed after the outcome is given.
                zipper.second(Unit)
                it.close()
            }
            .withNegativeButton(R.string.cancel) {
                // null marks cancellation, so the listener receives null instead of any text.
                zipper.second(null)
                it.close()
            }
            .create()
            .show()
    }
}
