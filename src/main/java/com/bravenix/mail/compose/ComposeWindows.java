/*
 * Opens the compose screen in one of two forms, chosen by the boolean resource R.bool.isTablet. On
 * tablets a ComposeFragment is shown from a ComposeFragmentBuilder; otherwise ComposeActivity is
 * started with an Intent whose string-keyed extras carry the same inputs. The public
 * openNewCompose and openCustomCompose entry points make that choice, and their phone branches
 * call the package-private openNewComposeActivity overloads. When a stored message is involved,
 * attachment data is read from DBAttachmentRepository on the IO scheduler, and the screen opens
 * only after the result arrives on the main thread.
 */
package com.bravenix.mail.compose;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.compose.activity.view.ComposeActivity;
import com.bravenix.mail.compose.view.ComposeFragment;
import com.bravenix.mail.compose.view.ComposeFragmentBuilder;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

public class ComposeWindows {
    /**
     * Shared-element name passed to ActivityOptions.makeSceneTransitionAnimation; the transition
     * pairs the button only with a view in the started screen that carries this same name.
     */
    private final static String FAB_TRANSITION_NAME = "FAB";

    /**
     * On tablets the raw mailto string goes to the builder unparsed, while on phones it is parsed
     * here. MailTo.parse throws ParseException when the string is not a mailto: URI, so a bad
     * value fails on phones before any screen opens.
     */
    public static void openCustomCompose(final FragmentActivity activity, final int composeMode,
                                         final String mailToUri) {
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            ComposeFragmentBuilder composeFragmentBuilder =
                    new ComposeFragmentBuilder(composeMode).setMailToUri(mailToUri);
            ComposeFragment.show(activity.getSupportFragmentManager(), composeFragmentBuilder);
        } else {
            final Intent newComposeIntent = new Intent(activity.getApplicationContext(),
                    ComposeActivity.class);

            MailTo mailTo = MailTo.parse(mailToUri);

            newComposeIntent.setAction(Intent.ACTION_SENDTO);
            newComposeIntent.setData(Uri.parse(mailToUri));
            newComposeIntent.putExtra(Intent.EXTRA_EMAIL, mailTo.getTo());
            newComposeIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            newComposeIntent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            newComposeIntent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
            // MailTo has no bcc accessor, so bcc is looked up in the header map; without a bcc
            // header the lookup gives null and the extra is stored as null.
            newComposeIntent.putExtra(Intent.EXTRA_BCC, mailTo.getHeaders().get("bcc"));

            newComposeIntent.putExtra("ARG_MODE", composeMode);

            activity.startActivity(newComposeIntent);
        }
    }

    /**
     * Both branches use the fixed mode value 10. On tablets fab is not used.
     */
    public static void openNewCompose(final FragmentActivity activity, final String recipient,
                                      final View fab) {
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            ComposeFragmentBuilder composeFragmentBuilder = new ComposeFragmentBuilder(
                    10).setRecipient(recipient);
            ComposeFragment.show(activity.getSupportFragmentManager(), composeFragmentBuilder);
        } else {
            openNewComposeActivity(activity, recipient, fab);
        }
    }

    /**
     * recipient and fab may each be null: a null recipient leaves out the RECIPIENT extra, and a
     * null fab starts the activity without a scene transition.
     */
    static void openNewComposeActivity(Activity activity, String recipient, View fab) {
        final Intent newComposeIntent = new Intent(activity.getApplicationContext(),
                ComposeActivity.class);
        newComposeIntent.putExtra("ARG_MODE", 10);
        if (recipient != null) {
            newComposeIntent.putExtra("RECIPIENT", recipient);
        }

        if (fab != null) {
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(activity,
                    fab, FAB_TRANSITION_NAME).toBundle();

            ContextCompat.startActivity(activity, newComposeIntent, bundle);
        } else {
            activity.startActivity(newComposeIntent);
        }
    }

    /**
     * Unlike the recipient overload, this one does not start the activity at once. It fills the
     * mode and message ids first and launches only inside the subscribe callback, after
     * allAttachesId(messageId) delivers on the main thread. Its parameter order is folderId,
     * messageId, messageUid, unlike the public id-based openCustomCompose.
     */
    static void openNewComposeActivity(Activity activity, final int composeMode,
                                       final long folderId, final long messageId,
                                       final long messageUid, View fab) {
        final Intent newComposeIntent = new Intent(activity.getApplicationContext(),
                ComposeActivity.class);

        newComposeIntent.putExtra("ARG_MODE", composeMode);
        newComposeIntent.putExtra("ARG_MESSAGE_UID", messageUid);
        newComposeIntent.putExtra("ARG_MESSAGE_ID", messageId);
        newComposeIntent.putExtra("ARG_FOLDER_ID", folderId);

        RxScheduler rx2Scheduler = App.getInstance().getAppComponent().getRx2Scheduler();
        App.getInstance().getAppComponent()
                .getDBAttachmentRepository()
                .allAttachesId(messageId)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(attachments -> {
                    // A null result only leaves out ATTACHMENTS_EXTRA; the activity is still
                    // started.
                    if (attachments != null) {
                        newComposeIntent.putExtra("ATTACHMENTS_EXTRA", attachments);
                    }
                    if (fab != null) {
                        Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(activity,
                                fab, FAB_TRANSITION_NAME).toBundle();

                        ContextCompat.startActivity(activity, newComposeIntent, bundle);
                    } else {
                        activity.startActivity(newComposeIntent);
                    }
                });
    }

    /**
     * On tablets, zipWith waits for a result from both the attachment and the inline source.
     * ListMerger.MERGER then appends the inline list onto the attachment list in place, so records
     * lists attachments first and inlines after. The fragment is shown only once that pair exists.
     */
    public static void openCustomCompose(final FragmentActivity activity, final int composeMode,
                                         final long messageId, final long messageUid,
                                         final long folderId) {
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            RxScheduler rx2Scheduler = App.getInstance().getAppComponent().getRx2Scheduler();
            DBAttachmentRepository dbAttachmentRepository = App.getInstance().getAppComponent()
                .getDBAttachmentRepository();

            dbAttachmentRepository.attachments(messageId)
                    .zipWith(dbAttachmentRepository.inlinesObservable(messageId), ListMerger.MERGER)
                    .subscribeOn(rx2Scheduler.getIOScheduler())
                    .observeOn(rx2Scheduler.getMainThreadScheduler())
                    .subscribe(records -> {
                        ComposeFragmentBuilder composeFragmentBuilder = new ComposeFragmentBuilder(
                                composeMode)
                                .setMessageUid(messageUid)
                                .setMessageId(messageId)
                                .setFolderId(folderId)
                                .setAttachments(records);
                        ComposeFragment.show(activity.getSupportFragmentManager(),
                                composeFragmentBuilder);
                    });
        } else {
            // fab is passed as null, so no scene transition runs, and the ids are reordered to
            // match the overload's folderId, messageId, messageUid order.
            openNewComposeActivity(activity, composeMode, folderId, messageId, messageUid, null);
        }
    }

    /**
     * message must be non-null; its id, uid and folder id are forwarded to the id-based overload.
     */
    public static void openCustomCompose(final FragmentActivity activity, final int composeMode,
                                         ShortMessage message) {
        openCustomCompose(activity, composeMode, message.getId(), message.getUid(),
                message.getFolderId());
    }
}
