/*
 * Abstraction of the mail server for the rest of the app. Folder and message changes come back as
 * Completables. Syncs, idling and search come back as Single or Observable streams. Each method
 * takes an account, folder or message list that tells the implementation which mailbox to act on.
 * hasCapability and saveDraft answer synchronously and may throw MessagingException.
 */
package com.bravenix.mail.protocol.imap;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.protocol.Capability;
import com.bravenix.mail.protocol.ImapResponseType;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.search.fragment.model.entity.SearchResponse;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.mail.Flags;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * The mail server as the rest of the app sees it: folder and message operations as Rx streams.
 */
public interface IImapGateway {

    Completable createFolder(Account account, String pathToAdd);

    Completable deleteFolder(Account account, Folder folder);

    Completable renameFolder(Account account, String pathToAdd, String newFolderFullName);

    /**
     * The flags arrive as a varargs array, which may be empty.
     */
    Completable moveMessage(Account account, MimeMessage to, int mailboxFolderId, Flags.Flag... flags);

    Completable moveMessages(List<FullMessage> messages, String folderFullName);

    Completable deleteMessages(List<FullMessage> messages);

    /**
     * The Single reports COMPLETE or NO_CONNECTION rather than failing when there is no
     * connection.
     */
    Single<ImapResponseType> deleteMessage(Account account, Folder folder, long uid) throws MessagingException;

    Completable setFlags(List<FullMessage> messages, Flags flags);

    Completable markSpam(FullMessage message);

    Single<List<CoreFolder>> syncFolders(Account account);

    Completable syncFolderCounts(Account account, List<CoreFolder> folders);

    /**
     * Emits SyncResult items for the given folder as the sync runs.
     */
    Observable<SyncResult> syncNewMessages(Folder folder);

    Observable<FullMessage> syncMoreMessages(Folder folder);

    /**
     * Emits lists of messages for the folder while idling on the account.
     */
    Observable<List<FullMessage>> idle(Account account, Folder folder);

    Completable fetchBodyForMessages(List<Long> messageIds);

    /**
     * Blocks the caller and answers true or false directly rather than through a stream.
     */
    boolean hasCapability(Account account, Capability capability) throws MessagingException;

    Single<List<Structure>> getMessageStructures(Account account, Folder folder, long uid);

    Single<CoreMessage> getMessage(Account account, Folder folder, long uid);

    Observable<SearchResponse> searchMessages(Account account, String value, List<String> folderNames);

    /**
     * Blocks the caller and returns the long that the implementation produces.
     */
    long saveDraft(Account account, MimeMessage message, long draftUid, boolean toDelete) throws MessagingException;
}
