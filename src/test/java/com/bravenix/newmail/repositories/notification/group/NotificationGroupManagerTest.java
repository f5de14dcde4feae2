/*
 * Exercises grouped new-message notifications through a Robolectric shadow of the system
 * notification manager. show posts one message for account id 7. It passes a builder for the
 * message and a summary builder that records the list of tickers it was given. Counting posted
 * notifications and checking the recorded lists shows two things: whether removing a group clears
 * the posted notifications, and whether it clears the manager's memory of earlier messages.
 */
package com.bravenix.newmail.repositories.notification.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** New-message notifications of one account form a group; dismissing the group forgets it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationGroupManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each entry is the ticker list one summary was built from, in call order; the last entry
     * reflects the latest group state.
     */
    private final List<List<String>> summaries = new ArrayList<>();

    private NotificationCompat.Builder builder(String title) {
        return new NotificationCompat.Builder(context, "ann@example.com")
                .setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle(title);
    }

    private void show(NotificationGroupManager manager, long uid, String ticker) {
        manager.showEvent(7, uid, ticker, () -> builder(ticker), list -> {
            // Copied, so later changes to the list the manager passed in cannot alter what was
            // recorded.
            summaries.add(new ArrayList<>(list));
            return builder(list.size() + " new messages");
        });
    }

    @Test
    public void dismissedGroupIsRemovedAndStartsAfresh() {
        NotificationGroupManager manager =
                new NotificationGroupManagerV24Impl(NotificationManagerCompat.from(context), "NEW_MESSAGES");
        ShadowNotificationManager shadow =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        show(manager, 100L, "Ann Hi");
        show(manager, 101L, "Ann Again");
        // Two messages plus one summary notification.
        assertEquals(3, shadow.size());

        // The summary's delete intent names the group by the account id as text.
        manager.removeByGroupId("7");
        // Removing the group by its id as text cancels every notification in it, the summary
        // included.
        assertEquals(0, shadow.size());

        // A message after removal starts a new group. Its summary is built from this ticker alone,
        // and one message plus one summary are posted.
        show(manager, 102L, "Bob Yo");
        assertEquals(Collections.singletonList("Bob Yo"), summaries.get(summaries.size() - 1));
        assertEquals(2, shadow.size());
    }
}
