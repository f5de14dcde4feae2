/*
 * Drives a mail viewer screen. It loads a message together with its inline-image map and the first
 * attachment list. A plain message is shown straight away; an encrypted one goes through
 * certificate lookup, a PIN prompt and decryption, and a signed one gets a signature check. Work
 * runs in RxJava chains that do I/O on a background scheduler and deliver results to the attached
 * view on the main thread. The load and decrypt paths set shared state (encryptedContent,
 * signedContent, decryptionError, isMessageEncrypted) that button and attachment handlers read
 * later. onAttach must precede showMessage, and onDetach ends the session and triggers cleanup of
 * decrypted files.
 */
package com.bravenix.mail.viewer.domain.presenter;

import android.content.Intent;

import com.bravenix.cloudoffice.storage.android.ParcelableDownloadConfig;
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadRequest;
import com.bravenix.cloudoffice.storage.android.StorageIntent;
import com.bravenix.cloudoffice.storage.attachments.Mime;
import com.bravenix.cloudoffice.storage.model.DownloadStatus;
import com.bravenix.crypto.SignValidityResult;
import com.bravenix.crypto.model.CertificateEntry;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.R;
import com.bravenix.mail.adapter.AttachmentViewHolder;
import com.bravenix.mail.calendar.CalendarEventData;
import com.bravenix.mail.calendar.ResponseType;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.InlineAttachmentUri;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.compose.view.CryptoStatusView;
import com.bravenix.mail.core.compose.MessageTransportInteractor;
import com.bravenix.mail.domain.message.CheckSignInteractor;
import com.bravenix.mail.domain.message.DecryptMessageInteractor;
import com.bravenix.mail.domain.message.DecryptionErrorMapper;
import com.bravenix.mail.domain.message.MailDecryptMessageInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.MessageReference;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.newmail.models.attachment.AttachmentIntent;
import com.bravenix.newmail.presentation.model.event.EventUI;
import com.bravenix.remote.models.Attachment;
import com.bravenix.remote.models.EventResponseType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.mail.Flags;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

public class MailViewerPresenter {
    /**
     * Bit flags combined with OR for setReplyButtonsEnabled. For example, accepting sends 2 | 4 =
     * 6, which leaves decline and tentative enabled and accept disabled, and enableAllButtons
     * sends 8 | 4 | 2 = 14.
     */
    public static final int ACCEPT_BUTTON_ENABLED = 8;
    public static final int TENTATIVE_BUTTON_ENABLED = 4;
    public static final int DECLINE_BUTTON_ENABLED = 2;
    private IMailViewerContract.IMessageInteractor messageInteractor;
    private final IMailViewerContract.IAnalyticsInteractor analyticsInteractor;
    private final AttachmentInteractor attachmentInteractor;
    private final IMailViewerContract.CalendarInteractor calendarInteractor;
    /**
     * Starts as STUB and is put back to it in onDetach, so view calls made before attach or after
     * detach go to that object rather than to null or to a gone screen.
     */
    private IMailViewerContract.IMailViewerView view = IMailViewerContract.IMailViewerView.STUB;

    private IDBMessageRepository dbMessageRepository;
    private RxScheduler rxScheduler;
    private final IComposeContractor.IAccountComposeInteractor accountComposeInteractor;
    private final MessageTransport transport;
    private final IDBFolderRepository folderRepository;
    private final DecryptMessageInteractor decryptMessageInteractor;
    private final CheckSignInteractor checkSignInteractor;
    private final ContentTypeValidator contentTypeValidator;
    /**
     * Last refused lookup or failed decryption result. While it is null, the decrypting-error
     * button restarts the certificate search instead of showing a dialog.
     */
    private DecryptMessageInteractor.DecryptionResult decryptionError;
    /**
     * Holds most subscriptions so onDetach can cancel them together. The decryption chain in
     * decrypt is not added here, so it outlives onDetach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final StorageIntent storageIntent;

    private ProvideMessageIntearctor provideMessageIntearctor;
    /**
     * Holds the latest list from onAttachmentsLoaded. Being a BehaviorSubject, it replays that
     * list, so showMessage's zip on firstElement completes whether the list arrives before or
     * after the message.
     */
    private final BehaviorSubject<List<StructureRecord>> attachments = BehaviorSubject.create();
    /**
     * Emits once per onDetach. decrypt subscribes to its first element to know when to delete
     * decrypted attachment files; a PublishSubject does not replay, so only subscribers present at
     * detach time see it.
     */
    private final PublishSubject<Unit> onDetach = PublishSubject.create();
    private INetworkStateGateway networkStateGateway;
    /**
     * Set by showMessage when the loaded message is encrypted. onPasswordEntered, the certificate
     * search and the error button read it later.
     */
    private ContentAndAttachments encryptedContent = null;
    /**
     * Set only for signed messages that are not encrypted; checkSignature does nothing while it is
     * null.
     */
    private ContentAndAttachments signedContent = null;

    /**
     * Expanded state of the attachments panel; it is re-sent to the view whenever attachments load
     * or the expander toggles.
     */
    private boolean isAttachesOpen = false;
    /**
     * Becomes true once decrypt starts. Attachment handling then switches from the download path
     * to opening the decrypted local URI.
     */
    private boolean isMessageEncrypted = false;

    @Inject
    public MailViewerPresenter(IMailViewerContract.IMessageInteractor messageInteractor,
                               IMailViewerContract.IAnalyticsInteractor analyticsInteractor,
                               IMailViewerContract.CalendarInteractor calendarInteractor,
                               INetworkStateGateway networkStateGateway,
                               IDBMessageRepository dbMessageRepository,
                               AttachmentInteractor attachmentInteractor,
                               RxScheduler rxScheduler,
                               IComposeContractor.IAccountComposeInteractor accountComposeInteractor,
                               ProvideMessageIntearctor provideMessageIntearctor,
                               IDBFolderRepository folderRepository,
                               MessageTransport transport,
                               DecryptMessageInteractor decryptMessageInteractor,
                               CheckSignInteractor checkSignInteractor,
                               StorageIntent storageIntent,
                               ContentTypeValidator contentTypeValidator) {
        this.messageInteractor = messageInteractor;
        this.analyticsInteractor = analyticsInteractor;
        this.attachmentInteractor = attachmentInteractor;
        this.calendarInteractor = calendarInteractor;
        this.dbMessageRepository = dbMessageRepository;
        this.rxScheduler = rxScheduler;
        this.accountComposeInteractor = accountComposeInteractor;
        this.provideMessageIntearctor = provideMessageIntearctor;
        this.networkStateGateway = networkStateGateway;
        this.transport = transport;
        this.folderRepository = folderRepository;
        this.decryptMessageInteractor = decryptMessageInteractor;
        this.checkSignInteractor = checkSignInteractor;
        this.storageIntent = storageIntent;
        this.contentTypeValidator = contentTypeValidator;
    }

    public void onAttach(IMailViewerContract.IMailViewerView detailsView,
                         long msgId) {
        this.view = detailsView;
    }

    public void onDetach() {
        // The stub is swapped in first so callbacks fired while disposing cannot reach the
        // departing screen. After dispose(), any disposable later added to this
        // CompositeDisposable is disposed at once.
        this.view = IMailViewerContract.IMailViewerView.STUB;
        disposables.dispose();
        // Comes after dispose on purpose: the decryption cleanup chain is not in disposables, so
        // it still receives this signal and deletes the decrypted attachments.
        onDetach.onNext(Unit.INSTANCE);
    }

    public void loadAttach(AttachmentViewHolder.AttachmentViewModel attachment, boolean autodownload) {
        // Plain messages hand the view a download request built from the record's message id and
        // record id, both as strings. Decrypted messages already have the attachment at a local
        // URI, so an open intent is built directly.
        if (!isMessageEncrypted) {
            StructureRecord record = attachment.getAttachment();
            view.startLoadingAttachment(new ParcelableDownloadRequest(
                    String.valueOf(record.getMessageId()),
                    record.getId(),
                    autodownload,
                    new ParcelableDownloadConfig(String.valueOf(record.getId()),
                            record.getName(), record.getMimeType(), (int) record.getSize())));
        } else {
            // The MIME type is cut at the first ';' to drop parameters; for example "text/plain;
            // charset=utf-8" becomes "text/plain".
            Intent intent = storageIntent.intent(
                    attachment.getAttachment().getName(),
                    attachment.getAttachment().getUri(),
                    new Mime(attachment.getAttachment().getUri(),
                            StringsKt.substringBefore(attachment.getAttachment().getMimeType(), ";", "")));
            view.attachmentLoaded(new AttachmentIntent(intent));
        }
    }

    public void onPasswordEntered(CertificateEntry certificateEntry, String password) {
        // Does nothing if no encrypted message was loaded, because there is nothing to decrypt.
        if (encryptedContent != null) {
            decrypt(encryptedContent, certificateEntry, password);
        }
    }

    public void onMessageMovedToSpam(Account account, FullMessage fullMessage) {
        // andThen runs the local delete only after the server move completes. The analytics event
        // fires before the view closes, and on any error the screen stays open and the error is
        // only printed.
        Disposable disposableSpam = messageInteractor.moveMessageToSpam(fullMessage)
                .andThen(dbMessageRepository.delete(fullMessage))
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .doOnComplete(() -> analyticsInteractor.sendMessageMovedToSpamEvent(account))
                .subscribe(() -> view.close(),
                        Throwable::printStackTrace);
        disposables.add(disposableSpam);
    }

    public void onMessageDeleted(FullMessage fullMessage) {
        // Closes the screen only on success; failures are logged and the view stays as it is.
        disposables.add(messageInteractor.deleteMessage(fullMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() ->
                        view.close(), Log::e));
    }

    public void onMessageMarked(FullMessage fullMessage, boolean isMarked) {
        // A null message is ignored. The result of markMessage is not observed here.
        if (fullMessage == null) return;
        messageInteractor.markMessage(fullMessage, isMarked);
    }

    public void onAttachmentItemClick(AttachmentViewHolder.AttachmentViewModel attachment) {
        if (!isMessageEncrypted) {
            // Only plain messages show the open-progress dialog; decrypted attachments open
            // through loadAttach without a download.
            view.showOpenProgressDialog(attachment.getAttachment().getId());
        }
    }

    public void onAttachmentsLoaded(List<StructureRecord> structures) {
        // Feeding the subject lets a pending showMessage zip complete.
        attachments.onNext(structures);
        view.setAttachmentsState(isAttachesOpen);
    }

    public void onAttachmentsExpanderClicked() {
        // Flips the panel state and pushes the new value straight to the view.
        isAttachesOpen = !isAttachesOpen;
        view.setAttachmentsState(isAttachesOpen);
    }

    public void onAcceptButtonClicked(FullMessage fullMessage, String type) {
        // The chosen button is disabled while the reply is sent. replyEventAndDelete re-enables
        // all three buttons on completion or failure.
        replyEventAndDelete(fullMessage, ResponseType.ACCEPTED);
        view.setReplyButtonsEnabled(DECLINE_BUTTON_ENABLED | TENTATIVE_BUTTON_ENABLED);
    }

    public void onTentativeButtonClicked(FullMessage fullMessage, String type) {
        replyEventAndDelete(fullMessage, ResponseType.TENTATIVE);
        view.setReplyButtonsEnabled(DECLINE_BUTTON_ENABLED | ACCEPT_BUTTON_ENABLED);
    }

    public void onDeclinedButtonClicked(FullMessage fullMessage, String type) {
        replyEventAndDelete(fullMessage, ResponseType.DECLINED);
        view.setReplyButtonsEnabled(TENTATIVE_BUTTON_ENABLED | ACCEPT_BUTTON_ENABLED);
    }

    public void onContactExpanderButtonClicked(boolean isContactsShowed) {
        if (isContactsShowed) {
            view.showHiddenContacts();
        } else {
            view.hideContacts();
        }
    }

    public void onDecryptingErrorButtonClicked() {
        // Maps the stored result to a dialog. InvalidCertificate shares the no-certificates
        // dialog, null restarts the search, and any other stored result type does nothing here.
        if (decryptionError instanceof DecryptMessageInteractor.DecryptionResult.InvalidLicense) {
            view.showInvalidLicenseDialog();
        } else if (decryptionError instanceof DecryptMessageInteractor.DecryptionResult.NoCertificates) {
            view.showNoCertificatesDialog();
        } else if (decryptionError instanceof DecryptMessageInteractor.DecryptionResult.InvalidCertificate) {
            view.showNoCertificatesDialog();
        } else if (decryptionError == null) {
            startToSearchSuitableCertificate();
        }
    }

    public void parseCalendar(MessageContent messageContent, FullMessage message) {
        // An empty calendar text leaves the Maybe empty, so no event is shown.
        // getCalendarEventData switches schedulers itself, so showEvent runs on the main thread.
        disposables.add(Maybe.just(messageContent.getTextCalendar())
                .filter(s -> !s.isEmpty())
                .flatMap(s -> getCalendarEventData(s, message).map(EventUI::new).toMaybe()).subscribe(
                        eventUI -> view.showEvent(eventUI, messageContent),
                        Log::e));
    }

    public void showMessage(MessageReference messageReference) {
        // Header fields from the reference are shown at once, before the full message loads.
        view.fillMessageFromReference(messageReference);
        // The account UUID is parsed as a decimal long, so a non-numeric value throws
        // NumberFormatException here before any stream starts. Inline lookup errors turn into an
        // empty map, so only a failure of getMessage fails the load.
        Disposable disposableLoadMessage = provideMessageIntearctor
                .getMessage(Long.parseLong(messageReference.getAccountUuid()), messageReference.getFolderId(),
                        messageReference.getMessageUid())
                .zipWith(provideInlinesForMessage(messageReference).toMaybe(),
                        FullMessageContent::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnSuccess(fullMessageContent -> view.hideProgress())
                .doOnError(this::handleMessageLoadingError)
                .zipWith(attachments.firstElement(), ContentAndAttachments::new)
                .subscribe(encryptedContent -> {
                            // Encrypted messages are kept for later decryption and are not shown
                            // yet; the certificate search decides whether to prompt for a PIN.
                            if (encryptedContent.getContent().getFullMessage().isEncrypted()) {
                                this.encryptedContent = encryptedContent;
                                view.showDecryptingProgress();
                                startToSearchSuitableCertificate();
                            } else {
                                // Signed plain messages are shown normally; signedContent lets a
                                // later checkSignature call validate them.
                                if (encryptedContent.getContent().getFullMessage().isSigned()) {
                                    signedContent = encryptedContent;
                                }
                                view.onMessageLoaded(encryptedContent.getContent().getFullMessage());
                                view.configureWebView(encryptedContent.getContent().getAttachmentsContentIdsWithUris());
                            }
                        }, (Throwable e) -> Log.e(e));
        // Keeps following network state for the life of the presenter and toggles the connection
        // banner on each change.
        Disposable disposableConnection = networkStateGateway.getNetworkStateFlowable()
                .subscribe(this::handleConnection);
        disposables.add(disposableLoadMessage);
        disposables.add(disposableConnection);
    }

    /**
     * Reads encryptedContent, so it relies on showMessage having stored an encrypted message.
     * Certificate lookup uses the S/MIME part, the resolved account's email, and the message's
     * folder id and uid.
     */
    private void startToSearchSuitableCertificate() {
        StructureRecord structure = null;
        // The loop does not stop at a match, so with several pkcs7-mime records the last one is
        // used; with none, null is passed to the lookup.
        for (StructureRecord structureRecord : encryptedContent.getAttachments()) {
            if (structureRecord.getMimeType().equalsIgnoreCase("application/pkcs7-mime")) {
                structure = structureRecord;
            }
        }

        // Effectively-final copy so the lambda below can capture it.
        StructureRecord finalStructure = structure;
        // In RxJava 2, flatMapSingle on a Maybe gives a Single that fails with
        // NoSuchElementException when no account is resolved. That failure reaches the error
        // handler below without setting decryptionError, so the error button retries the search.
        disposables.add(getAccount(encryptedContent.getContent().getFullMessage())
                .flatMapSingle(account ->
                        decryptMessageInteractor.findSuitableCertificate(account.getEmail(),
                                encryptedContent.getContent().getFullMessage().getFolderId(),
                                encryptedContent.getContent().getFullMessage().getUid(), finalStructure)
                )
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe(certificateEntry -> {
                    // EMPTY is the sentinel for "no certificate found" and is compared by
                    // reference. Recording NoCertificates makes the error button reopen the same
                    // dialog.
                    if (certificateEntry != CertificateEntry.Companion.getEMPTY()) {
                        view.showPinCodeDialog(certificateEntry);
                    } else {
                        decryptionError = DecryptMessageInteractor.DecryptionResult.NoCertificates.INSTANCE;
                        view.showNoCertificatesDialog();
                        view.hideDecryptingProgress();
                        view.showDecryptingError();
                    }
                }, e -> {
                    // A refused lookup (no licence, no certificate) is kept like a failed
                    // decryption, so the error button shows its dialog; other errors retry.
                    Log.e(e);
                    if (e instanceof MailDecryptMessageInteractor.DecryptionError) {
                        // The mapper's single result is awaited in place with blockingGet and
                        // stored as the decryption result.
                        decryptionError = Single.wrap(DecryptionErrorMapper.INSTANCE.apply(e)).blockingGet();
                    }
                    view.hideDecryptingProgress();
                    view.showDecryptingError();
                }));
    }

    /**
     * Runs after the user enters a PIN. The UI is reset to ENCRYPTED with no signature status and
     * a progress indicator before any work starts.
     */
    private void decrypt(ContentAndAttachments encryptedContent, CertificateEntry certificateEntry, String password) {
        view.hideDecryptingError();
        isMessageEncrypted = true;
        view.showCryptoStatus(CryptoStatusView.EncryptionCryptoStatus.ENCRYPTED,
                CryptoStatusView.SignatureCryptoStatus.NO);
        view.showDecryptingProgress();

        StructureRecord smimeStructure = null;

        // As in the certificate search, the last pkcs7-mime record wins when several exist.
        for (StructureRecord structureRecord : encryptedContent.getAttachments()) {
            if (structureRecord.getMimeType().equalsIgnoreCase("application/pkcs7-mime")) {
                smimeStructure = structureRecord;
            }
        }

        StructureRecord finalSmimeStructure = smimeStructure;

        // Without an S/MIME part no decryption is started.
        if (smimeStructure != null) {

            // This subscription is not added to disposables. It stays alive after onDetach and
            // ends once the detach signal has been zipped with the result.
            getAccount(encryptedContent.getContent().getFullMessage())
                    .flatMapSingle(account ->
                            decryptMessageInteractor.
                                    decrypt(account.getEmail(), certificateEntry, password,
                                            encryptedContent.getContent().getFullMessage().getFolderId(),
                                            encryptedContent.getContent().getFullMessage().getUid(), finalSmimeStructure
                                    ))
                    .subscribeOn(rxScheduler.getIOScheduler())
                    .observeOn(rxScheduler.getMainThreadScheduler())
                    .doOnSuccess(decryptionResult -> {
                        // On success the decrypted message replaces the encrypted one on screen,
                        // and its own attachments and inline map replace those from the load.
                        if (decryptionResult instanceof DecryptMessageInteractor.DecryptionResult.MessageWithAttachments) {
                            DecryptMessageInteractor.DecryptionResult.MessageWithAttachments messageWithAttachments =
                                    (DecryptMessageInteractor.DecryptionResult.MessageWithAttachments) decryptionResult;
                            view.hideDecryptingProgress();

                            // Marks the message seen only if it was unseen, so a message that is
                            // already read is not flagged again.
                            if (!encryptedContent.getContent().getFullMessage().isSeen()) {
                                view.markMessage(encryptedContent.getContent().getFullMessage(), Flags.Flag.SEEN, true);
                            }

                            // Signature parts (as judged by contentTypeValidator) are removed so
                            // only real attachments are listed.
                            List<Attachment> nonSignatureAttachments = CollectionsKt.filter(messageWithAttachments.getAttachments(),
                                    attachment -> !contentTypeValidator.isSignatureContentType(attachment.getMimeType()));

                            view.onMessageLoaded(messageWithAttachments.getFullMessage());
                            view.showAttachments(CollectionsKt.map(nonSignatureAttachments,
                                    MessageTransportInteractor.AttachmentStructureRecord::new));

                            // Maps content id to local URI for the web view; duplicate content ids
                            // keep the last attachment's URI.
                            HashMap<String, String> inlines = new HashMap<>();
                            for (Attachment attachment : messageWithAttachments.getInlines()) {
                                inlines.put(attachment.getContentId(), attachment.getUri());
                            }

                            // Signature status stays NO here; checkRawSignature updates it if the
                            // decrypted message is signed.
                            view.showCryptoStatus(CryptoStatusView.EncryptionCryptoStatus.DECRYPTED,
                                    CryptoStatusView.SignatureCryptoStatus.NO);
                            view.configureWebView(inlines);

                            // The signature is checked on the raw decrypted stream, because the
                            // signed body is only available after decryption.
                            if (messageWithAttachments.getFullMessage().isSigned()) {
                                checkRawSignature(messageWithAttachments.getRawMessage(), messageWithAttachments.getFullMessage());
                            }
                        } else if (decryptionResult instanceof DecryptMessageInteractor.DecryptionResult.InvalidPassword) {
                            // A wrong PIN re-prompts for the same certificate, and the progress
                            // indicator is left as it is.
                            view.showPinCodeDialog(certificateEntry);
                        } else {
                            // Other results are stored so onDecryptingErrorButtonClicked can pick
                            // the matching dialog.
                            decryptionError = decryptionResult;
                            view.hideDecryptingProgress();
                            view.showDecryptingError();
                        }
                    })
                    .doOnError(e -> {
                        // After this the Maybe errors, so the zip below never waits for detach and
                        // no cleanup runs; the final subscribe swallows the error.
                        Log.e(e);
                        view.hideDecryptingProgress();
                        view.showDecryptingError();
                    }).toMaybe()
                    // waits for the presenter to be detached, then removes the decrypted attachments
                    .zipWith(onDetach.firstElement(), (result, unit) -> result)
                    .flatMapCompletable(result -> {
                        // Only a successful decryption left files behind. They are deleted by the
                        // decrypted message's folder id and uid on the I/O scheduler, and any
                        // other result just completes.
                        if (result instanceof DecryptMessageInteractor.DecryptionResult.MessageWithAttachments) {
                            DecryptMessageInteractor.DecryptionResult.MessageWithAttachments m =
                                    (DecryptMessageInteractor.DecryptionResult.MessageWithAttachments) result;
                            return decryptMessageInteractor.deleteDecryptedAttachmentsForMessage(m.getFullMessage().getFolderId(),
                                    m.getFullMessage().getUid()).subscribeOn(rxScheduler.getIOScheduler());
                        } else {
                            return Completable.complete();
                        }
                    })
                    .subscribe(() -> {
                    }, e -> {
                    });
        }
    }

    public void tryToOpenAttachment(AttachmentIntent attachmentIntent, int attachmentCount) {
        // The count decides the path: any count above zero opens the intent, and zero or less
        // shows the no-application toast.
        if (attachmentCount > 0) {
            view.openAttachment(attachmentIntent);
        } else {
            view.showToast(R.string.no_application_to_open_file_string);
        }
    }

    public void updateAttachment(DownloadStatus downloadStatus, int position, int attachmentId) {
        // COMPLETE and CANCEL mean loading has stopped; every other status is treated as still
        // loading.
        boolean isCurrentlyLoading = true;
        if (downloadStatus == DownloadStatus.COMPLETE || downloadStatus == DownloadStatus.CANCEL) {
            isCurrentlyLoading = false;
        }
        boolean finalIsCurrentlyLoading = isCurrentlyLoading;
        // Reloads the attachment's structure by id and rebuilds the row at the given position with
        // the loading flag worked out above.
        attachmentInteractor.getAttachmentByIdAsStructure(attachmentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(structure -> {
                            view.updateAttach(new AttachmentViewHolder
                                    .AttachmentViewModel(structure,
                                    true,
                                    true, false, finalIsCurrentlyLoading, position));
                        },
                        Log::e
                );
    }

    /**
     * Used as the doOnError step of the load chain; it hides the progress that doOnSubscribe
     * showed and reports the failure.
     */
    public void handleMessageLoadingError(Throwable throwable) {
        Log.e(throwable);
        view.hideProgress();
        view.showUnableToLoadMessage();
    }

    /**
     * Applies to signed plain messages only, as set in showMessage. The view shows CHECK on
     * subscribe, then VALID for a ValidSignature result and INVALID for any other result.
     */
    public void checkSignature() {
        if (signedContent != null) {
            StructureRecord signature = null;
            // The last pkcs7-signature record wins; with none, null goes to the validator.
            for (StructureRecord structureRecord : signedContent.getAttachments()) {
                if (structureRecord.getMimeType().equalsIgnoreCase("application/pkcs7-signature")) {
                    signature = structureRecord;
                }
            }
            StructureRecord finalSignature = signature;

            // The sender is the first From contact, so the message must have at least one From
            // address or get(0) throws.
            Disposable signDisposable = getAccount(signedContent.getContent().getFullMessage())
                    .flatMapSingle(account ->
                            checkSignInteractor.validate(account.getEmail(), signedContent.getContent().getFullMessage().getFrom().get(0).getEmail(),
                                    signedContent.getContent().getFullMessage().getFolderId(),
                                    signedContent.getContent().getFullMessage().getUid(), finalSignature))
                    .subscribeOn(rxScheduler.getIOScheduler())
                    .observeOn(rxScheduler.getMainThreadScheduler())
                    .doOnSubscribe(disposable -> view.showSigned(CryptoStatusView.SignatureCryptoStatus.CHECK))
                    .subscribe(signValidityResult -> {
                        Timber.d("Signature check result %s", signValidityResult.getClass().getName());
                        if (signValidityResult instanceof SignValidityResult.ValidSignature) {
                            view.showSigned(CryptoStatusView.SignatureCryptoStatus.VALID);
                        } else {
                            view.showSigned(CryptoStatusView.SignatureCryptoStatus.INVALID);
                        }
                    });

            disposables.add(signDisposable);
        }
    }

    /**
     * Like checkSignature, but it validates the raw decrypted stream against the first From email.
     * The stream is read by the validator on the I/O scheduler.
     */
    private void checkRawSignature(InputStream messageStream, FullMessage message) {
        Disposable signDisposable = getAccount(message)
                .flatMapSingle(account -> checkSignInteractor.validateRawMessage(account.getEmail(), message.getFirstFromEmail(), messageStream))
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .doOnSubscribe(disposable -> view.showSigned(CryptoStatusView.SignatureCryptoStatus.CHECK))
                .subscribe(signValidityResult -> {
                    Timber.d("Signature check result %s", signValidityResult.getClass().getName());
                    if (signValidityResult instanceof SignValidityResult.ValidSignature) {
                        view.showSigned(CryptoStatusView.SignatureCryptoStatus.VALID);
                    } else {
                        view.showSigned(CryptoStatusView.SignatureCryptoStatus.INVALID);
                    }
                });

        disposables.add(signDisposable);
    }

    private void replyEventAndDelete(FullMessage message, ResponseType type) {
        // Sends the reply in the background. All reply buttons are re-enabled whether it succeeds
        // or fails, and a failure also shows the reply error.
        disposables.add(replyEvent(message, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::enableAllButtons)
                .subscribe(() -> {
                }, e -> {
                    Log.e(e);
                    enableAllButtons();
                    view.showReplyError();
                }));
    }

    /**
     * Looks up the message's folder to get its full name, builds a remote message reference from
     * that name and the uid, resolves the sending account, and then sends a forced reply with the
     * mapped response type.
     */
    private Completable replyEvent(FullMessage fullMessage, ResponseType type) {
        EventResponseType responseType = asRemoteResponse(type);
        return folderRepository.getFolderById(fullMessage.getFolderId())
                .map(folder -> com.bravenix.remote.models.MessageReference.Companion.create(
                        folder.getFullName(),
                        fullMessage.getUid()))
                .flatMapCompletable(messageReference -> getAccount(fullMessage)
                        .flatMapCompletable(account -> transport
                                .sendReplyMessageForce(account.getEmail(), responseType, messageReference)
                        ));
    }

    private void enableAllButtons() {
        // 8 | 4 | 2 = 14 enables all three reply buttons.
        view.setReplyButtonsEnabled(ACCEPT_BUTTON_ENABLED
                | TENTATIVE_BUTTON_ENABLED
                | DECLINE_BUTTON_ENABLED);
    }

    private EventResponseType asRemoteResponse(ResponseType type) {
        // Maps one-to-one; any other constant falls back to TENTATIVE.
        switch (type) {
            case ACCEPTED:
                return EventResponseType.ACCEPTED;
            case DECLINED:
                return EventResponseType.DECLINED;
            case TENTATIVE:
                return EventResponseType.TENTATIVE;
            default:
                return EventResponseType.TENTATIVE;
        }
    }

    /**
     * A SMART account is resolved to the real account the message was addressed to; any other
     * current account is used as is.
     */
    private Maybe<Account> getAccount(FullMessage fullMessage) {
        return accountComposeInteractor.getCurrentAccount()
                .flatMap(account -> {
                    if (account.getAccountType() == AccountType.SMART) {
                        return getAccountFromSmartAccount(fullMessage);
                    } else {
                        return Maybe.just(account);
                    }
                });
    }

    private Maybe<Account> getAccountFromSmartAccount(FullMessage fullMessage) {
        // Every available account is compared with every To contact by exact, case-sensitive email
        // match. The last match in iteration order wins. With no match the Maybe completes empty;
        // after a success, the following onComplete has no effect on a Maybe.
        return Maybe.create(emitter -> {
            List<Account> relevantAccounts = accountComposeInteractor.getAllAvailableAccounts();
            Account accountWithRelevantEmail = null;
            for (Account relevantAccount : relevantAccounts) {
                for (Contact contacts : fullMessage.getTo()) {
                    if (relevantAccount.getEmail().equals(contacts.getEmail())) {
                        accountWithRelevantEmail = relevantAccount;
                    }
                }
            }
            if (accountWithRelevantEmail != null) {
                emitter.onSuccess(accountWithRelevantEmail);
            }
            emitter.onComplete();
        });
    }

    private Single<CalendarEventData> getCalendarEventData(String s, FullMessage message) {
        // The invite is parsed with the sender's first From email and the resolved account's
        // email. If no account is resolved, flatMapSingle fails with NoSuchElementException, which
        // parseCalendar logs.
        return getAccount(message).
                flatMapSingle(account -> calendarInteractor.parseCalendar(s, message.getFirstFromEmail(), account.getEmail()))
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler());

    }

    private void handleConnection(boolean isConnected) {
        // Toggles the connection banner for each network state value.
        if (isConnected) {
            view.hideConnectionError();
        } else {
            view.showConnectionError();
        }
    }

    private Single<HashMap<String, String>> provideInlinesForMessage(MessageReference messageReference) {
        // The same account UUID parse applies as in showMessage. Inline attachments become a
        // content id to URI map, where duplicate ids keep the last URI, and any error yields an
        // empty map so the message load still succeeds.
        return attachmentInteractor.getInlinesByMessageId(Long.parseLong(messageReference.getAccountUuid()),
                messageReference.getFolderId(), messageReference.getMessageUid()).subscribeOn(rxScheduler.getIOScheduler())
                .flatMapObservable(Observable::fromIterable)
                .map(attachment -> new InlineAttachmentUri(attachment.getContentId(), attachment.getUri()))
                .toList()
                .map(list -> {
                    HashMap<String, String> inlineAttachmentMap = new HashMap<>();
                    for (InlineAttachmentUri inlineUri : list) {
                        inlineAttachmentMap.put(inlineUri.getContentId(), inlineUri.getUri());
                    }
                    return inlineAttachmentMap;
                }).onErrorReturn(throwable -> {
                    return new HashMap<>();
                });
    }

    /**
     * Result of the first zip in showMessage: the loaded message paired with its inline content id
     * to URI map.
     */
    private static final class FullMessageContent {
        private final HashMap<String, String> attachmentsContentIdsWithUris;

        public HashMap<String, String> getAttachmentsContentIdsWithUris() {
            return attachmentsContentIdsWithUris;
        }

        public FullMessage getFullMessage() {
            return fullMessage;
        }

        private final FullMessage fullMessage;

        FullMessageContent(FullMessage fullMessage, HashMap<String, String> attachmentsContentIdsWithUris) {
            this.attachmentsContentIdsWithUris = attachmentsContentIdsWithUris;
            this.fullMessage = fullMessage;
        }
    }

    /**
     * Result of the second zip in showMessage: the message content paired with the first
     * attachment list from onAttachmentsLoaded. The crypto paths search this list for S/MIME and
     * signature parts.
     */
    private static final class ContentAndAttachments {
        private final FullMessageContent content;
        private final List<StructureRecord> attachments;

        public List<StructureRecord> getAttachments() {
            return attachments;
        }

        public FullMessageContent getContent() {
            return content;
        }

        ContentAndAttachments(FullMessageContent content, List<StructureRecord> attachments) {
            this.content = content;
            this.attachments = attachments;
        }
    }
}
