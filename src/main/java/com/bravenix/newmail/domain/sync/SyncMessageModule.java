package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;

import f.b.b;
import f.b.d0;
import f.b.u;

import java.util.List;

/**
 * Message-level sync steps for a folder: new and older message headers, message bodies by id,
 * contact avatars, and idle.
 */
public interface SyncMessageModule {
    u<List<FullMessage>> idle(Account account, Folder folder);

    u<FullMessage> loadContactsAvatar(FullMessage message);

    b syncMessagesBodies(List<Long> list);

    u<FullMessage> syncMoreMessageCores(Folder folder);

    u<SyncResult> syncNewMessageCores(Folder folder);

    d0<List<FullMessage>> syncNewMessagesFull(Folder folder);
}
