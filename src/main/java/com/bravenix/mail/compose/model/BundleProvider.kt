/*
 * Pulls the nested Bundle stored under BUNDLE_EXTRA_KEY out of an Intent, or null when that extra
 * is missing.
 */
package com.bravenix.mail.compose.model

import android.content.Intent
import android.os.Bundle

internal const val BUNDLE_EXTRA_KEY = "data"

internal class BundleProvider(
    private val intent: Intent
) : () -> Bundle? {
    override fun invoke(): Bundle? = intent.getBundleExtra(BUNDLE_EXTRA_KEY)
}
