package com.bravenix.components.dialog

/**
 * A dialog built by a [VDSDialogBuilder].
 */
interface VDSDialog {
    fun show()

    fun close()
}
