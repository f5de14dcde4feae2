package com.bravenix.components.dialog

/**
 * Passes this builder and its context to a new bottom sheet builder on every call.
 */
fun VDSAlertDialogBuilder.asBottomSheet(): VDSBottomSheetDialogBuilder {
    return VDSBottomSheetDialogBuilder(context, this)
}
