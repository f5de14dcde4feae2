/*
 * Implements message sync on top of an IImapGateway and adds contact avatars to fetched messages
 * through GetAvatarFromSourcesInteractor. syncNewMessageCores waits for every avatar load before
 * it emits a SyncResult. syncMoreMessageCores and syncNewMessagesFull start avatar loads without
 * waiting for them. syncNewMessagesFull builds on syncNewMessageCores, flattens all new messages
 * into one list and starts a separate body fetch for each message, logging and dropping any
 * failure. idle and syncMessagesBodies pass straight through to the gateway.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.utils.Log;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SyncMessageModuleImpl implements SyncMessageModule {
    private static final String SYNC_PREFIX = "Sync| ";
    private final IImapGateway imapGateway;
    private final GetAvatarFromSourcesInteractor getContactsInteractor;
    private final AnalyticsGateway analyticsGateway;

    @Inject
    SyncMessageModuleImpl(IImapGateway imapGateway, GetAvatarFromSourcesInteractor getContactsInteractor, AnalyticsGateway analyticsGateway) {
        this.imapGateway = imapGateway;
        this.getContactsInteractor = getContactsInteractor;
        this.analyticsGateway = analyticsGateway;
        Timber.tag("SyncMessageModule");
    }

    @Override
    public Observable<SyncResult> syncNewMessageCores(Folder folder) {
        // For each SyncResult the gateway emits, the avatar observables of all its messages are
        // merged and collected with toList, so the result is only emitted after every avatar load
        // completes. An avatar error ends the stream with that error instead. The collected list
        // is thrown away and the original result is emitted through SyncResultCallable. With zero
        // messages, toList emits an empty list at once and the result passes through immediately.
        return this.imapGateway.syncNewMessages(folder).flatMap(new Function<SyncResult, Observable<SyncResult>>() {
            public Observable<SyncResult> apply(final SyncResult result) {
                return Observable.fromIterable(result.getFullMessages()).flatMap(new Function<FullMessage, Observable<FullMessage>>() {
                    public Observable<FullMessage> apply(FullMessage message) {
                        return SyncMessageModuleImpl.this.loadContactsAvatar(message);
                    }
                }).toList().flatMapObservable(new Function<List<FullMessage>, Observable<SyncResult>>() {
                    public Observable<SyncResult> apply(List<FullMessage> list) {
                        return Observable.fromCallable(new SyncResultCallable(result));
                    }
                });
            }
        });
    }

    @Override
    public Observable<FullMessage> syncMoreMessageCores(Folder folder) {
        // The avatar load is subscribed to and left running while the message is emitted right
        // away, so downstream can receive a message before its avatar load finishes.
        return this.imapGateway.syncMoreMessages(folder).flatMap(new Function<FullMessage, Observable<FullMessage>>() {
            public Observable<FullMessage> apply(FullMessage message) {
                SyncMessageModuleImpl.this.loadContactsAvatar(message).subscribe();
                return Observable.just(message);
            }
        });
    }

    @Override
    public Single<List<FullMessage>> syncNewMessagesFull(Folder folder) {
        // Starting from Observable.just delays the gateway call inside syncNewMessageCores until
        // the returned Single is subscribed, instead of making it when this method is called.
        return Observable.just(folder).flatMap(new Function<Folder, Observable<SyncResult>>() {
            public Observable<SyncResult> apply(Folder folder) {
                return SyncMessageModuleImpl.this.syncNewMessageCores(folder);
            }
        }).flatMap(new Function<SyncResult, Observable<SyncResult>>() {
            public Observable<SyncResult> apply(SyncResult result) {
                // Starts one more avatar load for each message without waiting for it, and passes
                // the result on unchanged.
                Observable.fromIterable(result.getFullMessages()).flatMap(new Function<FullMessage, Observable<FullMessage>>() {
                    public Observable<FullMessage> apply(FullMessage message) {
                        return SyncMessageModuleImpl.this.loadContactsAvatar(message);
                    }
                }).subscribe();
                return Observable.just(result);
            }
        }).doOnNext(new Consumer<SyncResult>() {
            public void accept(SyncResult result) {
                SyncMessageModuleImpl.this.setSyncPrefix(result);
            }
        }).map(new Function<SyncResult, List<FullMessage>>() {
            public List<FullMessage> apply(SyncResult syncResult) {
                return syncResult.getFullMessages();
            }
        }).flatMap(new Function<List<FullMessage>, Observable<FullMessage>>() {
            // Messages from every SyncResult are flattened into one stream, so the final toList
            // gathers them all into one list. For example, two results with 3 and 2 messages give
            // a list of 5, and no messages give an empty list.
            public Observable<FullMessage> apply(List<FullMessage> fullMessages) {
                return Observable.fromIterable(fullMessages);
            }
        }).doOnNext(new Consumer<FullMessage>() {
            public void accept(FullMessage message) {
                // Fetch each message body in the background; errors are only logged.
                Single.just(message).map(new Function<FullMessage, Long>() {
                    public Long apply(FullMessage message) {
                        return message.getId();
                    }
                }).doOnSuccess(new Consumer<Long>() {
                    public void accept(Long id) {
                        // Each message gets its own fetchBodyForMessages call with a one-element
                        // id list, so 5 new messages mean 5 calls. onErrorResumeNext turns a
                        // failure into completion after it is logged, so the bare subscribe never
                        // receives an error. The returned Single does not wait for these fetches
                        // and can emit before any body arrives.
                        SyncMessageModuleImpl.this.syncMessagesBodies(Collections.singletonList(id)).doOnError(new Consumer<Throwable>() {
                            public void accept(Throwable throwable) {
                                Log.d("SYNC Error while getting messages: %s", throwable.getMessage());
                            }
                        }).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                            public CompletableSource apply(Throwable throwable) {
                                return Completable.complete();
                            }
                        }).subscribe();
                    }
                }).subscribe();
            }
        }).toList();
    }

    @Override
    public Observable<FullMessage> loadContactsAvatar(final FullMessage message) {
        // The log line runs on subscription, so each subscription to the returned observable logs
        // the message uid once.
        return this.getContactsInteractor.loadAvatarForUid(message).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) {
                Timber.d("Loading avatar for message %s", Long.valueOf(message.getUid()));
            }
        });
    }

    @Override
    public Observable<List<FullMessage>> idle(Account account, Folder folder) {
        // Returns the gateway's idle stream unchanged; each emission is a list of messages.
        return this.imapGateway.idle(account, folder);
    }

    @Override
    public Completable syncMessagesBodies(List<Long> ids) {
        // The whole id list goes to the gateway in one call, while syncNewMessagesFull calls this
        // with a single id at a time.
        return this.imapGateway.fetchBodyForMessages(ids);
    }

    private void setSyncPrefix(SyncResult syncResult) {
    }
}
