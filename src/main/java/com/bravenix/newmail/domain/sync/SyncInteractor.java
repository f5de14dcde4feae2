package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;

import f.b.b;
import f.b.u;

import java.util.List;

/**
 * Entry points for idle, periodic and on-demand sync. Message uids go unchanged to the body sync.
 */
public interface SyncInteractor {
    u<List<FullMessage>> startIdleForAccount(Account account);
    b startSyncForAccount(Account account);
    u<SyncResult> startSyncForSelectedFolder();
    b startSyncByPeriodicJob();
    u<FullMessage> loadMoreMessagesForSelectedFolder();
    b syncMessageBodyForMessages(List<Long> uids);

}
