package com.bravenix.newmail.initializers

import android.content.Context

/**
 * Anything that must be initialized in the MainActivity
 */
interface MainActivityInitializer {

    /**
     * Init job that will be called on MainActivity::onCreate
     */
    fun initOnCreate(context: Context)
}
