/*
 * Base activity for SnackbarView: each subclass supplies a layout id, and snackbarLayout looks up
 * that ViewGroup in the window decor view on every read.
 */
package com.bravenix.mail.activity

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.bravenix.mail.fragments.SnackbarView

abstract class BaseActivity : AppCompatActivity(), SnackbarView {

    protected abstract val snackbarLayoutId: Int

    override val snackbarLayout
        get() = window.decorView.findViewById<ViewGroup>(snackbarLayoutId)
}
