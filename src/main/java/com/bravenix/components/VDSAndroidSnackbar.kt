/*
 * Builds a custom snackbar on Material's BaseTransientBottomBar from the vds_snackbar_action
 * layout, which has a text view and an action view. make() inflates the content, sizes the bar for
 * large screens, clears its padding and sets the duration. Callers then chain setText and
 * setAction, and each returns the same instance. Both setters register global layout listeners
 * that check after layout whether the text is ellipsized, and then rewrite the ConstraintLayout
 * constraints. On large screens the text's width mode changes; otherwise the action moves below
 * the text.
 */
package com.bravenix.components

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * The content view is kept in a field because both layout listeners cast it to ConstraintLayout
 * and rewrite its constraints, so the inflated layout root must be a ConstraintLayout.
 */
internal class VDSAndroidSnackbar(
    parent: ViewGroup,
    private val content: View,
    callback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<VDSAndroidSnackbar>(parent, content, callback) {

    companion object {
        internal fun make(parent: ViewGroup, duration: Int): VDSAndroidSnackbar {
            // Inflated without attaching to parent, since the view is handed to the
            // BaseTransientBottomBar constructor instead.
            val content = LayoutInflater.from(parent.context)
                .inflate(R.layout.vds_snackbar_action, parent, false)
            val callback = ContentViewCallback(content)
            val snackbar = VDSAndroidSnackbar(parent, content, callback)

            // On large screens the bar wraps its content, with a minimum width taken from
            // resources, and sits bottom-centred; the cast throws ClassCastException unless the
            // bar's layout params are CoordinatorLayout ones.
            if (snackbar.view.context.isLargeScreen()) {
                with(snackbar.view) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    minimumWidth = context.resources.getDimension(R.dimen.vds_min_snackbar_width_large_screen).toInt()
                    (layoutParams as CoordinatorLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
            }

            // Zero padding on every side of the bar view, applied on all screen sizes.
            snackbar.view.setPadding(0, 0, 0, 0)
            snackbar.setDuration(duration)

            return snackbar
        }
    }

    /**
     * Resolves the string with the bar's context and delegates to the CharSequence overload.
     */
    internal fun setText(@StringRes textId: Int) = setText(context.getString(textId))

    internal fun setText(text: CharSequence) =
        this.apply {
            view.snackbarTextView().text = text
            checkTextViewSize()
        }

    internal fun setAction(@StringRes textId: Int, action: (VDSAndroidSnackbar) -> Unit) =
        setAction(context.getString(textId), action)

    /**
     * Sets the action text and a click listener that passes this bar to the caller's lambda and
     * only then calls dismiss().
     */
    internal fun setAction(text: CharSequence, action: (VDSAndroidSnackbar) -> Unit) =
        this.apply {
            val actionButton = view.snackbarActionButton()
            with(actionButton) {
                this.text = text
                invisibleVisibility = true
                setOnClickListener {
                    action(this@VDSAndroidSnackbar)
                    dismiss()
                }
            }

            checkActionButtonConstraints(view)
        }

    /**
     * On screens that are not large, this waits for the next global layout pass and, if the text
     * is ellipsized, stacks the action under the text, with the text reaching the parent's end and
     * the action reaching the parent's bottom.
     */
    private fun checkActionButtonConstraints(view: View) {
        if (!view.context.isLargeScreen()) {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view.snackbarTextView().isTextEllipsized()) {
                        // Sides: 3 = top, 4 = bottom, 7 = end; id 0 = parent
                        with(ConstraintSet()) {
                            clone(content as ConstraintLayout)
                            connect(R.id.snackbar_text, 7, 0, 7)
                            connect(R.id.snackbar_text, 4, R.id.snackbar_action, 3)
                            connect(R.id.snackbar_action, 4, 0, 4)
                            connect(R.id.snackbar_action, 3, R.id.snackbar_text, 4)
                            // Clears the text's bottom margin to match the new text-to-action
                            // link.
                            setMargin(R.id.snackbar_text, 4, 0)
                            applyTo(content as ConstraintLayout)
                        }
                    }
                    // The listener is removed after the first pass whether or not the constraints
                    // changed, so the check runs once per setAction call.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * Only on large screens; unlike the action check, this listener stays registered across layout
     * passes until one finds the text ellipsized, then changes the text's default width mode and
     * removes itself. Each setText call adds another listener.
     */
    private fun checkTextViewSize() {
        if (context.isLargeScreen()) {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view.snackbarTextView().isTextEllipsized()) {
                        with(ConstraintSet()) {
                            clone(content as ConstraintLayout)
                            constrainDefaultWidth(R.id.snackbar_text, 1)
                            applyTo(content as ConstraintLayout)
                        }
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * Both lookups throw NullPointerException if the inflated layout lacks the id.
     */
    private fun View.snackbarActionButton() =
            findViewById<TextView>(R.id.snackbar_action)!!

    private fun  View.snackbarTextView() =
            findViewById<TextView>(R.id.snackbar_text)!!

    /**
     * Both animation hooks are empty, so this callback gives the content no enter or exit
     * animation of its own.
     */
    private class ContentViewCallback(private val content: View) :
            BaseTransientBottomBar.ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {

        }

        override fun animateContentOut(delay: Int, duration: Int) {

        }
    }
}
