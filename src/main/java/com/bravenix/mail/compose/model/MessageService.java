/*
 * Sends outgoing mail as an IntentService, choosing one of four send paths from the int extra
 * stored under TYPE. Each path asks MessageIntentTransformer to turn the Intent into a message
 * object, then passes its parts to a send interactor as an RxJava chain. When a plain or
 * reply/forward send fails, errorAction either resends the message as a draft (SMTP address
 * errors) or stores it and schedules OutgoingSync, and the original error still propagates
 * afterwards. Outcomes are announced through broadcasts, and onHandleIntent wraps the whole chain
 * in withLogs before subscribing. The injected fields are set in onCreate, so they are usable only
 * after it runs.
 */
package com.bravenix.mail.compose.model;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.bravenix.crypto.model.ProtectedCertificateEntry;
import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.compose.model.interactor.MailRxSendMessageDraftInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageDraftInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageEventReplyInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageWithParentInteractor;
import com.bravenix.mail.core.compose.MessageTransportInteractor;
import com.bravenix.mail.service.OutgoingSync;
import com.bravenix.remote.models.ParentInfo;
import com.bravenix.remote.models.SendMessage;
import com.bravenix.remote.usecases.SaveOutgoingMessageInteractor;
import com.bravenix.remote.usecases.SaveOutgoingMessageWithParentInteractor;
import com.sun.mail.smtp.SMTPAddressFailedException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Notification;

import javax.inject.Inject;

import timber.log.Timber;

public class MessageService extends IntentService {

    /**
     * Values read from the TYPE extra; any other number, or a missing extra, falls through to the
     * TYPE_DEFAULT path in onHandleIntent.
     */
    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_REPLY_EVENT = 1;
    public final static int TYPE_DRAFT = 2;
    public final static int TYPE_REPLY_OR_FORWARD = 3;
    /**
     * Package-private key of the int extra that onHandleIntent reads to pick the send path.
     */
    static final String TYPE = "type";
    @Inject
    MessageIntentTransformer messageIntentTransformer;
    @Inject
    RxSendMessageWithParentInteractor sendMessageWithParentInteractor;
    @Inject
    RxSendMessageEventReplyInteractor sendMessageEventReplyInteractor;
    @Inject
    RxSendMessageInteractor sendMessageInteractor;
    @Inject
    SaveOutgoingMessageInteractor saveOutgoingMessageInteractor;
    @Inject
    OutgoingSync outgoingSync;
    @Inject
    SaveOutgoingMessageWithParentInteractor saveOutgoingWithParentInteractor;
    @Inject
    RxSendMessageDraftInteractor rxSendMessageDraftInteractor;
    @Inject
    MessageTransportInteractor messageTransportInteractor;


    /**
     * IntentService requires a name for its worker thread, passed here to the superclass.
     */
    public MessageService() {
        super("Message service");
    }

    /**
     * Fallback for a failed send; the returned Completable only describes the work, so nothing
     * happens until the caller subscribes to it. Callers chain Completable.error after it, so even
     * a successful fallback still ends the stream with the original error.
     */
    private Completable errorAction(String accountEmail, SendMessage message, ParentInfo parentInfo, Throwable error,
                          ProtectedCertificateEntry certificateEntry) {
        // Example: an SMTPAddressFailedException wrapped once as the cause of another exception
        // takes the draft branch; wrapped two levels deep it takes the save branch, because
        // isInvalidAddressError checks only the error and its direct cause.
        if (isInvalidAddressError(error)) {
            //sendDraft
            return rxSendMessageDraftInteractor
                    .sendDraftMessage(accountEmail, parentInfo, message, certificateEntry)
                    .ignoreElement();
        } else {
            //Save
            return Completable.fromAction(() -> {
                // Runs only on subscription because fromAction defers the lambda; if saveMessage
                // throws, scheduleSync is skipped and the Completable fails with that exception.
                saveOutgoingWithParentInteractor.saveMessage(accountEmail, message, parentInfo);
                outgoingSync.scheduleSync();
            });
        }
    }

    /**
     * Checks the error itself and one level of cause only; a null cause simply makes the second
     * instanceof test false.
     */
    private boolean isInvalidAddressError(Throwable error) {
        return error instanceof SMTPAddressFailedException ||
                error.getCause() instanceof SMTPAddressFailedException;
    }

    /**
     * setPackage limits delivery to receivers inside this app; withDraftSendBroadcast passes -1 as
     * the id when the draft send failed.
     */
    private void sendDraftSavedBroadcast(Long id, String from, String subject) {
        // Skips the broadcast when no application context is available, leaving the send result
        // unaffected.
        if (getApplicationContext() != null) {
            Intent message = new Intent("send_message_intent_filter");
            message.setPackage(getPackageName());
            message.putExtra("message_from", from);
            message.putExtra("message_subject", subject);
            message.putExtra("message_uid", id);
            getApplicationContext().sendBroadcast(message);
        }
    }

    /**
     * The draft goes first through rxSendMessageDraftInteractor. When the outcome t satisfies
     * t.isOnError(), a second attempt uses a MailRxSendMessageDraftInteractor built on
     * messageTransportInteractor for this call only. Otherwise the value t.getValue() is passed on
     * unchanged.
     */
    private Single<Long> sendDraftWithBroadcast(Intent intent) {
        // The broadcast wrapper sees only the final outcome after the fallback: success of either
        // attempt broadcasts the returned uid, while failure of the fallback broadcasts -1. The
        // sender shown is the account email and the subject comes from the message data.
        return messageIntentTransformer
                .transferMessageForDraftFromIntent(intent)
                .flatMapSingle(message ->
                        withDraftSendBroadcast(
                                rxSendMessageDraftInteractor
                                        .sendDraftMessage(
                                                message.getAccountEmail(),
                                                message.getParentInfo(),
                                                message.getData(),
                                                message.getProtectedCertificateEntry()
                                        ).materialize()
                                        .flatMap((Function<Notification<Long>, SingleSource<? extends Long>>) t -> t.isOnError()
                                                ? new MailRxSendMessageDraftInteractor(messageTransportInteractor)
                                                .sendDraftMessage(
                                                        message.getAccountEmail(),
                                                        message.getParentInfo(),
                                                        message.getData(),
                                                        message.getProtectedCertificateEntry())
                                                : Single.just(t.getValue())
                                        ),
                                message.getAccountEmail(), message.getData().getSubject()
                        )
                );
    }

    /**
     * Reports the outcome of every non-draft path; textId is a string resource id, throwable is
     * null on success, and mode carries the TYPE value so receivers can tell the paths apart.
     */
    private void sendMessageSentBroadcast(int type, int textId, Throwable throwable) {
        if (getApplicationContext() != null) {
            Intent message = new Intent("message_sent");
            message.putExtra("notification_text_id", textId);
            message.putExtra("throwable", throwable);
            message.putExtra("mode", type);
            getApplicationContext().sendBroadcast(message);
        }
    }

    /**
     * Has no fallback: an error from the reply interactor passes straight to withBroadcast, which
     * always picks reply_event_failed for this type.
     */
    private Completable sendReplyEvent(Intent intent) {
        return messageIntentTransformer
                .replyMessageFromIntent(intent)
                .flatMapCompletable((Function<Message.TransferReplyEventMessage, CompletableSource>) message -> sendMessageEventReplyInteractor.sendMessage(
                        message.getAccountEmail(),
                        message.getEventResponseType(),
                        message.getReference())
                );
    }

    /**
     * Same fallback pattern as sendSimple but with the parent info, so the draft or saved copy
     * keeps the parent passed to the send.
     */
    private Completable sendReplyOrForward(Intent intent) {
        return messageIntentTransformer
                .transferMessageWithParentFromIntent(intent)
                .flatMapCompletable((Function<Message.TransferMessageWithParent, CompletableSource>) message ->
                        {
                            // A result for which t.isOnError() holds carries the send error t.getError(). That
                            // error goes to errorAction for the fallback and is chained after it
                            // through Completable.error. Any other result ends with Completable.complete().
                            return sendMessageWithParentInteractor
                                    .sendMessage(
                                            message.getAccountEmail(),
                                            message.getParentInfo(),
                                            message.getData(),
                                            message.getProtectedCertificateEntry()
                                    )
                                    .materialize()
                                    .flatMapCompletable(t ->
                                            t.isOnError()
                                                    ? errorAction(message.getAccountEmail(),
                                                            message.getData(),
                                                            message.getParentInfo(),
                                                            t.getError(),
                                                            message.getProtectedCertificateEntry()
                                                    ).andThen(Completable.error(t.getError()))
                                                    : Completable.complete()
                                    );
                        }
                );
    }

    /**
     * Messages without a parent still go through errorAction, with ParentInfo.EMPTY.INSTANCE
     * standing in for the missing parent in both the draft and save branches.
     */
    private Completable sendSimple(Intent intent) {
        return messageIntentTransformer.transferMessageFromIntent(intent)
                .flatMapCompletable((Function<Message.TransferMessage, CompletableSource>) message ->
                        sendMessageInteractor
                                .sendMessage(
                                        message.getAccountEmail(),
                                        message.getData(),
                                        message.getProtectedCertificateEntry()
                                )
                                .materialize()
                                .flatMapCompletable(t ->
                                        t.isOnError()
                                                ? errorAction(message.getAccountEmail(),
                                                        message.getData(),
                                                        ParentInfo.EMPTY.INSTANCE,
                                                        t.getError(),
                                                        message.getProtectedCertificateEntry()
                                                ).andThen(Completable.error(t.getError()))
                                                : Completable.complete()
                                )
                );
    }

    /**
     * Example: TYPE_REPLY_OR_FORWARD failing with an SMTP address error broadcasts
     * failed_to_send_message; the same type failing with any other error broadcasts message_saved,
     * matching errorAction's save branch. TYPE_REPLY_EVENT always reports reply_event_failed on
     * error, and any successful completion reports message_sent with a null throwable.
     */
    private Completable withBroadcast(Completable send, int type) {
        return send
                .doOnComplete(() -> sendMessageSentBroadcast(type, R.string.message_sent, null))
                .doOnError(error -> sendMessageSentBroadcast(type, type == TYPE_REPLY_EVENT
                        ? R.string.reply_event_failed
                        : isInvalidAddressError(error)
                        ? R.string.failed_to_send_message
                        : R.string.message_saved,
                        error)
                );

    }

    /**
     * Side effects only: the uid or error passes through unchanged, and -1 marks a failed draft in
     * the broadcast.
     */
    private Single<Long> withDraftSendBroadcast(Single<Long> single, String from, String subject) {
        return single
                .doOnSuccess(uid -> sendDraftSavedBroadcast(uid, from, subject))
                .doOnError(throwable -> sendDraftSavedBroadcast(-1l, from, subject));
    }

    /**
     * Logs start on subscription, then either completion or the error with its stack trace; the
     * stream itself is unchanged.
     */
    private Completable withLogs(Completable completable) {
        return completable
                .doOnSubscribe(disposable -> Timber.d("Start message sending"))
                .doOnComplete(() -> Timber.d("Message sending complete"))
                .doOnError(error -> Timber.e(error, "Message sending failure"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must follow super.onCreate and precede onHandleIntent, which uses the injected
        // fields right away.
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null Intent carries no extras, so the call ends without sending or broadcasting.
        if (intent == null) {
            return;
        }
        // fromCallable reads the type lazily at subscription; an absent extra yields TYPE_DEFAULT.
        withLogs(Single.fromCallable(() -> intent.getIntExtra(TYPE, TYPE_DEFAULT))
                .flatMapCompletable(type -> {
                            switch (type) {
                                case TYPE_REPLY_EVENT:
                                    return withBroadcast(sendReplyEvent(intent), type);
                                case TYPE_DRAFT:
                                    // Drafts skip withBroadcast because the draft chain sends its
                                    // own send_message_intent_filter broadcast; ignoreElement
                                    // drops the uid so all branches return a Completable.
                                    return sendDraftWithBroadcast(intent).ignoreElement();
                                case TYPE_REPLY_OR_FORWARD:
                                    return withBroadcast(sendReplyOrForward(intent), type);
                                default:
                                    return withBroadcast(sendSimple(intent), type);
                            }
                        }
                )
        ).subscribe();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through started
        // Intents.
        return null;
    }
}
