/*
 * Keeps background mail jobs scheduled with the android-job library. The constructor registers
 * ImapMessagesSyncJobCreator with JobManager and then subscribes to network state. Every emission,
 * whether connected or not, reschedules the periodic jobs through startPeriodicJob.
 */
package com.bravenix.mail.repositories.idle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.bravenix.mail.data.idle.ImapMessagesSyncJobCreator;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ImapMessagesSyncGateway implements IImapMessagesSyncGateway {

    /**
     * Period, in minutes, of the repeating idle_tag job.
     */
    private static final int START_IDLE_MINUTES = 29;
    private static final int SYNC_INTERVAL_M = 15;
    private static final int SYNC_INTERVAL_LEGACY = 5;

    @SuppressLint("CheckResult")
    public ImapMessagesSyncGateway(Context context, INetworkStateGateway networkStateGateway, RxScheduler scheduler) {
        // JobManager has to exist before any JobRequest is scheduled, so this runs before the
        // subscription below.
        JobManager.create(context).addJobCreator(new ImapMessagesSyncJobCreator(context));
        networkStateGateway.getNetworkStateFlowable()
                .subscribeOn(scheduler.getNewThreadScheduler())
                .subscribe((Consumer<Boolean>) isConnectedToNetwork -> startPeriodicJob());
    }

    /**
     * One-off job under the same idle_tag as the periodic one.
     */
    @Override
    public void startIdleJobImmediately() {
        new JobRequest.Builder("idle_tag")
                .startNow()
                .build().schedule();
    }

    @Override
    public void startPeriodicJob() {
        // setUpdateCurrent(true) replaces a pending job with the same tag, so repeated network
        // changes do not stack duplicate jobs.
        new JobRequest.Builder("idle_tag")
                .setPeriodic(TimeUnit.MINUTES.toMillis(START_IDLE_MINUTES))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .build().schedule();

        long syncInterval = SYNC_INTERVAL_M;
        // On API 23 and below the sync job runs every 5 minutes, which first needs the library's
        // smaller-interval switch enabled.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            JobConfig.setAllowSmallerIntervalsForMarshmallow(true);
            syncInterval = SYNC_INTERVAL_LEGACY;
        }
        new JobRequest.Builder("sync_tag")
                .setPeriodic(TimeUnit.MINUTES.toMillis(syncInterval))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .build().schedule();
    }
}
