/*
 * Logs an add-account event, then replaces the contents of the container prevFragmentId with a
 * fresh EnterCredFragment tagged "EnterCredFragment".
 */
package com.bravenix.mail.navigation

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils
import com.bravenix.mail.fragments.EnterCredFragment

class OtherRoute(
        private val analyticsSendUtils: AnalyticsSendUtils,
        private val context: Context,
        private val fromSidebar: Boolean,
        private val fragmentManager: FragmentManager,
        private val prevFragmentId: Int
) : NewMailBoxRoute {

    override fun navigate() {
        analyticsSendUtils.sendAddAccountAnalyticsEvent(context, fromSidebar)

        val fragment = EnterCredFragment.newInstance()
        // No addToBackStack call here, unlike PrivateCloudRoute, so pressing back does not undo
        // this replacement.
        fragmentManager.beginTransaction().apply {
            replace(prevFragmentId, fragment, "EnterCredFragment")
        }.commit()
    }
}
