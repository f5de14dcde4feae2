/*
 * Picks and builds a message-sync strategy from an integer type code. The constructor captures the
 * eight repositories and helpers in anonymous creators: two are stored in a sparse array under
 * keys 2 and 3, and a third serves as the default. provideSyncStrategy looks up the creator for
 * the code and falls back to the default for any other code. Each call therefore builds a new
 * strategy instance, and all of them share the same dependencies.
 */
package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import androidx.collection.SparseArrayCompat;

import java.util.Date;

public class SyncMessageContext {
    /**
     * This is only the initial capacity of the sparse array; the constructor puts two keys, and
     * the default creator is kept outside the array.
     */
    private final static int SYNC_STRATEGIES_COUNT = 3;
    private final SparseArrayCompat<SyncMessagesStrategyCreator> syncMessagesCreators;
    /**
     * Used for every type code that has no entry of its own; it is assigned once, in the
     * constructor.
     */
    private SyncMessagesStrategyCreator defaultCreator;

    public SyncMessageContext(
            final IConnectionRepository connectionRepository,
            final IDBMessageRepository dbMessageRepository,
            final IDBFolderRepository dbFolderRepository,
            final IDBContactRepository dbContactRepository,
            final DBAttachmentRepository attachmentRepository,
            final IImapMessagesSyncGateway imapMessagesSyncGateway,
            final FetchInteractor fetchInteractor,
            final ContentTypeValidator contentTypeValidator
    ) {
        syncMessagesCreators = new SparseArrayCompat<>(SYNC_STRATEGIES_COUNT);
        // Key 2 builds the CondStore strategy, and the same code 2 is passed on as its last
        // constructor argument.
        syncMessagesCreators.put(2, new SyncMessagesStrategyCreator() {
            @Override
            public SyncMessageStrategy provideSyncStrategy() {
                return new CondStoreSyncMessageStrategy(
                        dbContactRepository,
                        dbFolderRepository,
                        dbMessageRepository,
                        connectionRepository,
                        attachmentRepository,
                        imapMessagesSyncGateway,
                        fetchInteractor,
                        contentTypeValidator,
                        2
                );
            }
        });
        syncMessagesCreators.put(3, new SyncMessagesStrategyCreator() {
            @Override
            public SyncMessageStrategy provideSyncStrategy() {
                // new Date() is evaluated on each provideSyncStrategy call, so each SinceDate
                // strategy gets the time at which that strategy was built, not the time the
                // context was built.
                return new SinceDateSyncMessageStrategy(
                        dbContactRepository,
                        dbFolderRepository,
                        dbMessageRepository,
                        connectionRepository,
                        attachmentRepository,
                        imapMessagesSyncGateway,
                        fetchInteractor,
                        new Date(),
                        contentTypeValidator,
                        3
                );
            }
        });
        // The fallback passes 0 as its code, even though it is reached for every key other than 2
        // and 3, such as 0, 1 or -5.
        defaultCreator = new SyncMessagesStrategyCreator() {
            @Override
            public SyncMessageStrategy provideSyncStrategy() {
                return new FullSyncMessageStrategy(
                        dbContactRepository,
                        dbFolderRepository,
                        dbMessageRepository,
                        connectionRepository,
                        attachmentRepository,
                        imapMessagesSyncGateway,
                        fetchInteractor,
                        contentTypeValidator,
                        0
                );
            }
        };
    }

    public SyncMessageStrategy provideSyncStrategy(int syncStrategyType) {
        // The two-argument get never yields null here, because defaultCreator is set in the
        // constructor; for example, type 3 returns the SinceDate creator and type 7 returns the
        // full-sync one.
        SyncMessagesStrategyCreator creator = syncMessagesCreators.get(syncStrategyType, defaultCreator);
        return creator.provideSyncStrategy();
    }

    /**
     * Non-static inner class, so each creator instance holds a reference to this context.
     */
    private abstract class SyncMessagesStrategyCreator {
        public abstract SyncMessageStrategy provideSyncStrategy();
    }
}
