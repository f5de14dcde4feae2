/*
 * Picks the navigation step for adding a mailbox by its type and returns a route object whose
 * navigate() does the actual screen change. Building a route only stores its dependencies. Nothing
 * is logged, shown or subscribed until the caller invokes navigate() on the result. Each route
 * gets only the arguments it uses.
 */
package com.bravenix.mail.navigation

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils
import com.bravenix.mail.auth.utils.GoogleSignUpManager
import com.bravenix.mail.model.MailBox
import com.bravenix.mail.utils.email.MailBoxType
import com.bravenix.mail.utils.rx.RxScheduler

/**
 * Open, and create is not final, so a subclass can override it to change which route a mailbox
 * type maps to.
 */
open class CommonNewMailBoxRouteFactory(
    private val analyticsSendUtils: AnalyticsSendUtils,
    private val googleSignUpManager: GoogleSignUpManager,
    private val rx2Scheduler: RxScheduler) : NewMailBoxRouteFactory {

    override fun create(context: Context,
                        fragmentManager: FragmentManager,
                        mailbox: MailBox,
                        prevFragmentId: Int,
                        fromSidebar: Boolean,
                        routeErrorListener: CommonNewMailBoxFragmentRouter.RouteErrorListener)
    : NewMailBoxRoute =

            when (mailbox.mailBox) {
                MailBoxType.PRIVATE_CLOUD -> PrivateCloudRoute(
                        analyticsSendUtils,
                        fragmentManager,
                        prevFragmentId)
                MailBoxType.GMAIL -> GMailRoute(
                        routeErrorListener,
                        googleSignUpManager,
                        rx2Scheduler,
                        context, fromSidebar,
                        analyticsSendUtils)
                // Any type without its own branch falls through to the credentials dialog route.
                // That route is the only one given the mailbox itself.
                MailBoxType.OTHER -> OtherRoute(
                        analyticsSendUtils,
                        context, fromSidebar,
                        fragmentManager, prevFragmentId)
                else -> NewEnterCredRoute(
                        analyticsSendUtils,
                        context,
                        fragmentManager,
                        prevFragmentId,
                        fromSidebar,
                        mailbox)
            }
}
