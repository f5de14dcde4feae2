package com.bravenix.components.dialog

import android.view.View

/**
 * Runs when a dialog button is pressed, with the dialog it belongs to.
 */
typealias ButtonClickListener = (VDSDialog) -> Unit

/**
 * Runs once a custom view is attached to its dialog.
 */
typealias OnInitViewCallback = (View, VDSDialog) -> Unit

/**
 * A button given no listener closes its dialog.
 */
internal val VDS_DEFAULT_BUTTON_LISTENER: ButtonClickListener = { it.close() }
