/*
 * Declares the operations a mail sync strategy offers, all as RxJava types that callers subscribe
 * to and compose. Single methods yield one result, such as a message, its structures or an opened
 * folder. Completable methods only signal that a fetch finished. Observable methods may emit many
 * items over time, such as message lists while idling or messages and results during a sync.
 */
package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.List;

public interface SyncMessageStrategy {

    Observable<List<FullMessage>> idle(Account account, Folder messagesFolder);

    Single<FullMessage> fetchMessage(Account account, Folder messagesFolder, long messageId);

    Single<List<Structure>> fetchMessageStructures(Account account, Folder messagesFolder, long messageId);

    Completable fetchMessageCore(Account account, Folder messagesFolder, long messageId);

    Completable fetchContentInfo(Account account, Folder messagesFolder, List<Long> messageIdList);

    @SyncMode
    Observable<FullMessage> sync(Account account, Folder messagesFolder, int syncMode);

    @SyncMode
    Observable<SyncResult> syncResult(Account account, Folder messagesFolder, int syncMode);

    Single<CoreFolder> openFolder(Account account, String messagesFolderName);
}
