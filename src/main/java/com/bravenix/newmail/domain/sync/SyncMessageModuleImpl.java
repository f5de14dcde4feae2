package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.utils.Log;

import f.b.b;
import f.b.d0;
import f.b.f_2;
import f.b.k0.c_2;
import f.b.l0.g_2;
import f.b.l0.o;
import f.b.u;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import m.a.a;

/**
 * Message sync built on IImapGateway, with contact avatars loaded for the messages it syncs.
 */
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
        a.a("SyncMessageModule");
    }

    @Override
    public u<SyncResult> syncNewMessageCores(Folder folder) {
        return this.imapGateway.syncNewMessages(folder).flatMap(new o<SyncResult, u<SyncResult>>() {
            public u<SyncResult> apply(final SyncResult result) {
                return u.fromIterable(result.getFullMessages()).flatMap(new o<FullMessage, u<FullMessage>>() {
                    public u<FullMessage> apply(FullMessage message) {
                        return SyncMessageModuleImpl.this.loadContactsAvatar(message);
                    }
                }).toList().d(new o<List<FullMessage>, u<SyncResult>>() {
                    public u<SyncResult> apply(List<FullMessage> list) {
                        // Wraps the SyncResult that came from the gateway, not the list built in
                        // the previous step.
                        return u.fromCallable(new SyncResultCallable(result));
                    }
                });
            }
        });
    }

    @Override
    public u<FullMessage> syncMoreMessageCores(Folder folder) {
        return this.imapGateway.syncMoreMessages(folder).flatMap(new o<FullMessage, u<FullMessage>>() {
            public u<FullMessage> apply(FullMessage message) {
                // The avatar load is started and not awaited, and its subscription is not kept.
                // The message is emitted at once.
                SyncMessageModuleImpl.this.loadContactsAvatar(message).subscribe();
                return u.just(message);
            }
        });
    }

    @Override
    public d0<List<FullMessage>> syncNewMessagesFull(Folder folder) {
        // Steps: sync new headers, start avatar loads, split the result into single messages,
        // start a body fetch for each one, then collect the messages into one list.
        return u.just(folder).flatMap(new o<Folder, u<SyncResult>>() {
            public u<SyncResult> apply(Folder folder) {
                return SyncMessageModuleImpl.this.syncNewMessageCores(folder);
            }
        }).flatMap(new o<SyncResult, u<SyncResult>>() {
            public u<SyncResult> apply(SyncResult result) {
                // Avatar loads are started here without being awaited, and the result passes on
                // unchanged.
                u.fromIterable(result.getFullMessages()).flatMap(new o<FullMessage, u<FullMessage>>() {
                    public u<FullMessage> apply(FullMessage message) {
                        return SyncMessageModuleImpl.this.loadContactsAvatar(message);
                    }
                }).subscribe();
                return u.just(result);
            }
        }).doOnNext(new g_2<SyncResult>() {
            public void accept(SyncResult result) {
                SyncMessageModuleImpl.this.setSyncPrefix(result);
            }
        }).map(new o<SyncResult, List<FullMessage>>() {
            public List<FullMessage> apply(SyncResult syncResult) {
                return syncResult.getFullMessages();
            }
        }).flatMap(new o<List<FullMessage>, u<FullMessage>>() {
            public u<FullMessage> apply(List<FullMessage> fullMessages) {
                return u.fromIterable(fullMessages);
            }
        }).doOnNext(new g_2<FullMessage>() {
            public void accept(FullMessage message) {
                // Fetch each message body in the background; errors are only logged.
                d0.b(message).f(new o<FullMessage, Long>() {
                    public Long apply(FullMessage message) {
                        return message.getId();
                    }
                }).d(new g_2<Long>() {
                    public void accept(Long id) {
                        SyncMessageModuleImpl.this.syncMessagesBodies(Collections.singletonList(id)).a(new g_2<Throwable>() {
                            public void accept(Throwable throwable) {
                                // Only the error's message text is logged, not its stack trace.
                                Log.d("SYNC Error while getting messages: %s", throwable.getMessage());
                            }
                        }).a(new o<Throwable, f_2>() {
                            public f_2 apply(Throwable throwable) {
                                return b.l();
                            }
                        }).h();
                    }
                }).g();
            }
        }).toList();
    }

    @Override
    public u<FullMessage> loadContactsAvatar(final FullMessage message) {
        // The log entry is written when the stream is subscribed to, not when this method is
        // called.
        return this.getContactsInteractor.loadAvatarForUid(message).doOnSubscribe(new g_2<c_2>() {
            public void accept(c_2 disposable) {
                a.a("Loading avatar for message %s", Long.valueOf(message.getUid()));
            }
        });
    }

    @Override
    public u<List<FullMessage>> idle(Account account, Folder folder) {
        // Passes straight through to the gateway with no extra handling.
        return this.imapGateway.idle(account, folder);
    }

    @Override
    public b syncMessagesBodies(List<Long> ids) {
        return this.imapGateway.fetchBodyForMessages(ids);
    }

    private void setSyncPrefix(SyncResult syncResult) {
    }
}
