package com.bravenix.mail.navigation

import android.content.Context

import androidx.fragment.app.FragmentManager

/**
 * Starts adding the mailbox the user picked at a position of the mailbox list.
 */
interface NewMailBoxFragmentRouter {

    fun route(context: Context,
              fragmentManager: FragmentManager,
              routeErrorListener: CommonNewMailBoxFragmentRouter.RouteErrorListener,
              position: Int,
              prevFragmentId: Int,
              fromSidebar: Boolean)
}
