/*
 * Collects text, duration and an optional click action through chained calls, then build applies
 * them to the underlying snackbar and wraps it as a VDSSnackbar. That snackbar is created on the
 * first build and reused by every later build on the same builder, so values set on it earlier
 * persist there.
 */
package com.bravenix.components

import android.view.ViewGroup
import androidx.annotation.StringRes

import com.google.android.material.snackbar.BaseTransientBottomBar

class VDSSnackbarBuilder(view: ViewGroup) {

    /**
     * Created with indefinite length only as a starting value, because build always sets the
     * chosen duration before returning.
     */
    private val androidSnackbar by lazy {
        VDSAndroidSnackbar.make(view, BaseTransientBottomBar.LENGTH_INDEFINITE)
    }
    private val context = view.context
    private var action: ((VDSSnackbar) -> Unit)? = null
    private var duration = DEFAULT_SNACKBAR_DURATION
    private var actionText: CharSequence = ""
    private var snackbarText: CharSequence = ""

    fun withInfiniteDuration(): VDSSnackbarBuilder {
        duration = BaseTransientBottomBar.LENGTH_INDEFINITE
        return this
    }

    fun withNormalDuration(): VDSSnackbarBuilder {
        duration = DEFAULT_SNACKBAR_DURATION
        return this
    }

    fun withText(text: CharSequence) =
        apply { snackbarText = text }

    fun withText(@StringRes textId: Int) =
        withText(context.getString(textId))

    fun withAction(charSequence: CharSequence, action: (VDSSnackbar) -> Unit) =
        apply {
            this.actionText = charSequence
            this.action = action
        }

    fun withAction(resId: Int, action: (VDSSnackbar) -> Unit) =
        withAction(context.getString(resId), action)

    fun build(): VDSSnackbar {
        // Text and duration are reapplied on each build, so repeated builds reflect the builder's
        // latest settings.
        val builderWithMaybeAction = androidSnackbar.setText(snackbarText)
            .setDuration(duration)
            .let { snackbar ->
                if (action != null) snackbar.setAction(actionText) {
                    action?.invoke(vdsSnackbarByAndroidSnackbar(it))
                } else snackbar
            }
        return vdsSnackbarByAndroidSnackbar(builderWithMaybeAction)
    }
}
