/*
 * Job that starts ImapIdleService when run and reports success at once, without waiting for the
 * service to do any work.
 */
package com.bravenix.mail.data.idle.job;

import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.bravenix.mail.data.idle.service.ImapIdleService;

public class ImapIdleJob extends Job {

    private final Context context;

    public ImapIdleJob(Context context) {
        this.context = context;
    }

    @Override
    protected Result onRunJob(Params params) {
        context.startService(new Intent(context, ImapIdleService.class));
        return Result.SUCCESS;
    }
}
