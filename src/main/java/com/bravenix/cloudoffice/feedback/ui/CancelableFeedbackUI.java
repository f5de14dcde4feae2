/*
 * Base for feedback screens that holds the current Activity weakly and, on launch, gathers
 * attachments from it before calling the subclass's launchUi. An activity that provides attachment
 * URIs has its docs and logs fetched together on the io scheduler. One that provides file info has
 * its stream collected. Otherwise launchUi runs at once with no attachments. Every launch
 * subscription joins one CompositeDisposable, so clear cancels pending launches and drops the
 * activity.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.app.Activity;
import android.net.Uri;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

abstract class CancelableFeedbackUI implements FeedbackUI {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Starts empty, so launch does nothing until updateOwnerActivity supplies an activity. The
     * weak reference lets a destroyed activity be collected.
     */
    private WeakReference<Activity> activeActivityRef = new WeakReference<>(null);

    private Activity activeActivity() {
        return activeActivityRef.get();
    }

    @Override
    public void clear() {
        // CompositeDisposable.clear disposes pending launches but stays usable for later ones.
        compositeDisposable.clear();
        activeActivityRef.clear();
    }

    @Override
    public void launch(int customAttachmentName) {
        final Activity activity = activeActivity();
        // No activity, or one already collected, means no launch.
        if (activity == null) {
            return;
        }

        final List<FeedbackFileInfo> feedbackFileInfo = new ArrayList<>();

        // Fallback when the activity offers no provider. It runs launchUi on the subscribing
        // thread with no logs, docs or file info.
        Completable launchFeedbackUi =
            Completable.fromAction(() -> {
                launchUi(activity, null, null, customAttachmentName);
            });

            // The URI provider is checked first, so an activity implementing both interfaces takes
            // this branch. zipWith waits for both results, and if either fails, launchUi is
            // skipped.
            if (activity instanceof FeedbackAttachmentsUriProvider) {
                // We should call getter in background
                FeedbackAttachmentsUriProvider provider = (FeedbackAttachmentsUriProvider) activity;
                launchFeedbackUi =
                    provider.provideDocsUri()
                        .zipWith(provider.provideLogsUri(), DocsWithLogs::new)
                        // Call providers in background
                        .subscribeOn(Schedulers.io())
                        // Call launch Feedback UI on main thread
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(docsWithLogs -> {
                            launchUi(activity, docsWithLogs.getLogs(), docsWithLogs.getDocs(),
                                customAttachmentName);
                        })
                        .ignoreElement();
            } else if (activity instanceof FeedbackFileInfoProvider) {
                // Each emitted item is added to the local list on the main thread. launchUi runs
                // only after completion, with the whole list as the varargs array. An error skips
                // it.
                launchFeedbackUi = ((FeedbackFileInfoProvider) activity).getFeedbackFileInfo()
                    // Call providers in background
                    .subscribeOn(Schedulers.io())
                    // Call launch Feedback UI on main thread
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(feedbackFileInfo::add)
                    .doOnComplete(()-> {
                        launchUi(activity, null, null, customAttachmentName,
                            feedbackFileInfo.toArray(new FeedbackFileInfo[feedbackFileInfo.size()]));
                    })
                    .ignoreElements();
            }

            // Subscribing starts the work. Tracking the Disposable lets clear cancel a launch
            // still waiting on providers.
            compositeDisposable.add(launchFeedbackUi.subscribe());
    }

    @Override
    public void updateOwnerActivity(Activity activity) {
        // Replaces the reference rather than updating it. Passing null makes later launches return
        // early.
        this.activeActivityRef = new WeakReference<>(activity);
    }

    protected abstract void launchUi(Activity ownerActivity, Uri[] logs, Uri[] docs,
                                     int customAttachmentName, FeedbackFileInfo... files);

    /**
     * Pairs the zipped arrays. Constructor order is docs then logs, matching the zipWith call,
     * whose receiver gives docs.
     */
    private static class DocsWithLogs {
        private final Uri[] docs;
        private final Uri[] logs;

        DocsWithLogs(Uri[] docs, Uri[] logs) {
            this.docs = docs;
            this.logs = logs;
        }

        Uri[] getDocs() {
            return docs;
        }

        Uri[] getLogs() {
            return logs;
        }
    }
}
