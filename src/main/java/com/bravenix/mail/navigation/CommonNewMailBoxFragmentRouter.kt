package com.bravenix.mail.navigation

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.bravenix.mail.R
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository

/**
 * Looks up the picked position in the same mailbox list the screen shows, then builds its route
 * and follows it on the main thread.
 */
open class CommonNewMailBoxFragmentRouter(
        private val mailBoxRepository: MailBoxRepository,
        private val rxScheduler: RxScheduler,
        private val routeFactory: NewMailBoxRouteFactory) : NewMailBoxFragmentRouter {

    /**
     * Receives the string resource id of a message to show when a route fails.
     */
    fun interface RouteErrorListener {
        fun onRouteError(messageId: Int)
    }

    override fun route(context: Context,
                       fragmentManager: FragmentManager,
                       routeErrorListener: RouteErrorListener,
                       position: Int,
                       prevFragmentId: Int,
                       fromSidebar: Boolean) {
        mailBoxRepository.availableMailboxes()
                .subscribeOn(rxScheduler.computationScheduler)
                .observeOn(rxScheduler.mainThreadScheduler)
                .subscribe({ boxes ->
                    routeFactory.create(context, fragmentManager, boxes[position], prevFragmentId,
                            fromSidebar, routeErrorListener).navigate()
                }, { routeErrorListener.onRouteError(R.string.error) })
    }
}
