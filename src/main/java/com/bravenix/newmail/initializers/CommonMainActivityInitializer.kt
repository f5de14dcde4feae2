package com.bravenix.newmail.initializers

import android.content.Context

/**
 * The build without a crypto provider: the main screen needs nothing set up when it is created.
 */
class CommonMainActivityInitializer : MainActivityInitializer {

    override fun initOnCreate(context: Context) {
    }
}
