package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import f.b.b;
import f.b.d0;
import f.b.u;

import java.util.List;

/**
 * Contract of the strategies SyncMessageContext builds. Every call names the account and the
 * folder it works on.
 */
public interface SyncMessageStrategy {

    u<List<FullMessage>> idle(Account account, Folder messagesFolder);

    d0<FullMessage> fetchMessage(Account account, Folder messagesFolder, long messageId);

    d0<List<Structure>> fetchMessageStructures(Account account, Folder messagesFolder, long messageId);

    b fetchMessageCore(Account account, Folder messagesFolder, long messageId);

    b fetchContentInfo(Account account, Folder messagesFolder, List<Long> messageIdList);

    /**
     * syncMode takes SyncMode values such as NEW or MORE.
     */
    @SyncMode
    u<FullMessage> sync(Account account, Folder messagesFolder, int syncMode);

    @SyncMode
    u<SyncResult> syncResult(Account account, Folder messagesFolder, int syncMode);

    d0<CoreFolder> openFolder(Account account, String messagesFolderName);
}
