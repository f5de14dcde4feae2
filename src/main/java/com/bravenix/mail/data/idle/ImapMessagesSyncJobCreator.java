/*
 * Maps job tags to job instances for the scheduling library: IDLE_TAG yields a job that starts the
 * IMAP idle service, and SYNC_TAG yields one that runs a periodic sync, both built from the stored
 * context.
 */
package com.bravenix.mail.data.idle;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.bravenix.mail.data.idle.job.ImapIdleJob;
import com.bravenix.mail.data.idle.job.ImapSyncJob;
import com.bravenix.mail.utils.Log;

public class ImapMessagesSyncJobCreator implements JobCreator {

    public static final String IDLE_TAG = "idle_tag";
    public static final String SYNC_TAG = "sync_tag";

    private Context context;

    public ImapMessagesSyncJobCreator(Context context) {
        this.context = context;
    }

    @Override
    public Job create(String tag) {
        switch (tag) {
            case IDLE_TAG:
                return new ImapIdleJob(context);
            case SYNC_TAG:
                return new ImapSyncJob(context);
            default:
                // An unknown tag is logged, and null tells the library that this creator has no
                // job for it.
                Log.e(String.format("No tag for the job found: %s", tag));
                return null;
        }
    }
}
