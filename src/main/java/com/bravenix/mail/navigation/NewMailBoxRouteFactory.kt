/*
 * Declares one method that builds a NewMailBoxRoute for a chosen mailbox.
 * CommonNewMailBoxFragmentRouter calls it with the mailbox at the picked position and calls
 * navigate on the result on the main thread.
 */
package com.bravenix.mail.navigation

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.bravenix.mail.model.MailBox

/**
 * Builds the route that starts adding the given mailbox.
 */
interface NewMailBoxRouteFactory {

    fun create(context: Context,
               fragmentManager: FragmentManager,
               mailbox: MailBox,
               prevFragmentId: Int,
               fromSidebar: Boolean,
               routeErrorListener: CommonNewMailBoxFragmentRouter.RouteErrorListener): NewMailBoxRoute
}
