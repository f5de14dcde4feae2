/*
 * Hands out JavaMail stores and IMAP folders for an account as RxJava Singles, reusing connections
 * where it can. One shared store per account email lives in storeMap. The folder-level
 * getConnection calls first obtain that store, then reuse the folder cached in folderMap under
 * email and folder name, or open a new one and cache it. The createNewConnection calls build
 * stores and folders that no map holds. Folders open plainly, with CONDSTORE or with QRESYNC; the
 * last two return the events the open produced. Most work runs when the returned Single is
 * subscribed, but getCoreFolder and getConnectionForIdle read their maps at call time.
 */
package com.bravenix.mail.repositories.connection;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.connection.FolderConnectionKey;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.folder.ImapFolder;
import com.bravenix.mail.protocol.repo.entities.store.IConnectionProvider;
import com.bravenix.mail.protocol.repo.entities.store.StoreFactory;
import com.bravenix.newmail.domain.sync.strategies.messages.OpenedFolderEvent;
import com.sun.mail.imap.IMAPFolder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.inject.Inject;
import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.event.ConnectionAdapter;
import javax.mail.event.ConnectionEvent;
import javax.mail.event.MailEvent;
import javax.mail.Folder;
import javax.mail.Store;

public class ConnectionRepository implements IConnectionRepository {

    /**
     * Chooses the connection provider by account type; every new store in this class is connected
     * through it.
     */
    private final StoreFactory storeFactory;
    /**
     * One shared store per account email. Only getConnection removes an entry, after an
     * authentication failure; closeConnection closes a store but leaves it mapped.
     */
    private final ConcurrentMap<String, Store> storeMap = new ConcurrentHashMap<>();
    /**
     * Open folders keyed by email and folder name; an entry leaves the map when its folder's
     * connection closes, through the listener added in cacheFolderConnection.
     */
    private final ConcurrentMap<FolderConnectionKey, CoreFolder> folderMap = new ConcurrentHashMap<>();
    /**
     * Keyed by email and folder name, so each folder of an account has its own idle folder.
     */
    private final ConcurrentMap<String, CoreFolder> idleFolderMap = new ConcurrentHashMap<>();

    @Inject
    public ConnectionRepository(StoreFactory storeFactory) {
        this.storeFactory = storeFactory;
    }

    /**
     * If two connects race, the store cached first wins and both callers get it. The losing store
     * is not returned and is closed here.
     */
    private Store cacheAccountConnection(Account account, Store store) {
        Store cached = storeMap.putIfAbsent(account.getEmail(), store);
        if (cached != null && cached != store) {
            try {
                store.close();
            } catch (MessagingException ignored) {
            }
        }

        // Reading the map again lets the winning caller and the losing caller both get their store
        // from one path.
        return storeMap.get(account.getEmail());
    }

    private void cacheFolderConnection(Account account, String folderName, ImapFolder folder) {
        FolderConnectionKey key = new FolderConnectionKey(account.getEmail(), folderName);

        // Drop the cached folder once its connection is closed
        folder.addConnectionListener(new ConnectionAdapter() {
            @Override
            public void closed(ConnectionEvent e) {
                folderMap.remove(key);
                // The listener detaches itself, so a folder that is reopened and closed again does
                // not fire it a second time.
                folder.removeConnectionListener(this);
            }
        });

        // If the key already holds a folder, the new folder is not stored, but its listener stays
        // attached.
        folderMap.putIfAbsent(key, folder);
    }

    /**
     * Connects a brand-new store and emits it either raw or after caching; with cache true the
     * emitted store may be one that another call cached first. A MessagingException from connect
     * becomes the error signal.
     */
    private void createConnectionInternal(Account account, SingleEmitter<Store> emitter, boolean cache) {
        IConnectionProvider provider = storeFactory.getStore(account.getAccountType());

        try {
            Store store = provider.connect(account);

            emitter.onSuccess(cache ? cacheAccountConnection(account, store) : store);
        } catch (MessagingException e) {
            emitter.onError(e);
        }
    }

    /**
     * Opens the cached folder in the given mode only when it is closed; a folder that is already
     * open is emitted as is, whatever mode it was opened in.
     */
    private Single<CoreFolder> getCachedFolderSingle(Account account, CoreFolder cachedFolder, int mode) {
        return Single.create((SingleOnSubscribe<CoreFolder>) emitter -> {
            try {
                if (!cachedFolder.isOpen()) {
                    cachedFolder.open(mode);
                }

                emitter.onSuccess(cachedFolder);
            } catch (MessagingException e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * A closed folder is opened with CONDSTORE and its events are emitted, while an already open
     * folder yields a single OpenedFolderEvent instead.
     */
    private Single<List<MailEvent>> getCachedFolderSingleWithCond(Account account, CoreFolder cachedFolder, int mode) {
        return Single.create((SingleOnSubscribe<List<MailEvent>>) emitter -> {
            try {
                if (!cachedFolder.isOpen()) {
                    emitter.onSuccess(cachedFolder.openCondStoreEnabled(mode));
                } else {
                    emitter.onSuccess(Collections.singletonList(new OpenedFolderEvent(cachedFolder)));
                }
            } catch (MessagingException e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * The cached folder is kept only when it is open and reports QRESYNC enabled; every other case
     * ends in a qReSync call. An exception becomes the Single's error, which getConnectionQResync
     * answers by opening a fresh folder.
     */
    private Single<List<MailEvent>> getCachedFolderSingleWithQResync(CoreFolder cachedFolder,
                                                           long lastUid,
                                                           long lastModSeq,
                                                           long firstUid,
                                                           long uidValidity,
                                                           int mode) {

        // A failing QRESYNC check counts as disabled, so the folder is reopened instead of the
        // whole call failing.
        Single<Boolean> checkEnabledQReSync = isEnabledQreSync(cachedFolder)
                .onErrorReturn(throwable -> false);

        return checkEnabledQReSync.flatMap((Boolean isQreSynced) ->
            Single.fromCallable(() -> {
                        boolean noNeedToOpen = cachedFolder.isOpen() && isQreSynced;

                        // An open folder without QRESYNC has to be reopened
                        if (cachedFolder.isOpen() && !isQreSynced)
                            cachedFolder.close(false);

                        // Same order as openQResyncFolder: the callers hand in the highest modseq
                        // as firstUid and the known uid range as lastUid to lastModSeq.
                        return noNeedToOpen
                                ? Collections.<MailEvent>singletonList(new OpenedFolderEvent(cachedFolder))
                                : cachedFolder.qReSync(uidValidity, mode, firstUid, lastUid, lastModSeq);
                    }
        ));
    }

    private Single<Boolean> isEnabledQreSync(CoreFolder folder) {
        return Single.fromCallable(folder::isQreSyncEnable);
    }

    /**
     * Opens a new folder with CONDSTORE and emits its events before caching it, so a subscriber
     * reacting synchronously does not yet find it in folderMap; a failed open caches nothing.
     */
    private Single<List<MailEvent>> openCondFolder(Store store, Account account,
                                             String folderName, boolean cacheFolder, int mode) {
        return Single.create((SingleOnSubscribe<List<MailEvent>>) emitter -> {
            try {
                Folder jvFolder = store.getFolder(folderName);
                // The cast requires an IMAP store; a ClassCastException is not a
                // MessagingException and is not handled by the catch below.
                IMAPFolder imapFolder = (IMAPFolder) jvFolder;
                ImapFolder folder = new ImapFolder(imapFolder);
                List<MailEvent> events = folder.openCondStoreEnabled(mode);

                emitter.onSuccess(events);

                if (cacheFolder) {
                    cacheFolderConnection(account, folderName, folder);
                }

            } catch (MessagingException e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Unlike the CONDSTORE and QRESYNC variants, this caches before emitting and emits the folder
     * itself rather than events.
     */
    private Single<CoreFolder> openFolder(Store store, Account account,
                                              String folderName, boolean cacheFolder, int mode) {
        return Single.create((SingleOnSubscribe<CoreFolder>) emitter -> {
            try {
                Folder jvFolder = store.getFolder(folderName);
                IMAPFolder imapFolder = (IMAPFolder) jvFolder;
                ImapFolder folder = new ImapFolder(imapFolder);
                folder.open(mode);

                if (cacheFolder)
                    cacheFolderConnection(account, folderName, folder);

                emitter.onSuccess(folder);
            } catch (MessagingException e) {
                emitter.onError(e);
            }
        });
    }

    private Single<List<MailEvent>> openQResyncFolder(Store store, Account account,
                                            String folderName, long lastUid, long lastModSeq, long firstUid, long uidValidity,
                                            boolean cacheFolder, int mode) {
        return Single.create((SingleOnSubscribe<List<MailEvent>>) emitter -> {
            try {
                Folder jvFolder = store.getFolder(folderName);
                IMAPFolder imapFolder = (IMAPFolder) jvFolder;
                ImapFolder folder = new ImapFolder(imapFolder);

                // qReSync takes uidValidity, mode, firstUid, lastUid, lastModSeq, which is not
                // this method's parameter order; reordering here changes what qReSync receives.
                emitter.onSuccess(folder.qReSync(uidValidity, mode, firstUid, lastUid, lastModSeq));

                if (cacheFolder) {
                    cacheFolderConnection(account, folderName, folder);
                }
            } catch (MessagingException e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Completes at once when no store is mapped. The store stays in storeMap, so a later
     * getConnection finds it disconnected and reconnects it.
     */
    @Override
    public io.reactivex.Completable closeConnection(Account account) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {

            Store store = storeMap.get(account.getEmail());

            try {
                if (store != null) {
                    store.close();
                }

                emitter.onComplete();
            } catch (MessagingException e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * The store is held by no map, so nothing in this class closes it; each subscription connects
     * again.
     */
    @Override
    public Single<Store> createNewConnection(Account account) {
        return Single.create((SingleOnSubscribe<Store>) emitter -> createConnectionInternal(account, emitter, false));
    }

    @Override
    public Single<Store> getConnection(Account account) {
        return Single.create((SingleOnSubscribe<Store>) emitter -> {
            Store store = storeMap.get(account.getEmail());

            if (store != null) {
                if (!store.isConnected()) {
                    try {
                        store.connect();
                    } catch (AuthenticationFailedException e) {
                        // AuthenticationFailedException must be caught before its superclass. The
                        // two-argument remove drops the entry only while it still maps to this
                        // store; a fresh cached connection follows.
                        storeMap.remove(account.getEmail(), store);
                        createConnectionInternal(account, emitter, true);
                    } catch (MessagingException e) {
                        emitter.onError(e);
                    }
                }

                emitter.onSuccess(store);
            } else {
                createConnectionInternal(account, emitter, true);
            }
        });
    }

    @Override
    public Single<List<MailEvent>> getConnectionCondStore(Account account,
                                           String folderName, int mode) {
        // CONDSTORE open on the shared store: a cached folder is reused, otherwise a new one is
        // opened and cached.
        return getConnection(account)
                .flatMap((Function<Store, SingleSource<? extends List<MailEvent>>>) store -> {
                    FolderConnectionKey key = new FolderConnectionKey(account.getEmail(), folderName);
                    CoreFolder cachedFolder = folderMap.get(key);

                    return cachedFolder != null
                            ? getCachedFolderSingleWithCond(account, cachedFolder, mode)
                            : openCondFolder(store, account, folderName, true, mode);
                });
    }

    @Override
    public Single<CoreFolder> getConnectionForIdle(Account account, String folderName, long lastUid,
                                               long lastModSeq, long firstUid, long uidValidity, int mode) {
        // The email and folder name are used to look up the folder. A miss opens a read-write
        // folder on a connection kept out of storeMap.
        String idleKey = account.getEmail() + '\n' + folderName;
        // Example: email u@h and folder INBOX give the key u@h, a newline, then INBOX.
        CoreFolder folder = idleFolderMap.get(idleKey);

        // On a hit putIfAbsent changes nothing. Two calls that miss together each get their own
        // folder, but only the first stored stays mapped. No close listener removes these entries.
        return (folder != null
                ? Single.just(folder)
                : createNewConnection(account, folderName))
                    .doOnSuccess(cachedFolder -> idleFolderMap.putIfAbsent(idleKey, cachedFolder));
    }

    @Override
    public Single<List<MailEvent>> getConnectionQResync(Account account,
                                                      String folderName,
                                                      long lastUid, long lastModSeq, long firstUid, long uidValidity, int mode) {

        // Tries the cached folder first and, if that errors, opens a fresh folder with the same
        // values.
        return getConnection(account)
                .flatMap((Function<Store, SingleSource<? extends List<MailEvent>>>) store -> {
                    FolderConnectionKey key = new FolderConnectionKey(account.getEmail(), folderName);
                    CoreFolder cachedFolder = folderMap.get(key);

                    // The fallback Single is built eagerly, but Single.create defers its work, so
                    // no folder is opened unless the cached attempt fails.
                    return cachedFolder != null
                            ? getCachedFolderSingleWithQResync(cachedFolder, lastUid, lastModSeq, firstUid, uidValidity, mode)
                            .onErrorResumeNext(openQResyncFolder(store, account, folderName, lastUid, lastModSeq, firstUid, uidValidity, true, mode))
                            : openQResyncFolder(store, account, folderName, lastUid, lastModSeq, firstUid, uidValidity, true, mode);
                });
    }

    /**
     * Builds an unopened ImapFolder handle. A mapped store is used without checking its
     * connection; on a miss a new store is connected on subscribe and is not cached.
     */
    @Override
    public Single<CoreFolder> getCoreFolder(Account account, String folderName) {
        Store store_f = storeMap.get(account.getEmail());
        Single<Store> connection = store_f != null ? Single.just(store_f) :
                Single.fromCallable(() -> storeFactory.getStore(account.getAccountType()).connect(account));

        return connection.map(store ->
                new ImapFolder((IMAPFolder) store.getFolder(folderName))
        );
    }

    @Override
    public Single<CoreFolder> createNewConnection(Account account, String folderName) {
        // mode 2: read-write
        return createNewConnection(account)
                .flatMap((Function<Store, SingleSource<? extends CoreFolder>>) session -> openFolder(session, account, folderName, false, 2));
    }

    @Override
    public Single<CoreFolder> getConnection(Account account, String folderName, int mode) {
        // Plain open on the shared store, reusing the folder cached for this email and folder name
        // if there is one.
        return getConnection(account)
                .flatMap((Function<Store, SingleSource<? extends CoreFolder>>) store -> {
                    FolderConnectionKey key = new FolderConnectionKey(account.getEmail(), folderName);
                    CoreFolder cachedFolder = folderMap.get(key);

                    return cachedFolder != null
                            ? getCachedFolderSingle(account, cachedFolder, mode)
                            : openFolder(store, account, folderName, true, mode);
                });
    }

    @Override
    public Single<CoreFolder> createNewConnection(Account account, String folderName, int mode) {
        return createNewConnection(account)
                .flatMap((Function<Store, SingleSource<? extends CoreFolder>>) session -> openFolder(session, account, folderName, false, mode));
    }

    @Override
    public Single<CoreFolder> getConnection(Account account, String folderName) {
        // mode 2: read-write
        return getConnection(account, folderName, 2);
    }
}
