/*
 * Logs a corp_login event and shows a COAuthFragment in the container prevFragmentId, putting the
 * replacement on the back stack.
 */
package com.bravenix.mail.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils
import com.bravenix.myofficeauth.view.COAuthFragment

open class PrivateCloudRoute(
        private val analyticsSendUtils: AnalyticsSendUtils,
        private val fragmentManager: FragmentManager,
        private val prevFragmentId: Int
) : NewMailBoxRoute {

    override fun navigate() {
        analyticsSendUtils.sendEvent("corp_login")

        // A fragment already registered under the "COAuthFragment" tag is reused, so repeated
        // navigation does not build a second instance.
        val fragment: Fragment =
                fragmentManager.findFragmentByTag("COAuthFragment") ?:
                        COAuthFragment.newInstance(true)

        fragmentManager.beginTransaction().apply {
            replace(prevFragmentId, fragment, "COAuthFragment")
            addToBackStack(null)
        }.commit()
    }
}
