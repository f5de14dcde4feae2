/*
 * Declares message sync operations as RxJava types: idle updates for a folder, new and more
 * message cores, full new-message sync, body fetching by message id, and avatar loading for one
 * message.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.List;

public interface SyncMessageModule {
    Observable<List<FullMessage>> idle(Account account, Folder folder);

    Observable<FullMessage> loadContactsAvatar(FullMessage message);

    Completable syncMessagesBodies(List<Long> list);

    Observable<FullMessage> syncMoreMessageCores(Folder folder);

    Observable<SyncResult> syncNewMessageCores(Folder folder);

    Single<List<FullMessage>> syncNewMessagesFull(Folder folder);
}
