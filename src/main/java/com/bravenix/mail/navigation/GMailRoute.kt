/*
 * Logs an analytics event for a Gmail account, then either starts Google sign-up or reports an
 * error through the listener. The sign-up stream runs on the IO scheduler and is observed on the
 * main thread, so the error callback reaches the listener on the main thread.
 */
package com.bravenix.mail.navigation

import android.content.Context

import com.bravenix.mail.R
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils
import com.bravenix.mail.auth.utils.GoogleSignUpManager
import com.bravenix.mail.utils.rx.RxScheduler

import net.openid.appauth.browser.BrowserSelector

class GMailRoute(
        private val routeErrorListener: CommonNewMailBoxFragmentRouter.RouteErrorListener,
        private val googleSignUpManager: GoogleSignUpManager,
        private val rx2Scheduler: RxScheduler,
        private val context: Context,
        private val fromSidebar: Boolean,
        private val analyticsSendUtils: AnalyticsSendUtils
) : NewMailBoxRoute {

    override fun navigate() {
        analyticsSendUtils.sendAddAccountEventForServiceName("@gmail.com", fromSidebar)
        val browserList = BrowserSelector.getAllBrowsers(context)
        // Sign-up starts only when BrowserSelector finds at least one browser. An empty list ends
        // the flow with no_browser_found instead.
        if (!browserList.isEmpty()) {
            // the callback reports a failed sign-up as a connection error
            googleSignUpManager.startSignUp(context) {
                routeErrorListener.onRouteError(R.string.connection_error)
            }.subscribeOn(rx2Scheduler.ioScheduler)
                    .observeOn(rx2Scheduler.mainThreadScheduler)
                    .subscribe()
        } else {
            routeErrorListener.onRouteError(R.string.no_browser_found)
        }
    }
}
