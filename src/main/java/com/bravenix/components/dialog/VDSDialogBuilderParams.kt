/*
 * Holds everything an alert dialog builder collects: texts, one click listener per button, the
 * navigation-button flag, and an optional custom view given as an instance or a layout resource.
 * The bottom-sheet builder treats an empty text as "not shown", and listeners start as
 * VDS_DEFAULT_BUTTON_LISTENER.
 */
package com.bravenix.components.dialog

import android.view.View

internal class VDSDialogBuilderParams(
    var titleText: CharSequence = "",
    var messageText: CharSequence = "",
    var positiveButtonText: CharSequence = "",
    var negativeButtonText: CharSequence = "",
    var neutralButtonText: CharSequence = "",
    var positiveButtonClickListener: ButtonClickListener = VDS_DEFAULT_BUTTON_LISTENER,
    var negativeButtonClickListener: ButtonClickListener = VDS_DEFAULT_BUTTON_LISTENER,
    var neutralButtonClickListener: ButtonClickListener = VDS_DEFAULT_BUTTON_LISTENER,
    var navigationButtonClickListener: ButtonClickListener = VDS_DEFAULT_BUTTON_LISTENER,
    var navigationButton: Boolean = false,
    var customView: View? = null,
    var customViewRes: Int? = null,
    var onInitViewCallback: OnInitViewCallback? = null
)
