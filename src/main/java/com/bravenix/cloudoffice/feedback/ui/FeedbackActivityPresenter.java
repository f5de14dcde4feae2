/*
 * Drives the feedback screen: it reacts to view events, gathers log, screenshot and document
 * attachments, and hands the assembled FeedbackData to EmailInteractor. Logs and the screenshot
 * arrive through onProvideLogs, onLogsFileReady and onScreenshotFileReady, and each is kept only
 * when the file exists and a content Uri can be made for it. Documents are first listed in
 * attachData and resolved to file paths only at send time. A send goes through onSendButtonPressed
 * or onSendAnywayAlertDialogPressed, then startSendingMail, which either resolves documents
 * asynchronously or calls sendMail directly. All RxJava subscriptions share one
 * CompositeDisposable that onFinish clears.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import com.bravenix.cloudoffice.feedback.Analytics;
import com.bravenix.cloudoffice.feedback.data.DeviceInfo;
import com.bravenix.cloudoffice.feedback.data.FeedbackData;
import com.bravenix.cloudoffice.feedback.util.TextValidator;
import com.bravenix.cloudoffice.feedback.util.ViewUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class FeedbackActivityPresenter {

    /**
     * Target size for the sampled decode of the screenshot thumbnail shown in the view.
     */
    private final static int DECODE_BITMAP_WIDTH = 200;
    private final static int DECODE_BITMAP_HEIGHT = 200;

    private FeedbackActivityView view;

    private String feedbackId;
    private String emailAddress;
    private DeviceInfo deviceInfo;
    private FeedbackData.AppInfo appInfo;

    /**
     * May be FeedbackFilePathProvider.EMPTY, which hasDocumentAttachments checks before any
     * document path lookup.
     */
    private FeedbackFilePathProvider feedbackFilePathProvider;

    /**
     * logsFiles and logsUris grow in step, so the File at index i has its Uri at index i; nothing
     * here clears them, so repeated log deliveries accumulate.
     */
    private List<File> logsFiles = new ArrayList<>();
    private List<Uri> logsUris = new ArrayList<>();

    /**
     * Set together by onScreenshotFileReady, and null until then.
     */
    private Uri screenshotUri;
    private File screenshotFile;

    /**
     * Rebuilt from attachData on each document send; requestDocumentAttachments clears them first
     * so a repeated send does not duplicate entries.
     */
    private List<File> documentFiles = new ArrayList<>();
    private List<Uri> documentUris = new ArrayList<>();
    /**
     * Documents picked by the user, filled by onInitAttachments or onProvideAttachments; only
     * their Uris are kept until send time.
     */
    private final List<FeedbackFileInfo> attachData = new ArrayList<>();

    private TextValidator textValidator;
    private EmailInteractor emailInteractor;
    private UriProviderInteractor uriProviderInteractor;
    private final StorageRepository storageRepository;

    private Analytics analyticsProvider;

    /**
     * Holds every subscription this presenter starts, so onFinish can drop them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    FeedbackActivityPresenter(FeedbackActivityView view,
                              String feedbackId,
                              String emailAddress,
                              DeviceInfo deviceInfo,
                              FeedbackData.AppInfo appInfo,
                              UriProviderInteractor uriProviderInteractor,
                              FeedbackFilePathProvider feedbackFilePathProvider,
                              Analytics analyticsProvider,
                              EmailInteractor emailInteractor,
                              TextValidator textValidator,
                              StorageRepository storageRepository) {

        this.view = view;
        this.feedbackId = feedbackId;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.uriProviderInteractor = uriProviderInteractor;
        this.feedbackFilePathProvider = feedbackFilePathProvider;
        this.analyticsProvider = analyticsProvider;
        this.emailAddress = emailAddress;
        this.emailInteractor = emailInteractor;
        this.textValidator = textValidator;
        this.storageRepository = storageRepository;
    }

    /**
     * Wraps a resolved log path so it passes the same existence and Uri checks as log files that
     * are supplied directly.
     */
    private void addLog(String logFilePath) {
        File log = new File(logFilePath);
        onLogsFileReady(log);
    }

    /**
     * Resolves each entry's Uri to a path via feedbackFilePathProvider; flatMapSingle runs the
     * lookups concurrently, so paths may arrive in a different order than the list.
     */
    private Observable<String> getFilePaths(List<FeedbackFileInfo> list) {
        return Observable.fromIterable(list)
                .map(FeedbackFileInfo::getFileUri)
                .flatMapSingle(feedbackFilePathProvider::getFilePathObservable);
    }

    /**
     * Document resolution is skipped when nothing is attached or when the provider is the EMPTY
     * one.
     */
    private boolean hasDocumentAttachments() {
        return !attachData.isEmpty()
                && feedbackFilePathProvider != FeedbackFilePathProvider.EMPTY;
    }

    /**
     * A path whose file is missing, or for which no Uri can be produced, is dropped, which keeps
     * documentFiles and documentUris the same length.
     */
    private void onDocumentFileReady(String docFilePath) {
        File docFile = new File(docFilePath);
        if (docFile.exists()) {
            Uri uri = uriProviderInteractor.provideUriForFile(docFile);
            if (uri != null) {
                documentFiles.add(docFile);
                documentUris.add(uri);
            }
        }
    }

    /**
     * Progress is hidden on both completion and error, but mail is sent only on completion.
     */
    private void requestDocumentAttachments(String content, int checkedBoxes) {
        view.showProgress(true);
        documentFiles.clear();
        documentUris.clear();

        // ignoreElements turns the stream into a Completable because onDocumentFileReady consumes
        // each path as a side effect.
        Completable attachmentsCompletable = getFilePaths(attachData)
                .doOnNext(this::onDocumentFileReady)
                .ignoreElements();

        compositeDisposable.add(
                attachmentsCompletable.doOnComplete(() -> {
                            view.showProgress(false);
                            sendMail(content, checkedBoxes);
                        })
                        .subscribe(() -> {
                        }, error -> view.showProgress(false))
        );

    }

    private void sendMail(String content, int checkedBoxes) {
        // Checked first, so nothing is assembled or tracked when emailInteractor reports that it
        // cannot send.
        if (!emailInteractor.canSendMail()) {
            view.showNoMailClientMessage();
            return;
        }

        List<Uri> fileUriList = new ArrayList<>();
        List<File> fileList = new ArrayList<>();

        // Bit flags of the checked attachment options
        boolean attachLogs = (checkedBoxes & 1) != 0;
        // Example: checkedBoxes 5 (binary 0101) selects logs and the screenshot only, so device
        // info becomes null and documents are left out.
        boolean attachDeviceInfo = (checkedBoxes & 2) != 0;
        boolean attachScreenshots = (checkedBoxes & 4) != 0;
        boolean attachDocuments = (checkedBoxes & 8) != 0;

        // Attachments are appended as logs, then screenshot, then documents, with Uris and Files
        // kept at matching indexes.
        if (attachLogs) {
            fileUriList.addAll(logsUris);
            fileList.addAll(logsFiles);
        }
        if (attachScreenshots) {
            fileUriList.add(screenshotUri);
            fileList.add(screenshotFile);
        }
        if (attachDocuments) {
            fileUriList.addAll(documentUris);
            fileList.addAll(documentFiles);
        }

        // Device info is passed only when its bit is set; the feedback ID, app info and content
        // are always included.
        FeedbackData mailData =
                new FeedbackData(feedbackId,
                        (attachDeviceInfo ? deviceInfo : null),
                        appInfo, content, fileUriList, fileList);

        // The view is closed and the send is tracked before the mail is handed off.
        view.closeView();
        analyticsProvider.track("send_feedback_send");
        emailInteractor.sendFeedbackMail(mailData, emailAddress);
    }

    private void startSendingMail(String content, int checkedBoxes) {

        // Documents need asynchronous path resolution first; without them the mail is sent
        // synchronously.
        if (hasDocumentAttachments()) {
            requestDocumentAttachments(content, checkedBoxes);
        } else {
            sendMail(content, checkedBoxes);
        }
    }

    private FeedbackFileInfo toFeedbackFileInfo(FileMetaData metaData) {
        // Parses the repository's uri string into a Uri and keeps the display name and size.
        return new FeedbackFileInfo(Uri.parse(metaData.getUri()), metaData.getDisplayName(), metaData.getSize());
    }

    Observable<FeedbackFileInfo> getMetadataForFile(String[] uris) {
        // Looks up metadata for each uri string concurrently; one failing lookup errors the whole
        // stream, and results may arrive out of input order.
        return Observable.fromArray(uris)
                .flatMapSingle(uri ->
                        storageRepository.metaData(uri).map(this::toFeedbackFileInfo));
    }

    void onAttachCheckboxClicked(boolean isChecked) {
        view.showAttachPanel(isChecked);
    }

    void onAttachScreenshotChecked(boolean isChecked) {
        view.showPreviewScreenshot(isChecked);
    }

    void onBackPressed() {
        analyticsProvider.track("send_feedback_cancel");
        view.closeView();
    }

    void onFinish() {
        // clear disposes current subscriptions but leaves the container usable, so new ones can
        // still be added afterwards.
        compositeDisposable.clear();
    }

    /**
     * @deprecated Use {@link #onProvideAttachments} instead
     */
    @Deprecated
    void onInitAttachments(Parcelable[] result) {
        // An empty array hides the attach layout and returns early; items that are not
        // FeedbackFileInfo are skipped.
        boolean hasResultData = result.length > 0;
        view.showAttachLayout(hasResultData);

        if (!hasResultData) return;

        for (Parcelable parcelableItem : result) {
            if (parcelableItem instanceof FeedbackFileInfo) {
                FeedbackFileInfo item = (FeedbackFileInfo) parcelableItem;
                view.attachDocumentView(item);
                attachData.add(item);
            }
        }
    }

    void onLogsFileReady(File logFile) {
        // A log is kept only if the file exists and provideUriForFile returns non-null, which the
        // interface allows when no FileProvider is available.
        if (logFile.exists()) {
            Uri uri = uriProviderInteractor.provideUriForFile(logFile);
            if (uri != null) {
                logsFiles.add(logFile);
                logsUris.add(uri);
            }
        }
    }

    void onNoContentDialogBackPressed() {
        view.setFocusOnTextField();
    }

    void onProvideAttachments(String[] result) {
        // The layout is toggled before metadata arrives; errors are swallowed, so documents that
        // loaded before a failure stay attached while the rest are lost.
        boolean hasResultData = result.length > 0;

        view.showAttachLayout(hasResultData);

        compositeDisposable.add(
                getMetadataForFile(result)
                        .doOnNext(view::attachDocumentView)
                        .doOnNext(attachData::add)
                        .toList()
                        .subscribe((Consumer<List<FeedbackFileInfo>>) list -> {
                        }, error -> {
                        })
        );
    }

    void onProvideLogs(String[] result) {
        // Each uri gets its own stream with onErrorResumeNext, so a failed metadata or path lookup
        // drops only that log; three uris with one failure still add two logs.
        compositeDisposable.add(
                Observable.fromArray(result)
                        .flatMap(uri -> getMetadataForFile(new String[]{uri})
                                .toList()
                                .flatMapObservable(this::getFilePaths)
                                .onErrorResumeNext(Observable.<String>empty()))
                        .doOnNext(this::addLog)
                        .subscribe(logFilePath -> {
                        }, error -> {
                        })
        );
    }

    void onScreenshotClicked() {
        // Does nothing until a screenshot has been accepted.
        if (screenshotFile != null) {
            view.showScreenshotPreviewDialog(screenshotFile);
        }
    }

    void onScreenshotFileChanged() {
        // Redraws the thumbnail from disk; it is skipped if the file has been removed since it was
        // accepted.
        if (screenshotFile != null && screenshotFile.exists()) {
            Bitmap bitmap = ViewUtils.decodeSampledBitmapFromFilePath(
                    screenshotFile.getAbsolutePath(), DECODE_BITMAP_WIDTH, DECODE_BITMAP_HEIGHT);
            view.showScreenshot(bitmap);
        }
    }

    void onScreenshotFileReady(File screenshotFile) {
        // The parameter shadows the field; the field and screenshotUri change only when both
        // checks pass, otherwise the previous screenshot stays.
        if (screenshotFile.exists()) {
            Uri uri = uriProviderInteractor.provideUriForFile(screenshotFile);
            if (uri != null) {
                this.screenshotFile = screenshotFile;
                this.screenshotUri = uri;
                onScreenshotFileChanged();
            }
        }
    }

    void onSendAnywayAlertDialogPressed(int checkedBoxes) {
        // Bypasses the empty-text check and sends with empty content.
        startSendingMail("", checkedBoxes);
    }

    void onSendButtonPressed(String content, int checkedBoxes) {
        // Empty content, as judged by textValidator, shows the no-message alert instead of
        // sending.
        if (textValidator.isEmpty(content)) {
            view.showNoMessageAlertDialog();
        } else {
            startSendingMail(content, checkedBoxes);
        }
    }
}
