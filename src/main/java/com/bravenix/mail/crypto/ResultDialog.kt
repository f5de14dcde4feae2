package com.bravenix.mail.crypto

/**
 * Dialog result listener interface
 */
interface ResultDialog<T> {
    /**
     * Set callback results listener and show dialog to user
     * @param dialogResultListener callback listener with dialog results
     */
    fun show(dialogResultListener: (T) -> Unit)
}
