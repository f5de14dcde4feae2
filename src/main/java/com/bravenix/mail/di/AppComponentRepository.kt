package com.bravenix.mail.di

/**
 * Holds app component.
 */
interface AppComponentRepository {
    /**
     * Lets callers reach AppComponent without depending on the class that holds it.
     */
    val appComponent: AppComponent
}
