/*
 * Builds the compose fragment from launch extras and places it into the screen, branching on
 * ARG_MODE. Modes 20, 30, 40 and 50 rebuild a full-mode fragment from the stored message uid, id,
 * folder and attachments. Every other mode, including the default 10, is treated as an outside
 * share or mailto launch. That path sends analytics, gathers mailto data, stream URIs, text,
 * subject and recipients into a ComposeFragmentBuilder, and then shows it in a layout chosen by
 * the tablet flag.
 */
package com.bravenix.mail.compose.activity.view

import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bravenix.mail.R
import com.bravenix.mail.analytics.AnalyticsGateway
import com.bravenix.mail.analytics.model.AnalyticProp
import com.bravenix.mail.compose.view.ComposeFragment
import com.bravenix.mail.compose.view.ComposeFragmentBuilder
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository
import com.bravenix.mail.utils.AttachmentUtil
import com.bravenix.mail.utils.IResourceInteractor
import com.bravenix.mail.utils.MailUtility
import java.util.Collections

class NewComposeRouter(
    private val analytics: AnalyticsGateway,
    private val accountInfoRepository: ICurrentMailboxInfoRepository,
    private val resourceInteractor: IResourceInteractor
) : ComposeRouter {

    override fun route(
        fragmentManager: FragmentManager,
        from: String,
        extras: Bundle,
        containerId: Int,
        data: Uri?
    ) {
        // A missing ARG_MODE falls back to 10, which takes the new-compose branch below.
        val mode = extras.getInt("ARG_MODE", 10)
        // Read before the branch, but only used for the domain in the attachment analytics event.
        val mailboxInfo = accountInfoRepository.currentAccountLegacy
        // Modes that work on an existing message
        if (mode == 20 || mode == 30
            || mode == 40 || mode == 50
        ) {
            val messageUid = extras.getLong("ARG_MESSAGE_UID")
            val messageId = extras.getLong("ARG_MESSAGE_ID")
            val attachments = AttachmentUtil.getAttachments(extras)
            val fragment = ComposeFragmentBuilder(mode)
                .setMessageUid(messageUid)
                .setMessageId(messageId)
                .setFolderId(extras.getLong("ARG_FOLDER_ID"))
                .setFullMode(true)
                .setAttachments(attachments)
                .create()
            fragmentManager.beginTransaction()
                .add(containerId, fragment, "compose")
                .commit()
        } else {
            // On API 22 and above the event is sent only when a caller name is known. Older
            // versions always send it without properties.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (from.isNotEmpty()) {
                    analytics.sendEvent(
                        "launch_openwith",
                        AnalyticProp("application", from)
                    )
                }
            } else {
                analytics.sendEvent("launch_openwith")
            }
            // Only a mailto-scheme URI goes to setMailToUri. Any other data, or null, gives an
            // empty string.
            val mailTo = if (data != null && MailTo.isMailTo(data.toString())) {
                data.toString()
            } else {
                ""
            }
            val attachList = mutableListOf<Uri>()

            // EXTRA_STREAM may hold one Uri or a list. Any other type, or no value, leaves
            // attachList empty.
            val attachExtra = extras[Intent.EXTRA_STREAM]
            if (attachExtra is Uri) {
                val attachment = Collections.singletonList(attachExtra as Uri)
                attachList.addAll(attachment)
            } else if (attachExtra is List<*>) {
                attachList.addAll(attachExtra as List<Uri>)
            }

            val attSize = attachList.size
            // Logged only when something was shared. For example, two stream URIs give file_nmbr
            // 2, together with the domain of the current account's email.
            if (attSize > 0) {
                analytics.sendEvent(
                    "mess_attach",
                    AnalyticProp("service", MailUtility.getDomain(mailboxInfo.email, false)),
                    AnalyticProp("file_nmbr", attSize)
                )
            }
            // The default arguments mean that missing extras reach the builder as empty strings,
            // not null.
            val text = extras.getString(Intent.EXTRA_TEXT, "")
            val subject = extras.getString(Intent.EXTRA_SUBJECT, "")
            val composeFragmentBuilder = ComposeFragmentBuilder(mode)
                .setMailToUri(mailTo)
                .setAttachmentsUri(attachList)
                .setSubject(subject)
                .setTextForNewCompose(text)
            // Recipient precedence: a RECIPIENT string first, then a non-empty EXTRA_EMAIL array.
            // Only when both are missing is the whole data URI string used.
            val recipient = extras.getString("RECIPIENT")
            if (recipient != null) {
                composeFragmentBuilder.setRecipient(extras.getString("RECIPIENT"))
            } else {
                val recipients = extras.getStringArray(Intent.EXTRA_EMAIL)
                if (recipients != null && recipients.isNotEmpty()) {
                    composeFragmentBuilder.setRecipients(*extras.getStringArray(Intent.EXTRA_EMAIL)!!)
                } else if (data != null) {
                    composeFragmentBuilder.setRecipient(data.toString())
                }
            }
            // On tablets the builder goes to ComposeFragment.show in non-full mode. On phones a
            // full-mode fragment is added to containerId under the same "compose" tag as the
            // existing-message branch.
            if (resourceInteractor.getBoolean(R.bool.isTablet)) {
                composeFragmentBuilder.setFullMode(false)
                ComposeFragment.show(fragmentManager, composeFragmentBuilder)
            } else {
                composeFragmentBuilder.setFullMode(true)
                val fragment = composeFragmentBuilder.create()
                fragmentManager.beginTransaction()
                    .add(containerId, fragment, "compose")
                    .commit()
            }
        }
    }
}
