/*
 * Turns what an alert dialog builder collected into a bottom-sheet dialog. The extension hands the
 * builder and its context to a new bottom-sheet builder. withMode picks the sheet mode. create
 * then builds the dialog, makes visible each view whose setting is non-empty, and wires its click
 * listener to the new dialog.
 */
package com.bravenix.components.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Keeps a reference to the builder, not a copy, so settings made on it after this call but before
 * create are still used.
 */
fun VDSAlertDialogBuilder.asBottomSheet(): VDSBottomSheetDialogBuilder {
    return VDSBottomSheetDialogBuilder(context, this)
}

/**
 * Shows what an alert dialog builder collected as a bottom sheet.
 */
class VDSBottomSheetDialogBuilder(
    private val context: Context,
    private val alertBuilder: VDSAlertDialogBuilder
) {
    private val bottomParams = VDSBottomDialogParams()

    /**
     * Returns this for chaining; the mode is only read when create builds the dialog.
     */
    fun withMode(mode: VDSBottomDialog.Mode) = apply { bottomParams.mode = mode }

    fun create(): VDSBottomDialog {
        // Read at create time, so it reflects the builder's latest settings.
        val params = alertBuilder.params
        val dialog = VDSBottomDialog(context, bottomParams.mode)
        with(dialog.binding) {
            if (params.titleText.isNotEmpty()) {
                vdsTitle.visibility = View.VISIBLE
                vdsTitle.text = params.titleText
                // Checked only inside the title branch, so with an empty title the navigation
                // button stays in its default state even if requested.
                if (params.navigationButton) {
                    vdsNavigationButton.visibility = View.VISIBLE
                    // Each listener receives the dialog being built, so the callback can act on
                    // that same instance.
                    vdsNavigationButton.setOnClickListener { params.navigationButtonClickListener(dialog) }
                }
            }
            if (params.messageText.isNotEmpty()) {
                vdsMessage.visibility = View.VISIBLE
                vdsMessage.text = params.messageText
            }
            if (params.positiveButtonText.isNotEmpty()) {
                vdsPositiveButton.visibility = View.VISIBLE
                vdsPositiveButton.text = params.positiveButtonText
                vdsPositiveButton.setOnClickListener { params.positiveButtonClickListener(dialog) }
            }
            if (params.negativeButtonText.isNotEmpty()) {
                vdsNegativeButton.visibility = View.VISIBLE
                vdsNegativeButton.text = params.negativeButtonText
                vdsNegativeButton.setOnClickListener { params.negativeButtonClickListener(dialog) }
            }
            // A layout resource wins over a view instance when both are set. Passing the frame
            // with attachToRoot false gives the inflated view the frame's layout params without
            // attaching it, so the addView below attaches it exactly once.
            val view = params.customViewRes?.let { LayoutInflater.from(context).inflate(it, vdsBottomFrame, false) }
                ?: params.customView
            view?.let {
                vdsBottomFrame.addView(it)
                vdsBottomFrame.visibility = View.VISIBLE
                // Runs only when a custom view exists, and only after that view is attached to the
                // frame.
                params.onInitViewCallback?.invoke(it, dialog)
            }
        }
        // Returned without being shown; the caller decides when to display it.
        return dialog
    }
}
