/*
 * Job that runs the periodic sync through the injected SyncInteractor and logs how long it took.
 * onRunJob subscribes and returns straight away, keeping the subscription so that onCancel and
 * onReschedule can dispose of it.
 */
package com.bravenix.mail.data.idle.job;

import android.app.Application;
import android.app.Service;
import android.content.Context;

import com.evernote.android.job.Job;
import com.bravenix.mail.di.AppComponentRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.newmail.domain.sync.SyncInteractor;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ImapSyncJob extends Job {

    private Disposable disposable;
    @Inject
    SyncInteractor syncInteractor;
    private long startTime = 0;

    public ImapSyncJob(Context context) {
        // A Service context is unwrapped to its Application; any other context must itself be an
        // Application, because it is cast directly.
        Application app;
        if (context instanceof Service) {
            app = ((Service) context).getApplication();

        } else {
            app = (Application) context;
        }
        AppComponentRepository appComponentRepository = app instanceof AppComponentRepository ?
                ((AppComponentRepository) app) : null;
        if (appComponentRepository != null)
            appComponentRepository.getAppComponent().inject(this);
    }

    @Override
    protected void onCancel() {
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
            Log.w("SYNC onCancel while sync is processed");
        }
    }

    @Override
    protected void onReschedule(int newJobId) {
        if (!disposable.isDisposed()) {
            disposable.dispose();
            Log.w("SYNC onReschedule while sync is processed");
        }
    }

    @Override
    protected Result onRunJob(Params params) {
        Log.d("SYNC Started a job");
        // The start time is kept in a field so the completion callback, which may run later,
        // measures from the start of this run.
        startTime = System.nanoTime();
        Log.d("SYNC Get new messages");
        disposable = syncInteractor.startSyncByPeriodicJob()
                .subscribe(() ->  Log.d("SYNC Ending a job after "
                                + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime) + " ms")
                        , Log::e);

        // SUCCESS is returned as soon as the subscription is made, so sync errors only reach Log.e
        // and never change the job result.
        return Result.SUCCESS;
    }
}
