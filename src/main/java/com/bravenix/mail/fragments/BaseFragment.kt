/*
 * Fragment base supplying the snackbar host layout by a subclass-supplied id.
 */
package com.bravenix.mail.fragments

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment(), SnackbarView {

    /**
     * Throws while the fragment has no view.
     */
    override val snackbarLayout
        get() = view!!.findViewById<ViewGroup>(snackbarLayoutId)

    @get:IdRes
    protected abstract val snackbarLayoutId: Int
}
