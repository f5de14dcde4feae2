package com.bravenix.newmail.initializers

import android.content.Context

/**
 * The main window's start-up jobs of the regular build: it has no crypto provider to set up, so
 * there is nothing to do.
 */
class CommonMainActivityInitializer : MainActivityInitializer {
    override fun initOnCreate(context: Context) {}
}
