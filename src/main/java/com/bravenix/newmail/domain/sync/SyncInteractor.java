/*
 * Contract for mail sync: push-style IDLE streams per account, folder and message syncs, a
 * periodic background sync, paging more messages into the selected folder, and fetching message
 * bodies by uid.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface SyncInteractor {
    Observable<List<FullMessage>> startIdleForAccount(Account account);
    Completable startSyncForAccount(Account account);
    Observable<SyncResult> startSyncForSelectedFolder();
    Completable startSyncByPeriodicJob();
    Observable<FullMessage> loadMoreMessagesForSelectedFolder();
    Completable syncMessageBodyForMessages(List<Long> uids);

}
