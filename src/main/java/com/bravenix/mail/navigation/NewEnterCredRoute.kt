/*
 * Logs an add-account event and opens the credential-entry dialog for the chosen mailbox, anchored
 * to whatever fragment currently sits in the container prevFragmentId.
 */
package com.bravenix.mail.navigation

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils
import com.bravenix.mail.fragments.dialogs.NewEnterCredDialog
import com.bravenix.mail.model.MailBox

class NewEnterCredRoute(
        private val analyticsSendUtils: AnalyticsSendUtils,
        private val context: Context,
        private val fragmentManager: FragmentManager,
        private val prevFragmentId: Int,
        private val fromSidebar: Boolean,
        private val mailbox: MailBox
) : NewMailBoxRoute {

    override fun navigate() {
        analyticsSendUtils.sendAddAccountAnalyticsEvent(context, fromSidebar)
        // findFragmentById returns null when that container holds no fragment, and the null is
        // passed straight to the dialog.
        NewEnterCredDialog.show(fragmentManager, fragmentManager.findFragmentById(prevFragmentId), mailbox, null, false)
    }
}
