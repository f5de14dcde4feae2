/*
 * Subscribes to the shared download status stream, keeps only the events for one attachment, and
 * turns them into view calls on the main thread until the first non-progress event. A completed
 * download starts a second subscription that builds the opening intent on the IO scheduler. Both
 * subscriptions live in one composite that detachView clears.
 */
package com.bravenix.newmail.presentation.presenter.common;

import com.bravenix.cloudoffice.storage.android.ParcelableDownloadProgress;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.cloudoffice.storage.model.DownloadStatus;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractor;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows the download progress of the attachment with the given id. On COMPLETE the intent that
 * opens the stored file is handed to the view; on CANCEL, or when no intent can be made, the view
 * closes.
 */
public class AttachemntProgressPresenter implements ProgressPresenter {

    private final RxScheduler rxScheduler;
    private final DownloadAttachmentInteractor downloadAttachmentInteractor;
    private final StatusReceiver downloadStatusReceiver;
    /**
     * Holds both subscriptions; clear() disposes them but leaves the composite usable for the next
     * attachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AttachemntProgressPresenter(RxScheduler rxScheduler,
                                       DownloadAttachmentInteractor downloadAttachmentInteractor,
                                       StatusReceiver downloadStatusReceiver) {
        this.rxScheduler = rxScheduler;
        this.downloadAttachmentInteractor = downloadAttachmentInteractor;
        this.downloadStatusReceiver = downloadStatusReceiver;
    }

    @Override
    public void attachView(ProgressView view, int attachmentId) {
        // takeUntil passes the first non-PROGRESS event downstream and then completes, so that
        // final status is still handled below and later events for the same id are not. Errors on
        // this stream are only logged and leave the view open.
        disposables.add(downloadStatusReceiver.downloadProgress()
                .filter(progress -> progress.getId() == attachmentId)
                .takeUntil((ParcelableDownloadProgress progress) -> progress.getDownloadStatus() != DownloadStatus.PROGRESS)
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe(progress -> {
                    if (progress.getDownloadStatus() == DownloadStatus.PROGRESS) {
                        view.showProgress(progress.getDownloadProgress());
                    } else if (progress.getDownloadStatus() == DownloadStatus.CANCEL) {
                        view.close();
                    } else {
                        // Any status other than PROGRESS and CANCEL, such as COMPLETE, opens the
                        // attachment.
                        open(view, attachmentId);
                    }
                }, Log::e));
    }

    private void open(ProgressView view, int attachmentId) {
        // An error is logged and closes the view; completion of the source also closes it.
        disposables.add(downloadAttachmentInteractor.getIntentForAttachment(attachmentId)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe(view::openAttachment, e -> {
                    Log.e(e);
                    view.close();
                }, view::close));
    }

    @Override
    public void detachView() {
        disposables.clear();
    }
}
