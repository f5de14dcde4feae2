/*
 * Holds the one setting specific to bottom sheets, its mode, defaulting to FIT_CONTENT.
 */
package com.bravenix.components.dialog

internal class VDSBottomDialogParams(
    var mode: VDSBottomDialog.Mode = VDSBottomDialog.Mode.FIT_CONTENT
)
