/*
 * Declares the setters of an empty-state view: an image, a title, a primary button and two text
 * buttons. Each text can be given as a string resource id or as a String, each button takes a
 * no-argument click listener, and every element has its own visibility switch.
 */
package com.bravenix.components

import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface VDSEmptyState {
    fun setImage(@DrawableRes imageRes: Int)
    fun setImage(imageDrawable: Drawable)

    fun setTitle(@StringRes titleRes: Int)
    fun setTitle(title: String)

    fun setPrimaryButtonText(@StringRes textRes: Int)
    fun setPrimaryButtonText(textRes: String)
    fun setPrimaryButtonListener(onClick: () -> Unit)

    fun setPrimaryTextButtonText(@StringRes textRes: Int)
    fun setPrimaryTextButtonText(textRes: String)
    fun setPrimaryTextButtonListener(onClick: () -> Unit)

    fun setSecondaryTextButtonText(@StringRes textRes: Int)
    fun setSecondaryTextButtonText(textRes: String)
    fun setSecondaryTextButtonListener(onClick: () -> Unit)

    fun setImageVisible(visible: Boolean)
    fun setTitleVisible(visible: Boolean)
    fun setPrimaryButtonVisible(visible: Boolean)
    fun setPrimaryTextButtonVisible(visible: Boolean)
    fun setSecondaryTextButtonVisible(visible: Boolean)
}
