/*
 * Exposes showing and dismissing a snackbar, each returning the snackbar so calls can chain.
 */
package com.bravenix.components

interface VDSSnackbar {
    fun show(): VDSSnackbar

    fun dismiss(): VDSSnackbar
}
