/*
 * Dialog base giving SnackbarView its host layout by a subclass-supplied id.
 */
package com.bravenix.mail.fragments

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment(), SnackbarView {

    /**
     * Throws if the view isn't created yet or lacks that id.
     */
    override val snackbarLayout: ViewGroup
        get() = view!!.findViewById<ViewGroup>(snackbarLayoutId)!!

    @get:IdRes
    protected abstract val snackbarLayoutId: Int
}
