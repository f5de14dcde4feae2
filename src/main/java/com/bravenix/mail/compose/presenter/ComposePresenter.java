/*
 * Runs the mail compose screen: it resolves the sending account, loads the message being replied
 * to, forwarded or edited, fills a MessageUI and pushes it to the view, then saves drafts or
 * sends. Work goes through RxJava chains that run on the IO scheduler and deliver results on the
 * main thread, and most subscriptions are held in compositeDisposable until onViewDestroyed clears
 * them. The calls must come in order: setComposeMode and setView before onInit, and onInit must
 * finish before onInitViews, because onInit sets currentAccount asynchronously and onInitViews
 * returns early without it. Edits set the modified flag on messageUI, which drives the 60-second
 * autosave and the draft prompt on close. Sending can first pass through certificate lookup,
 * certificate validation and a password check, chosen by the security-type bits.
 */
package com.bravenix.mail.compose.presenter;

import android.annotation.SuppressLint;
import android.net.MailTo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.util.Linkify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.exceptions.FileIsTooBigException;
import com.bravenix.cloudoffice.storage.model.FileMetaDataToLimitMapper;
import com.bravenix.contactsview.InputContact;
import com.bravenix.contactsview.SearchRepository;
import com.bravenix.crypto.CryptoSettingsProvider;
import com.bravenix.crypto.LicenseStatus;
import com.bravenix.crypto.model.CertificateEntry;
import com.bravenix.crypto.model.CommonStore;
import com.bravenix.crypto.model.ProtectedCertificateEntry;
import com.bravenix.crypto.repositories.certificate.AbsentCertificateResult;
import com.bravenix.crypto.repositories.certificate.CertificateValidator;
import com.bravenix.crypto.repositories.certificate.PresentCertificateResult;
import com.bravenix.crypto.repositories.certificate.RxCertificateRepository;
import com.bravenix.crypto.repositories.store.RxStoreRepository;
import com.bravenix.editor.AttachmentPathProvider;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.activity.view.ComposeActivity;
import com.bravenix.mail.compose.model.ComposeContact;
import com.bravenix.mail.compose.model.ComposeMode;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.compose.model.MessageUI;
import com.bravenix.mail.compose.model.interactor.AnalyticsInteractor;
import com.bravenix.mail.compose.model.interactor.LoadMessageComposeInteractor;
import com.bravenix.mail.compose.model.interactor.contacts.IContactSuggestionInteractor;
import com.bravenix.mail.compose.view.EmptyComposeView;
import com.bravenix.mail.crypto.certificates.CertificateValidationResult;
import com.bravenix.mail.domain.message.DraftInteractor;
import com.bravenix.mail.domain.message.MessageInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.Contact;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.structure.FileMetaDataStructureMapper;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.repositories.message.DbMessageFactory;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.email.FolderType;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;
import com.bravenix.newmail.models.attachment.MailFileMetaDataToLimitMapper;
import com.bravenix.remote.crypto.models.SecurityType;
import com.bravenix.remote.models.MessageReference;
import com.bravenix.remote.models.ParentInfo;
import com.bravenix.remote.models.SendMessage;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.mail.Flags;
import javax.mail.MessagingException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public class ComposePresenter implements IComposeContractor.IComposePresenter {

    /**
     * Compared with each attachment's disposition in includeInlineAttachesIfOnReply to pick out
     * the original inline parts that must be kept.
     */
    private static final String INLINE = "inline";
    /**
     * Set as the MIME type on every MessageUI that fillOnDraft, fillOnForward, fillOnReply and
     * fillOnMailTo build.
     */
    private static final String TEXT_HTML_MIME_TYPE = "text/html, UTF-8";
    /**
     * Status strings passed from loadMessageForView to fillMessage; only NOT_EXECUTED_MSG has an
     * effect, and it closes the screen.
     */
    private static final String EXECUTED_MSG = "Executed";
    private static final String NOT_EXECUTED_MSG = "null msg";
    /**
     * Used as both the initial delay and the period of the autosave timer, so the first automatic
     * save comes 60 seconds after the view becomes active.
     */
    private static final int INTERVAL_SEC = 60;

    /**
     * Written only by setComposeMode. It is read by onInit, initMessage, fillMessage, sendMessage,
     * deleteCurrentDraft and toggleFlagsIfNeed, so it must be set before onInit runs.
     */
    @ComposeMode
    private int mode;

    @NonNull
    private final IComposeContractor.IAccountComposeInteractor accountComposeInteractor;

    @NonNull
    private final IComposeContractor.ILoadMessageComposeInteractor loadMessageComposeInteractor;

    @NonNull
    private final IComposeContractor.IFillComposeInteractor fillComposeInteractor;

    @NonNull
    private final IComposeContractor.ISignatureComposeInteractor signatureComposeInteractor;

    @NonNull
    private final IComposeContractor.IMainComposeInteractor mainComposeInteractor;

    @NonNull
    private final DraftInteractor draftInteractor;

    @NonNull
    private final AnalyticsInteractor analyticsInteractor;

    @NonNull
    private final IResourceInteractor resourceInteractor;

    @NonNull
    private final RxScheduler rx2Scheduler;

    @NonNull
    private final MessageInteractor messageInteractor;

    @NonNull
    private final IMailViewerContract.IMessageInteractor iMessageInteractor;

    @NonNull
    private final ProvideMessageIntearctor provideMessageIntearctor;

    @NonNull
    private final DBAttachmentRepository dbAttachmentRepository;

    @NonNull
    private final AttachmentsStorageInteractor storageInteractor;

    @NonNull
    private final AttachmentInteractor attachmentInteractor;

    @NonNull
    private final IDBFolderRepository folderRepository;

    @NonNull
    private final MessageTransport transport;

    @NonNull
    private final Feedback feedback;

    @NonNull
    private final RxSecuritySettingsRepository rxSecuritySettingsRepository;

    @NonNull
    private final CryptoSettingsProvider cryptoSettingsProvider;

    @NonNull
    private final RxStoreRepository rxStoreRepository;

    @NonNull
    private final RxCertificateRepository certificateRepository;

    @NonNull
    private final CertificateInfoRepository certificateInfoRepository;

    @NonNull
    private final CertificateValidator certificateValidator;

    /**
     * Null until setView is called. onViewDestroyed replaces it with an EmptyComposeView, so
     * callbacks that arrive afterwards call that object and not the destroyed screen.
     */
    @Nullable
    IComposeContractor.IComposeView composeView;

    private IContactSuggestionInteractor contactSuggestionInteractor;

    /**
     * Autosave timer subscription. It is not held in compositeDisposable and is disposed only when
     * onViewActiveStateChanged reports the view as inactive.
     */
    @Nullable
    Disposable saveDraftDisposable;

    /**
     * Cleared rather than disposed in onViewDestroyed. A cleared CompositeDisposable still accepts
     * new subscriptions.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Account selected to send the message from.
     */
    @Nullable
    Account selectedSenderAccount;

    /**
     * Parsed in initMessage for modes 10 and 60. onInitViews uses it for mode 60, and fillOnNew
     * uses it as the last fallback for the To list.
     */
    private MailTo mailTo;

    /**
     * Account the message is composed in.
     */
    @Nullable
    Account currentAccount;

    /**
     * Fill methods replace this object wholesale. The edit handlers and the timers read the field
     * when they run, so they always work on the current instance.
     */
    @NonNull
    MessageUI messageUI = new MessageUI();

    /**
     * Folder id and uid of the latest draft this presenter saved. The next save uses it as the
     * parent when no original message exists, and discarding the screen deletes it.
     */
    @Nullable
    private FullMessage savedDraft = null;

    /**
     * Message loaded for reply, forward or draft editing. It is stored even when the loader
     * returns its NULL_MSG sentinel, and in that case fillMessage closes the screen.
     */
    @Nullable
    private FullMessage message;

    /**
     * Body text used only by fillOnNew.
     */
    @Nullable
    private String textForNewCompose = "";

    /**
     * Single recipient for a new message. fillOnNew prefers it over newComposeRecipientsAddress,
     * and initMessage parses it as the mailto string when no mailto text was passed.
     */
    @Nullable
    private String newComposeRecipientAddress;

    @Nullable
    private String[] newComposeRecipientsAddress;

    /**
     * Holds the URIs from the last setSharedUris call. Each call replaces the contents.
     */
    private List<Uri> sharedFiles = new ArrayList<>();

    /**
     * Maps content id to path provider for inline images. It starts as an immutable empty map, and
     * initInlines replaces it with a filled map that every later showMessageUi call passes to the
     * view.
     */
    private Map<String, AttachmentPathProvider> inlines = Collections.emptyMap();

    /**
     * Flag indicating whether message is in process of sending or not
     */
    private boolean isSendProgress = false;

    /**
     * True while a send or a draft save is running. When it is true, onCloseDialog closes the
     * screen without offering the draft dialog.
     */
    private boolean isMessageSending;

    /**
     * Only stores the collaborators; no loading starts until onInit.
     */
    public ComposePresenter(@NonNull IComposeContractor.IAccountComposeInteractor accountComposeInteractor,
                            @NonNull IComposeContractor.ILoadMessageComposeInteractor loadMessageComposeInteractor,
                            @NonNull IComposeContractor.IFillComposeInteractor fillComposeInteractor,
                            @NonNull IComposeContractor.ISignatureComposeInteractor signatureComposeInteractor,
                            @NonNull IComposeContractor.IMainComposeInteractor mainComposeInteractor,
                            @NonNull IContactSuggestionInteractor interactor,
                            @NonNull DraftInteractor savingDraftsInteractor,
                            @NonNull AnalyticsInteractor analyticsInteractor,
                            @NonNull IResourceInteractor resourceInteractor,
                            @NonNull RxScheduler rx2Scheduler,
                            @NonNull Feedback feedback,
                            @NonNull MessageInteractor messageInteractor,
                            @NonNull IMailViewerContract.IMessageInteractor iMessageInteractor,
                            @NonNull ProvideMessageIntearctor provideMessageIntearctor,
                            @NonNull DBAttachmentRepository dbAttachmentRepository,
                            @NonNull AttachmentsStorageInteractor storageInteractor,
                            @NonNull AttachmentInteractor attachmentInteractor,
                            @NonNull IDBFolderRepository folderRepository,
                            @NonNull MessageTransport transport,
                            @NonNull RxSecuritySettingsRepository rxSecuritySettingsRepository,
                            @NonNull CryptoSettingsProvider cryptoSettingsProvider,
                            @NonNull RxStoreRepository rxStoreRepository,
                            @NonNull RxCertificateRepository rxCertificateRepository,
                            @NonNull CertificateInfoRepository certificateInfoRepository,
                            @NonNull CertificateValidator certificateValidator) {
        this.accountComposeInteractor = accountComposeInteractor;
        this.loadMessageComposeInteractor = loadMessageComposeInteractor;
        this.fillComposeInteractor = fillComposeInteractor;
        this.signatureComposeInteractor = signatureComposeInteractor;
        this.mainComposeInteractor = mainComposeInteractor;
        this.contactSuggestionInteractor = interactor;
        this.draftInteractor = savingDraftsInteractor;
        this.rx2Scheduler = rx2Scheduler;
        this.resourceInteractor = resourceInteractor;
        this.analyticsInteractor = analyticsInteractor;
        this.feedback = feedback;
        this.messageInteractor = messageInteractor;
        this.iMessageInteractor = iMessageInteractor;
        this.provideMessageIntearctor = provideMessageIntearctor;
        this.storageInteractor = storageInteractor;
        this.dbAttachmentRepository = dbAttachmentRepository;
        this.attachmentInteractor = attachmentInteractor;
        this.folderRepository = folderRepository;
        this.transport = transport;
        this.rxSecuritySettingsRepository = rxSecuritySettingsRepository;
        this.rxStoreRepository = rxStoreRepository;
        this.certificateRepository = rxCertificateRepository;
        this.certificateInfoRepository = certificateInfoRepository;
        this.cryptoSettingsProvider = cryptoSettingsProvider;
        this.certificateValidator = certificateValidator;
    }

    @Override
    public void setView(@NonNull IComposeContractor.IComposeView composeView) {
        this.composeView = composeView;
    }

    /**
     * Works out the account the message is composed in, stores it, reports analytics, and then
     * starts loading for the current mode.
     */
    @Override
    public void onInit(long folderId, long messageId, long uid, @Nullable String mailToString) {
        compositeDisposable.add(accountComposeInteractor.getCurrentAccount()
                .map(account -> {
                    // Account resolution, in order: a non-negative folderId picks the folder's
                    // account. A SMART account outside modes 10 and 60 picks the account that owns
                    // messageId. Otherwise a SMART account falls back to the first available
                    // account, and any other account is used as it is. Example: folderId -1, SMART
                    // account, mode 20 gives getAccountForMessage(messageId).
                    if (folderId >= 0) {
                        return accountComposeInteractor.getAccountForFolder(folderId);
                    } else if (account.getAccountType() == AccountType.SMART &&
                            mode != 10 &&
                            mode != 60) {
                        return accountComposeInteractor.getAccountForMessage(messageId);
                    } else {
                        return account.getAccountType() == AccountType.SMART ?
                                accountComposeInteractor.getAllAvailableAccounts().peekFirst()
                                : account;
                    }
                })
                .doOnSuccess(account -> currentAccount = account)
                .doOnSuccess(account -> analyticsInteractor.sendAnalyticsMessage(mode, account))
                .subscribe(account -> {
                    initMessage(mode, account.getId(), folderId, uid, messageId, mailToString);
                    composeView.initAccountId(account.getId());
                }));
    }

    /**
     * Does nothing until onInit has stored currentAccount, because that account seeds the sender,
     * the From chip and the signature.
     */
    @Override
    public void onInitViews() {
        if (currentAccount == null) {
            return;
        }
        // The sender starts as the compose account. onAccountSelect changes it later.
        selectedSenderAccount = currentAccount;

        composeView.setTextToPopupFrom(currentAccount.getEmail());
        composeView.addContactFromChip(new Contact(currentAccount.getEmail(), currentAccount.getEmail()));

        // Mode 10 is filled here in one synchronous step. Mode 60 is filled only if initMessage
        // parsed a mailto. The loading modes are filled later, from fillMessage.
        if (mode == 10) {
            fillOnNew();
        } else if (mode == 60 && mailTo != null) {
            fillOnMailTo(mailTo);
        }

        composeView.bindFeedbackView(feedback.enabled());
    }

    /**
     * With security type 0 the message is sent straight away. Otherwise the sender's certificate
     * info is resolved to a KeyStore entry and validated first, and the send continues here or,
     * after a password prompt, in preCheckPassword.
     */
    @Override
    public void onSendMessageClicked(List<StructureRecord> messageAttachments) {
        // Lets the view check the recipient fields before any send path starts.
        composeView.checkRecipientFields();

        if (messageUI.getSecurityType() != 0) {
            // Progress and the sending flag are turned on before the asynchronous certificate
            // lookup begins.
            setMessageSending(true);
            showProgress(true);
            // If the account has no stored certificate info, the Maybe completes empty. doOnEmpty
            // then shows the NOT_FOUND error and the chain stops without reaching validation.
            compositeDisposable.add(doOnEmpty(certificateInfoRepository
                    .getCertificatesForAccount(Objects.requireNonNull(selectedSenderAccount).getId())
                    .flatMap(info ->
                            rxStoreRepository.certificate(new CommonStore("KeyStore", info.getStoreName()),
                                    info.getAlias())
                                    .toMaybe()
                    )
                    .subscribeOn(rx2Scheduler.getIOScheduler())
                    .observeOn(rx2Scheduler.getMainThreadScheduler()),
                    () -> composeView.showEmptyCertificateError(ComposeActivity.ErrorSenderType.NOT_FOUND,
                            selectedSenderAccount.getId()))
                    .flatMapSingle(certificateEntry -> {
                        // The store can return the EMPTY sentinel entry instead of completing
                        // empty, so that case is mapped to EmptyCertificate here and not
                        // validated.
                        if (!certificateEntry.equals(CertificateEntry.Companion.getEMPTY())) {
                            return Single.fromCallable(() -> {
                                if (certificateValidator.validateCertificate(certificateEntry.getCertificate())) {
                                    return new CertificateValidationResult.ValidCertificate(certificateEntry);
                                }
                                return CertificateValidationResult.InvalidCertificate.INSTANCE;
                            });
                        }
                        return Single.fromCallable(() -> CertificateValidationResult.EmptyCertificate.INSTANCE);
                    })
                    .subscribe(result -> {
                        // Result dispatch: EmptyCertificate shows NOT_FOUND and InvalidCertificate
                        // shows INVALID. A valid certificate sends at once only when the security
                        // type is exactly 2. Any other non-zero type, such as 1 or 3, asks the
                        // view for the entry's password.
                        if (result instanceof CertificateValidationResult.EmptyCertificate) {
                            composeView.showEmptyCertificateError(ComposeActivity.ErrorSenderType.NOT_FOUND,
                                    selectedSenderAccount.getId());
                        } else if (result instanceof CertificateValidationResult.InvalidCertificate) {

                            composeView.showEmptyCertificateError(ComposeActivity.ErrorSenderType.INVALID, selectedSenderAccount.getId());
                        } else if (result instanceof CertificateValidationResult.ValidCertificate) {
                            if (messageUI.getSecurityType() == 2) {
                                sendMessage(messageAttachments, null);
                            } else {
                                composeView.requestPasswordForEntry(((CertificateValidationResult.ValidCertificate) result).getCertificate());
                            }
                        }

                    }));
        } else {
            // Security type 0 needs no certificate, so the message is sent with no entry.
            sendMessage(messageAttachments, null);
        }
    }

    /**
     * Adds a bit to the security type with OR. Example: type 2 plus applyEncryption(1) gives 3.
     * Type 1 is refused unless the license status is NormalStatus; in that case the view shows the
     * license error and its sign setting is cleared, while messageUI stays unchanged.
     */
    @Override
    public void applyEncryption(int type) {
        if (type == 1 &&
                !(cryptoSettingsProvider.licenseInfo().getLicenseStatus() instanceof LicenseStatus.NormalStatus)) {
            composeView.showLicenseError();
            composeView.clearSignSetting();
        } else {
            messageUI.setSecurityType(messageUI.getSecurityType() | type);
            composeView.showSecurityView(messageUI.getSecurityType());
        }

    }

    /**
     * Only PRIVATE_CLOUD senders are checked. The error shows only when the account's security
     * setting passes SecurityType.sign and the account has no certificate info.
     */
    @Override
    public void checkPersonalCertificate() {
        if (Objects.requireNonNull(selectedSenderAccount).getAccountType() == AccountType.PRIVATE_CLOUD) {
            // getCertificatesForAccount maps any result to false and an empty result to true, so
            // the zipped pair means "signing required and no certificate". flatMapMaybe turns
            // false into an empty Maybe, so nothing is shown in that case.
            Maybe<Unit> accountEncryptionProblem = rxSecuritySettingsRepository.messageSecurity(selectedSenderAccount.getEmail())
                    .map(type -> new SecurityType().sign(type))
                    .zipWith(certificateInfoRepository
                                    .getCertificatesForAccount(selectedSenderAccount.getId())
                                    .map(certificateInfo -> false)
                                    .switchIfEmpty(Single.just(true))
                            , (isAccountEncrypted, isPersonalCertificateAbsent) ->
                                    isAccountEncrypted && isPersonalCertificateAbsent)
                    .flatMapMaybe(presenceFlag -> presenceFlag ? Maybe.just(Unit.INSTANCE) : Maybe.empty());

            compositeDisposable.add(accountEncryptionProblem
                    .subscribeOn(rx2Scheduler.getIOScheduler())
                    .observeOn(rx2Scheduler.getMainThreadScheduler())
                    .subscribe(__ -> composeView.showEmptyPersonalCertificateError(), Timber::e));
        }
    }

    /**
     * Second step after the password prompt. With a non-zero security type the password is checked
     * against the entry's store and alias. A correct password sends with the entry, and a wrong
     * one prompts again with an error. Type 0 sends without checking.
     */
    @Override
    public void preCheckPassword(List<StructureRecord> messageAttachments, ProtectedCertificateEntry protectedCertificateEntry) {
        if (messageUI.getSecurityType() != 0) {
            compositeDisposable.add(rxStoreRepository.checkPassword(protectedCertificateEntry.getCertificateEntry().getStore(),
                    protectedCertificateEntry.getCertificateEntry().getAlias(),
                    protectedCertificateEntry.getPassword())
                    .subscribeOn(rx2Scheduler.getIOScheduler())
                    .observeOn(rx2Scheduler.getMainThreadScheduler())
                    .subscribe(isRight -> {
                        if (isRight) {
                            sendMessage(messageAttachments, protectedCertificateEntry);
                        } else {
                            composeView.requestPasswordForEntryAfterError(protectedCertificateEntry.getCertificateEntry());
                        }
                    }));
        } else {
            sendMessage(messageAttachments, protectedCertificateEntry);
        }
    }

    @Override
    public void preCheckRecipientsCertificates() {
        // Recipient certificates are checked only for types 2 and 3. Every other type is reported
        // as checked at once, so the view's flow goes on the same way.
        if (messageUI.getSecurityType() == 2 ||
                messageUI.getSecurityType() == 3) {
            // Collects To, then Cc, then Bcc. Duplicates are kept, and only the email strings go
            // to the repository.
            ArrayList<ComposeContact> recipients = new ArrayList<>();
            recipients.addAll(messageUI.getTo());
            recipients.addAll(messageUI.getCc());
            recipients.addAll(messageUI.getBcc());
            List<String> emailRecipients = new ArrayList<>();
            for (ComposeContact contact : recipients) {
                emailRecipients.add(contact.getEmail());
            }
            showProgress(true);
            compositeDisposable.add(certificateRepository.checkCertificates(selectedSenderAccount.getEmail(), emailRecipients)
                    .subscribeOn(rx2Scheduler.getIOScheduler())
                    .observeOn(rx2Scheduler.getMainThreadScheduler())
                    .subscribe(certificatesStateResult -> {
                        showProgress(false);
                        // Any result other than PresentCertificateResult is cast to
                        // AbsentCertificateResult, so the repository is expected to return only
                        // these two kinds.
                        if (certificatesStateResult instanceof PresentCertificateResult) {
                            composeView.certificatesChecked();
                        } else {
                            composeView.showAbsentCertificatesRecipients((AbsentCertificateResult) certificatesStateResult);
                        }
                    }));
        } else {
            composeView.certificatesChecked();
        }
    }

    /**
     * Matches recipients by exact email string in all three fields and asks the view to remove the
     * matching chips. messageUI itself is not changed here.
     */
    @Override
    public void removeRecipients(List<String> emails) {
        ArrayList<ComposeContact> toRemove = new ArrayList<>();
        ArrayList<ComposeContact> ccRemove = new ArrayList<>();
        ArrayList<ComposeContact> bccRemove = new ArrayList<>();
        for (ComposeContact contact : messageUI.getTo()) {
            if (emails.contains(contact.getEmail())) {
                toRemove.add(contact);
            }
        }
        for (ComposeContact contact : messageUI.getCc()) {
            if (emails.contains(contact.getEmail())) {
                ccRemove.add(contact);
            }
        }

        for (ComposeContact contact : messageUI.getBcc()) {
            if (emails.contains(contact.getEmail())) {
                bccRemove.add(contact);
            }
        }
        composeView.removeTo(mapToInputContactsList(toRemove));
        composeView.removeCc(mapToInputContactsList(ccRemove));
        composeView.removeBcc(mapToInputContactsList(bccRemove));
    }

    @Override
    public void clearEncryption(int type) {
        // Changes the bit with XOR. It clears a bit that is set, for example 3 ^ 1 = 2, and would
        // set a bit that is not set.
        messageUI.setSecurityType(messageUI.getSecurityType() ^ type);
        composeView.showSecurityView(messageUI.getSecurityType());
    }

    /**
     * Only marks the message modified. The record stays in messageUI; the attachments that are
     * sent or saved are the list passed into sendMessage or onSaveDraftMessage.
     */
    @Override
    public void onRemoveAttachment(@NonNull StructureRecord structureRecord) {
        messageUI.setModified(true);
    }

    @Override
    public void onSubjectChanged(@Nullable String newSubjectText) {
        messageUI.setModified(true);
        messageUI.setSubjectText(newSubjectText);
    }

    @Override
    public void onSignatureChanged(@Nullable String newSignature) {
        messageUI.setModified(true);
        messageUI.setSignature(newSignature);
    }

    /**
     * Resets the modified flag, so autosave and the draft prompt on close stay idle until the next
     * edit.
     */
    @Override
    public void onFieldsInvalidated() {
        messageUI.setModified(false);
    }

    /**
     * Each emission of the To chips marks the message modified and replaces the To list. The Cc
     * and Bcc handlers below work the same way.
     */
    @Override
    public void onToModifed(@NonNull Observable<List<InputContact>> toContactsObservable) {
        bindModifyMessageSource(toContactsObservable.map(this::mapToComposeContactsList),
                messageTo -> messageUI.setToList(messageTo));
    }

    @Override
    public void onCcModifed(@NonNull Observable<List<InputContact>> ccContactsObservable) {
        bindModifyMessageSource(ccContactsObservable.map(this::mapToComposeContactsList),
                messageCc -> messageUI.setCcList(messageCc));
    }

    @Override
    public void onBccModifed(@NonNull Observable<List<InputContact>> bccContactsObservable) {
        bindModifyMessageSource(bccContactsObservable.map(this::mapToComposeContactsList),
                messageBcc -> messageUI.setBccList(messageBcc));
    }

    /**
     * Turns one picked file into structure records: metadata, then the per-account limit mapping,
     * then structures. A FileIsTooBigException shows the size error with the limit computed here,
     * before the work starts. Other errors are only logged.
     */
    @Override
    public void onAttachmentAdded(String message) {
        int attachLimit = getAttachmentLimitationInBytes();
        FileMetaDataStructureMapper structureMapper = new FileMetaDataStructureMapper();
        FileMetaDataToLimitMapper limitMapper = new MailFileMetaDataToLimitMapper(resourceInteractor, currentAccount);
        Disposable subscription = Single.just(Collections.singletonList(message))
                .flatMap(storageInteractor::metaData)
                .map(limitMapper::mapAll)
                .map(structureMapper::asStructures)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(list -> handleAttachment(list), e -> catchFileTooBigException(attachLimit, e));
        compositeDisposable.add(subscription);

        if (currentAccount != null) {
            analyticsInteractor.sendAnalyticsAttachmentData(currentAccount);
        }
    }

    /**
     * The resource holds the limit in megabytes and it is converted to bytes. Example: 25 MB gives
     * 25 * 1024 * 1024 = 26,214,400. The multiplication is in int, so it is exact only up to 2047
     * MB.
     */
    private int getAttachmentLimitationInBytes() {
        return resourceInteractor.getInteger(MailUtility.getMaxAttachmentSizeInMB(currentAccount)) * 1024 * 1024;
    }

    /**
     * Only a too-big file reaches the user. Every other failure is logged with its message.
     */
    private void catchFileTooBigException(int limitInByte, Throwable e) {
        if (e instanceof FileIsTooBigException) {
            composeView.showMessageSizeError(limitInByte);
        } else {
            Log.e("Error getting send limit: %s %s", e.getMessage(), e.toString());
        }
    }

    @Override
    public void onOtherSettingsClicked() {
        composeView.showMenu();
    }

    /**
     * Builds the sender list with the selected sender first. Example: available [A, B, C] with B
     * selected gives [B, A, C]. If no other account remains after B is removed, no popup is shown.
     */
    @Override
    public void onPopupComposeFromClick() {
        LinkedList<Account> accounts = accountComposeInteractor.getAllAvailableAccounts();
        ListIterator<Account> it = accounts.listIterator();
        while (it.hasNext()) {
            if (it.next().equals(selectedSenderAccount)) {
                it.remove();
            }
        }

        if (accounts.isEmpty()) {
            return;
        }
        accounts.addFirst(selectedSenderAccount);
        composeView.showAccountsSelectorPopup(accounts);
    }

    @Override
    public void initSecurityViews() {
        composeView.showSecurityView(messageUI.getSecurityType());
    }

    /**
     * Appends second onto first in place (the merge step of ListMergeFunction).
     */
    static void appendAll(List first, List second) {
        // Mutates first and relies on it being modifiable.
        first.addAll(second);
    }

    /**
     * Switching sender resets the security type to 0 in the view and in messageUI straight away.
     * The account's own security setting arrives later on the main thread and overrides that
     * reset, unless its lookup fails.
     */
    @Override
    public void onAccountSelect(@NonNull Account account) {
        selectedSenderAccount = account;
        compositeDisposable.add(rxSecuritySettingsRepository
                .messageSecurity(selectedSenderAccount.getEmail())
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(type -> {
                    composeView.showSecurityView(type);
                    messageUI.setSecurityType(type);
                }));
        composeView.addContactFromChip(new Contact(selectedSenderAccount.getEmail(), selectedSenderAccount.getEmail()));
        composeView.setTextToPopupFrom(selectedSenderAccount.getEmail());

        final String signature;
        // A missing or empty account signature falls back to the default one.
        if (!TextUtils.isEmpty(account.getSignature())) {
            signature = account.getSignature();
        } else {
            signature = signatureComposeInteractor.getDefaultSignature();
        }
        messageUI.setSignature(signature);
        messageUI.setSecurityType(0);
        composeView.showSecurityView(0);
        if (account.getAccountType() == AccountType.PRIVATE_CLOUD) {
            composeView.enableSecurity();
        } else {
            composeView.disableSecurity();
        }
        showMessageUi(messageUI, 1);
    }

    /**
     * The screen closes first. The draft delete runs on IO and is not held in compositeDisposable,
     * so clearing the subscriptions when the view is destroyed does not cancel it.
     */
    @Override
    public void onDraftDialogDismiss() {
        composeView.closeScreen();
        deleteCurrentDraft()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .subscribe();

    }

    /**
     * Unmodified message: close. Modified while a send or save is running: close without asking.
     * Modified and idle: offer the draft dialog.
     */
    @Override
    public void onCloseDialog() {
        if (messageUI.isModified()) {
            if (isMessageSending) {
                composeView.closeScreen();
            } else {
                composeView.showDraftDialog();
            }
        } else {
            composeView.closeScreen();
        }
    }

    /**
     * Saves only when something changed, an account exists and no send progress is showing. The
     * message is built from messageUI before the flag is cleared.
     */
    @Override
    public void onSaveDraftMessage(boolean exit, List<StructureRecord> messageAttachments) {
        SendMessage message = new UiSendMessage(messageUI, messageAttachments);
        if (messageUI.isModified()
                && currentAccount != null
                && !isSendProgress) {
            // The flag is cleared before the asynchronous save, so edits made during the save mark
            // the message again. The error branch sets it back to true, so the next autosave tries
            // again.
            messageUI.setModified(false);
            setMessageSending(true);

            Single<Long> savingDraft;
            // The first save of a new message has no parent. Later saves, and saves of a reply or
            // draft, use the original message if there is one, otherwise the last saved draft,
            // together with the section ids of the attachments to carry over.
            if (this.message == null && savedDraft == null) {
                savingDraft = transport
                        .sendDraftMessage(currentAccount.getEmail(), message, ParentInfo.EMPTY.INSTANCE)
                        .subscribeOn(rx2Scheduler.getIOScheduler());
            } else {
                savingDraft = getMessageRef(this.message != null ? this.message : savedDraft)
                        .subscribeOn(rx2Scheduler.getIOScheduler())
                        .flatMapSingle(gottenReference ->
                                transport.sendDraftMessage(
                                        currentAccount.getEmail(),
                                        message,
                                        new ParentInfo() {
                                            @Override
                                            public List<String> getIncludeAttachmentsSections() {
                                                return map(messageAttachments, Structure::getSectionId);
                                            }

                                            @Override
                                            public MessageReference getMessageReference() {
                                                return gottenReference;
                                            }
                                        }));
            }

            // Only folder id and uid are filled in; the result serves as the parent reference for
            // the next save of this draft. The save is not held in compositeDisposable: the one
            // started as the screen closes must outlive onViewDestroyed's clear().
            savingDraft.flatMapMaybe(uid -> folderRepository
                    .getFolder(currentAccount.getId(), FolderType.DRAFT_BOX.getValue())
                    .map(draftFolder -> {
                        FullMessage draftMessage = new DbMessageFactory().createEmptyFullMessage();
                        draftMessage.setFolderId(draftFolder.getId());
                        draftMessage.setUid(uid);
                        return draftMessage;
                    }))
                    .doOnSuccess(savedDraft -> this.savedDraft = savedDraft)
                    .ignoreElement()
                    .observeOn(rx2Scheduler.getMainThreadScheduler())
                    .subscribe(() -> setMessageSending(false), e -> {
                        Log.e(e);
                        messageUI.setModified(true);
                        setMessageSending(false);
                    });
        }
        // The screen closes whether or not a save started, and without waiting for it.
        if (exit) {
            composeView.closeScreen();
        }
    }

    @Override
    public void onViewActiveStateChanged(boolean isActive, List<StructureRecord> messageAttachments) {
        // Observable.interval fires first after INTERVAL_SEC and then every INTERVAL_SEC on the
        // timer scheduler. Each tick saves with the attachment list given when the view became
        // active.
        if (isActive) {
            saveDraftDisposable = Observable.interval(INTERVAL_SEC,
                    TimeUnit.SECONDS,
                    rx2Scheduler.getTimerScheduler())
                    .subscribe(tick -> onSaveDraftMessage(false, messageAttachments));
        } else if (saveDraftDisposable != null) {
            saveDraftDisposable.dispose();
        }
    }

    @Override
    public void onEditorChanged(@androidx.annotation.NonNull Editable editableText, @androidx.annotation.NonNull Editable editableSignature) {
        // Linkify adds URL spans to the editable in place. toString then drops the spans, so
        // messageUI keeps plain text.
        Linkify.addLinks(editableText, Linkify.WEB_URLS);
        messageUI.setModified(true);
        messageUI.setMessageText(editableText.toString());
        messageUI.setSignature(editableSignature.toString());
    }

    @Override
    public void onViewDestroyed(boolean sendNotificationToParent) {
        // closeParentScreen must reach the real view before it is swapped out below.
        if (sendNotificationToParent) {
            composeView.closeParentScreen();
        }

        composeView = new EmptyComposeView();
        compositeDisposable.clear();
    }

    /**
     * Merges in kept inline parts, chooses the account, validates the recipients, and then sends
     * with or without a parent reference, depending on the mode.
     */
    @Override
    public void sendMessage(List<StructureRecord> messageAttachments, @Nullable ProtectedCertificateEntry entry) {
        includeInlineAttachesIfOnReply(messageAttachments);
        // Modes 40 and 50 send from the compose account and ignore any sender picked in the popup.
        // Other modes use the selected sender. If there is no account, the method returns without
        // showing progress.
        Account currentAccountForSend = (mode == 40 || mode == 50) ? currentAccount : selectedSenderAccount;
        if (currentAccountForSend == null) {
            return;
        }

        setMessageSending(true);
        showProgress(true);

        final Account account = currentAccountForSend;
        Completable sendMessage = createSendMessage(messageUI, messageAttachments)
                .flatMapCompletable(m -> {
                    final List<String> sectionIds = map(messageAttachments, Structure::getSectionId);
                    // Draft mode sends with a parent reference only when an existing draft was
                    // loaded. Reply and forward modes need the original and throw inside the chain
                    // if it is missing, so the throw arrives as an ordinary error.
                    if (isDraft()) {
                        return this.message == null
                                ? transport.sendMessage(account.getEmail(), m, entry)
                                : getMessageRef(this.message)
                                .flatMapCompletable(reference -> transport
                                        .sendMessageWithParent(account.getEmail(),
                                                m,
                                                entry,
                                                reference,
                                                sectionIds));
                    } else if (isReplyOrForward()) {
                        if (this.message == null) {
                            throw new IllegalStateException("Message to reply or forward is null");
                        }
                        return getMessageRef(this.message)
                                .flatMapCompletable(reference -> transport
                                        .sendMessageWithParent(account.getEmail(),
                                                m,
                                                entry,
                                                reference,
                                                sectionIds));
                    } else {
                        return transport.sendMessage(account.getEmail(), m, entry);
                    }
                })
                .doOnSubscribe(__ -> sendEvent("mess_send"))
                .doOnComplete(() -> sendEvent("mess_send_success"))
                .andThen(toggleFlagsIfNeed(this.message))
                .andThen(Completable.fromAction(() -> iMessageInteractor.markMessage(this.message, true)))
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .doOnComplete(() -> composeView.closeScreen())
                .doOnError(this::checkMessageException)
                // Errors are handled above, so the chain always completes from here on
                .onErrorComplete()
                .doOnEvent(e -> showProgress(false))
                .doOnComplete(() -> setMessageSending(false));

        // Both handlers are empty because errors have already been handled and turned into
        // completion earlier in the chain.
        compositeDisposable.add(sendMessage.subscribe(() -> {

        }, e -> {

        }));
    }

    @Override
    public void sendFeedback() {
        if (feedback.enabled()) {
            feedback.sendFeedback();
        }
    }

    @Override
    public boolean isFeedbackEnabled() {
        return feedback.enabled();
    }

    /**
     * Must be called before onInit, which reads mode while choosing the account.
     */
    @Override
    public void setComposeMode(@ComposeMode int composeMode) {
        this.mode = composeMode;
    }

    @Override
    public void setNewComposeRecipientAddress(@NonNull String recipientAddress) {
        newComposeRecipientAddress = recipientAddress;
    }

    @Override
    public void setNewComposeRecipientsAddress(@NonNull String... recipientsAddress) {
        newComposeRecipientsAddress = recipientsAddress;
    }

    @Override
    public void setTextForNewCompose(@NonNull String text) {
        textForNewCompose = text;
    }

    @Override
    public void initAttachments(int composeMode, long messageId) {
        // Attachments are loaded together with the message in initMessage (fillOnDraft,
        // fillOnForward, fillOnReply).
    }

    @Override
    public void initInlines(long messageId) {
        // Inlines are loaded together with the message in initMessage.
    }

    @Override
    public void setSubject(String subject) {
        messageUI.setSubjectText(subject);
    }

    /**
     * A null list is ignored. Otherwise the stored URIs are replaced and loaded as attachments.
     * The size limit uses currentAccount as it is when this method is called.
     */
    @Override
    public void setSharedUris(List<Uri> fileUris) {
        if (fileUris == null) {
            return;
        }

        sharedFiles.clear();
        sharedFiles.addAll(fileUris);
        setSharedFileAttachments(fileUris);
    }

    private void setSharedFileAttachments(List<Uri> fileUris) {
        if (fileUris != null && !fileUris.isEmpty()) {
            FileMetaDataStructureMapper structureMapper = new FileMetaDataStructureMapper();
            FileMetaDataToLimitMapper limitMapper = new MailFileMetaDataToLimitMapper(resourceInteractor, currentAccount);
            // All URIs go into one metadata call, so a single file that is too big fails the whole
            // batch and none of them is added. Unlike handleAttachment, this path does not mark
            // the message modified.
            Disposable subscription = Observable.fromIterable(fileUris)
                    .map(Uri::toString)
                    .toList()
                    .flatMap(storageInteractor::metaData)
                    .map(limitMapper::mapAll)
                    .map(structureMapper::asStructures)
                    .subscribeOn(rx2Scheduler.getIOScheduler())
                    .observeOn(rx2Scheduler.getMainThreadScheduler())
                    .subscribe(structureRecords -> {
                        for (StructureRecord structure : structureRecords) {
                            messageUI.addAttachment(structure);
                            composeView.addAttachmentInfo(structure);
                        }
                        messageUI.setHasAttachment(true);
                        composeView.setAttachmentsVisibility(true);
                    }, e -> catchFileTooBigException(getAttachmentLimitationInBytes(), e));

            compositeDisposable.add(subscription);
        }
    }

    private void checkMessageException(final Throwable it) {
        Log.e(it);
        handleMessageError(it);
    }

    /**
     * Transport and MessagingException failures show MSG_SAVED and close the screen. Any other
     * error, such as the invalid-recipient error from createSendMessage, only hides progress and
     * leaves the screen open.
     */
    private void handleMessageError(Throwable it) {
        Log.e(it);

        if (it instanceof MessageTransport.TransportException || it instanceof MessagingException) {
            composeView.showNotification(IComposeContractor.IComposeView.Notification.MSG_SAVED);
            setMessageSending(false);
            composeView.closeScreen();
        }
        showProgress(false);
    }

    /**
     * Emits the given value only if the condition holds, otherwise completes empty.
     */
    private <T> Maybe<T> produceIf(boolean condition, T t) {
        return condition
                ? Maybe.just(t)
                : Maybe.empty();
    }

    /**
     * Called on the main thread once the original message has loaded. Mode 40 forwards, mode 20
     * calls fillOnReply with false, mode 30 calls it with true, mode 50 opens the draft, and any
     * other mode does nothing.
     */
    private void fillMessage(@Nullable String msg) {
        if (NOT_EXECUTED_MSG.equals(msg)) {
            composeView.closeScreen();
            return;
        }

        if (message == null) {
            return;
        }
        switch (mode) {
            case 40:
                fillOnForward(message);
                break;
            case 20:
                fillOnReply(message, false);
                break;
            case 30:
                fillOnReply(message, true);
                break;
            case 50:
                fillOnDraft(message);
                break;
            default:
                break;
        }
    }

    /**
     * Attachments and inlines are zipped into one list by appending the inline records to the
     * attachment list. Focus goes to place 0 when To is empty and to place 3 otherwise.
     */
    private void fillOnDraft(FullMessage message) {
        compositeDisposable.add(
                dbAttachmentRepository
                        .attachmentsAsStructure(message.getId())
                        .zipWith(dbAttachmentRepository.inlinesAsStructure(message.getId()), (attachments, inlineRecords) -> {
                            attachments.addAll(inlineRecords);
                            return attachments;
                        })
                        .subscribeOn(rx2Scheduler.getIOScheduler())
                        .observeOn(rx2Scheduler.getMainThreadScheduler())
                        .subscribe(list -> {
                            messageUI = mainComposeInteractor.getMessageUIToFillOnDraft(message, list);
                            messageUI.setFocusPlace(messageUI.getTo().isEmpty() ? 0 : 3);
                            messageUI.setTextHtmlMimeType(TEXT_HTML_MIME_TYPE);
                            composeView.showAttaches(list);
                            showMessageUi(messageUI, 0);
                        })
        );
    }

    /**
     * The forward MessageUI is built on the IO thread. The account signature and focus place 0 are
     * applied on the main thread.
     */
    private void fillOnForward(FullMessage message) {
        compositeDisposable.add(Single.fromCallable(() -> mainComposeInteractor.getMessageUIToFillOnForward(message))
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(forwardMessageUI -> {
                    messageUI = forwardMessageUI;
                    messageUI.setSignature(getCurrentSignature());
                    messageUI.setTextHtmlMimeType(TEXT_HTML_MIME_TYPE);
                    messageUI.setFocusPlace(0);
                    composeView.showAttaches(messageUI.getAttachments());
                    showMessageUi(messageUI, 0);
                }));
    }

    /**
     * Keeps the existing messageUI, so attachments added earlier through setSharedUris stay.
     * Recipient sources in priority order: the single address after mailto parsing, where a failed
     * parse gives an empty address, then the address array, then the parsed mailTo.
     */
    private void fillOnNew() {
        composeView.expandContactSection(false);
        messageUI.setFocusPlace(0);
        messageUI.setMessageText(textForNewCompose);

        if (!isEmpty(newComposeRecipientAddress)) {
            MailTo mailTo = fillComposeInteractor.parseMailTo(newComposeRecipientAddress);
            String mailToAddr = mailTo == null ? "" : mailTo.getTo();
            ComposeContact composeContact = mainComposeInteractor.constructComposeContact(mailToAddr, mailToAddr, true);
            List composeContacts = new ArrayList<>();
            composeContacts.add(composeContact);
            messageUI.setToList(composeContacts);
        } else if (newComposeRecipientsAddress != null) {
            List composeContacts = new ArrayList<>();
            for (int i = 0; i < newComposeRecipientsAddress.length; i++) {
                String mailToAddr = newComposeRecipientsAddress[i];
                ComposeContact composeContact = mainComposeInteractor.constructComposeContact(mailToAddr, mailToAddr, true);
                composeContacts.add(composeContact);
            }
            messageUI.setToList(composeContacts);
        } else if (mailTo != null) {
            ComposeContact composeContact = mainComposeInteractor.constructComposeContact(mailTo.getTo(), mailTo.getTo());
            List composeContacts = Collections.singletonList(composeContact);
            messageUI.setToList(composeContacts);
        }
        messageUI.setSignature(getCurrentSignature());
        // The attachment state comes from getMessageAttachmentState: 0 when attachments are
        // present, 1 otherwise.
        showMessageUi(messageUI, getMessageAttachmentState());
    }

    /**
     * Replaces messageUI with one built from the mailto, then applies the signature, the MIME type
     * and focus place 3.
     */
    private void fillOnMailTo(@NonNull MailTo mailTo) {
        messageUI = mainComposeInteractor.getMessageUIToFillOnMailTo(mailTo);
        messageUI.setSignature(getCurrentSignature());
        messageUI.setTextHtmlMimeType(TEXT_HTML_MIME_TYPE);
        messageUI.setFocusPlace(3);
        showMessageUi(messageUI, 1);
    }

    /**
     * Uses the compose account's own signature when it is non-empty, otherwise the default.
     * Example: an account signature of "" gives the default.
     */
    private String getCurrentSignature() {
        String signature = signatureComposeInteractor.getDefaultSignature();
        if (currentAccount != null) {
            String currentSignature = currentAccount.getSignature();
            if (!TextUtils.isEmpty(currentSignature)) {
                signature = currentSignature;
            }
        }
        return signature;
    }

    /**
     * reply is true for mode 30 and false for mode 20. The account email, or "" when there is no
     * account, is passed to the builder. Only the true case expands the contact section and uses
     * attachment state 2; the false case uses 1.
     */
    private void fillOnReply(FullMessage message, boolean reply) {
        compositeDisposable.add(Single.fromCallable(() -> mainComposeInteractor.getMessageUIToFillOnReply(message,
                (currentAccount != null) ? currentAccount.getEmail() : "",
                reply))
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(messageUI -> {
                    this.messageUI = messageUI;
                    this.messageUI.setSignature(getCurrentSignature());
                    this.messageUI.setTextHtmlMimeType(TEXT_HTML_MIME_TYPE);
                    this.messageUI.setFocusPlace(3);
                    analyticsInteractor.sendAnalyticsReplyData(message, currentAccount, reply);
                    composeView.expandContactSection(reply);
                    composeView.showAttaches(this.messageUI.getAttachments());
                    showMessageUi(this.messageUI, (reply) ? 2 : 1);
                }));
    }

    private int getMessageAttachmentState() {
        if (messageUI.isHasAttachment()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Each recipient field gets its own SearchRepository, seeded with that field's current
     * contacts. The view then gets the whole UI together with the inline map loaded so far.
     */
    private void showMessageUi(MessageUI mui, int toggleAttachState) {
        composeView.setRepoForTo(createViewDataSource(mapToInputContactsList(mui.getTo())));
        composeView.setRepoForCc(createViewDataSource(mapToInputContactsList(mui.getCc())));
        composeView.setRepoForBcc(createViewDataSource(mapToInputContactsList(mui.getBcc())));
        composeView.showMessageUI(mui, inlines, toggleAttachState);
    }

    private SearchRepository createViewDataSource(List<InputContact> contacts) {
        return new SearchRepoImpl(contactSuggestionInteractor, contacts);
    }

    void setMessageSending(boolean sending) {
        isMessageSending = sending;
    }

    /**
     * Marks the message modified and shows each record. An empty list changes nothing.
     */
    private void handleAttachment(List<StructureRecord> records) {
        for (StructureRecord record : records) {
            messageUI.setModified(true);
            messageUI.addAttachment(record);
            composeView.addAttachmentInfo(record);
            composeView.setAttachmentsVisibility(true);
        }
    }

    /**
     * Builds a reference to the given message from its folder and uid.
     */
    private Maybe<MessageReference> getMessageRef(FullMessage m) {
        // The throw happens when the method is called, not inside the returned Maybe. The Maybe
        // completes empty when the folder is not found.
        if (m == null) {
            throw new IllegalStateException("Message to reply or forward is null");
        }
        return folderRepository.getFolderById(m.getFolderId())
                .map(folder -> MessageReference.Companion.create(folder.getFullName(), m.getUid()));
    }

    /**
     * Loads the inlines of the original message and shows them.
     */
    private void initInlines(long accountId, long folderId, long uid) {
        // Load errors become an empty list, so a failed inline load still shows the message. When
        // two inlines share a content id, the later one replaces the earlier one in the map.
        final Disposable subscribe = attachmentInteractor.getInlinesByMessageId(accountId, folderId, uid)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .onErrorReturn(__ -> Collections.emptyList())
                .map(inlines -> {
                    Map<String, AttachmentPathProvider> map = new HashMap<>();
                    for (StructureRecord inline : inlines) {
                        map.put(inline.getContentId(), inline::getUri);
                    }
                    // Replacing the field here means every later showMessageUi call passes these
                    // inlines too.
                    return this.inlines = map;
                })
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(map -> {
                    composeView.showInlines(messageUI, map);
                });

        compositeDisposable.add(subscribe);
    }

    /**
     * Modes 10 and 60 only parse a mailto: the passed text when it is non-empty, otherwise
     * newComposeRecipientAddress. Modes 20, 30, 40 and 50 load the original message and its
     * inlines. Any other mode starts nothing.
     */
    private void initMessage(@ComposeMode int mode, long accountId, long folderId, long uid, long messageId, @Nullable String msg) {
        switch (mode) {
            case 10:
            case 60:
                String mailToString = msg != null && !msg.isEmpty() ? msg : newComposeRecipientAddress;
                mailTo = fillComposeInteractor.parseMailTo(mailToString);
                break;
            case 40:
            case 20:
            case 30:
                loadMessageForView(accountId, folderId, uid, messageId);
                initInlines(accountId, folderId, uid);
                break;
            case 50: {
                // Init new or existing draft
                loadMessageForView(accountId, folderId, uid, messageId);
                initInlines(accountId, folderId, uid);
                break;
            }
        }
    }

    private boolean isDraft() {
        return mode == 50;
    }

    private boolean isReplyOrForward() {
        return mode == 40
                || mode == 20
                || mode == 30;
    }

    /**
     * The message is stored before the status string is produced, so fillMessage can read it. The
     * NULL_MSG sentinel is detected by reference equality.
     */
    private void loadMessageForView(long accountId, long folderId, long uid, long messageId) {
        final Disposable subscribe = provideMessageIntearctor.getMessage(accountId, folderId, uid)
                .doOnSuccess(fullMessage -> message = fullMessage)
                .map(fullMessage -> (fullMessage == LoadMessageComposeInteractor.NULL_MSG) ?
                        NOT_EXECUTED_MSG : EXECUTED_MSG)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(this::fillMessage);

        compositeDisposable.add(subscribe);
    }

    /**
     * Only null and zero length count as empty. A string of spaces does not.
     */
    public boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Maps a list of InputContact to a list of ComposeContact
     */
    private List<ComposeContact> mapToComposeContactsList(List<InputContact> inputContacts) {
        return map(inputContacts, ComposeOnInputContact::new);
    }

    /**
     * Maps a list of ComposeContact to a list of InputContact
     */
    private List<InputContact> mapToInputContactsList(List<ComposeContact> composeContacts) {
        return map(composeContacts, InputOnComposeContact::new);
    }

    /**
     * Always returns a new ArrayList in the input order.
     */
    final <T, R> List<R> map(List<T> collection, Function1<T, R> mapper) {
        List<R> result = new ArrayList<>();
        for (T t : collection) {
            result.add(mapper.invoke(t));
        }
        return result;
    }

    /**
     * Modes 20 and 30 set the ANSWERED flag and mode 40 sets the "$forwarded" keyword. Other
     * modes, and a null message, complete at once.
     */
    @Nullable
    Completable toggleFlagsIfNeed(FullMessage message) {
        if (message == null) {
            return Completable.complete();
        }
        switch (mode) {
            case 20:
            case 30:
                return toggleFlag(message, new Flags(Flags.Flag.ANSWERED));
            case 40:
                return toggleFlag(message, new Flags("$forwarded"));
            default:
                return Completable.complete();
        }
    }

    private Completable toggleFlag(FullMessage fullMessage, Flags flag) {
        return messageInteractor.toggleFlag(Collections.singletonList(fullMessage), flag);
    }

    private Completable deleteCurrentDraft() {
        // Removes the copy tracked in savedDraft; when none exists, only a draft opened for
        // editing is removed.
        if (savedDraft != null) {
            return draftInteractor.removeDraft(savedDraft);
        }
        if (isDraft() && message != null) {
            return draftInteractor.removeDraft(message);
        }
        return Completable.complete();
    }

    /**
     * doOnEvent passes value and error as null only on an empty completion, so the action runs
     * only then. Values and errors pass through unchanged.
     */
    private <T> Maybe<T> doOnEmpty(Maybe<T> m, Runnable action) {
        return m.doOnEvent((v, e) -> {
            if (v == null && e == null) {
                action.run();
            }
        });
    }

    private void sendEvent(String event) {
        // Events are reported against the compose account even when a different sender was
        // selected.
        analyticsInteractor.sendMessageEvent(currentAccount, event);
    }

    @SuppressLint("CheckResult")
    private <T> void bindModifyMessageSource(Observable<T> source, Consumer<T> consumer) {
        // Each emission marks the message modified before the consumer runs. An error is logged,
        // and the stream then ends.
        compositeDisposable.add(source
                .doOnNext(__ -> messageUI.setModified(true))
                .subscribe(consumer, Log::e));
    }

    /**
     * The list passed in replaces the attachments, and then each original inline that equals no
     * entry in it is added back. Example: original [a.pdf, image (inline)] with [a.pdf] passed
     * gives [a.pdf, image]; with [] passed it gives [image].
     */
    private void includeInlineAttachesIfOnReply(List<StructureRecord> attaches) {
        List<StructureRecord> origAttaches = messageUI.getAttachments();
        messageUI.setAttachments(attaches);
        for (StructureRecord attach : origAttaches) {
            // keep inlines that are missing from the new list
            if (attach.getDisposition().equals(INLINE) && messageUI.getAttachments().indexOf(attach) < 0) {
                messageUI.addAttachment(attach);
            }
        }
    }

    /**
     * Creates SendMessage from the given MessageUI.
     * Notifies the view and emits an error if any recipient is invalid or there are no recipients.
     */
    private Maybe<SendMessage> createSendMessage(@Nullable MessageUI messageUI, List<StructureRecord> attachments) {
        // Validity is checked before presence, so invalid recipients show only the
        // invalid-recipient notice. Either failure ends as an IllegalArgumentException, which
        // handleMessageError treats as a non-transport error.
        final SendMessage m = new UiSendMessage(messageUI, attachments);
        final boolean nonempty = !messageUI.getTo().isEmpty()
                || !messageUI.getCc().isEmpty()
                || !messageUI.getBcc().isEmpty();
        return doOnEmpty(produceIf(messageUI.isAllRecipientsAreValid(), m),
                () -> composeView.showNotification(IComposeContractor.IComposeView.Notification.MSG_ERROR_INVALID_RECIPIENT))
                .flatMap(validMessage -> doOnEmpty(produceIf(nonempty, validMessage),
                        () -> composeView.showNotification(IComposeContractor.IComposeView.Notification.MSG_ERROR_EMPTY_RECIPIENTS)))
                .switchIfEmpty(Maybe.error(new IllegalArgumentException("Invalid recipients error")));
    }

    void setMessageUI(MessageUI mui) {
        this.messageUI = mui;
    }

    void setSelectedSenderAccount(@Nullable Account account) {
        this.selectedSenderAccount = account;
    }

    public void setCurrentAccount(@Nullable Account account) {
        this.currentAccount = account;
    }

    /**
     * Stores the sending progress state and shows or hides the progress in the view.
     */
    private void showProgress(boolean show) {
        // isSendProgress also blocks autosave in onSaveDraftMessage while progress shows.
        this.isSendProgress = show;
        composeView.showProgress(show);
    }

    /**
     * Backs one recipient field. Live suggestions come from the interactor, and the initial
     * suggestions are the contacts the field held when the repository was built.
     */
    private static final class SearchRepoImpl implements SearchRepository {

        private final IContactSuggestionInteractor contactSuggestionInteractor;
        private final List<InputContact> contacts;

        SearchRepoImpl(IContactSuggestionInteractor csi, List<InputContact> contacts) {
            this.contactSuggestionInteractor = csi;
            this.contacts = contacts;
        }

        @NonNull
        @Override
        public Observable<List<InputContact>> getContactSuggestionList(String term) {
            return contactSuggestionInteractor.getContactSuggestionList(term)
                    // Copy into a new mutable list.
                    .map(ArrayList::new);
        }

        @NonNull
        @Override
        public Maybe<List<InputContact>> getInitialSuggestions() {
            // Returns the stored list itself, not a copy.
            return Maybe.just(contacts);
        }
    }
}
