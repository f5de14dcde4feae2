/*
 * Declares the mailbox operations used against an account's server: folder management, capability
 * checks, moving, flagging and deleting messages, syncing folders and messages, loading bodies,
 * structures and attachments, search, idle and saving drafts. Some methods block and throw
 * MessagingException directly. Others return RxJava Single, Completable or Observable values,
 * whose work runs when they are subscribed.
 */
package com.bravenix.mail.protocol.controller;

import com.bravenix.mail.model.MessageBodyInfo;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.model.structure.LoadedStructure;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.protocol.Capability;
import com.bravenix.mail.protocol.ImapResponseType;
import com.bravenix.mail.protocol.MsgState;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.search.fragment.model.entity.SearchResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.Flags;
import javax.mail.internet.MimeMessage;

public interface IMailBoxController {

    void createFolder(Account account, String name) throws MessagingException;

    void deleteFolder(Account account, Folder folder) throws MessagingException;

    void renameFolder(Account account, String oldName, String newName) throws MessagingException;

    int checkCapabilities(Account account) throws MessagingException;

    /**
     * Takes a Capability, whose flag() is an int, and reports its answer as an int, not a boolean.
     */
    int hasCapability(Account account, Capability capability) throws MessagingException;

    void moveMessage(Account account, MimeMessage message, int flags, Flags.Flag... flagsList) throws MessagingException;

    /**
     * The return type is a Single, but the method also declares a checked exception, so a caller
     * must handle a failure thrown at call time as well as an error signalled by the Single.
     */
    Single<ImapResponseType> deleteMessageByUid(Account account, Folder folder, long uid) throws MessagingException;

    void markSpam(FullMessage message) throws MessagingException;

    Single<List<CoreFolder>> syncFolders(Account account) throws MessagingException;

    /**
     * Accepts the same List of CoreFolder type that syncFolders emits. Like syncFolders, it can
     * fail both on the call and inside the returned stream.
     */
    Completable syncFolderCounts(Account account, List<CoreFolder> folders) throws MessagingException;

    Observable<FullMessage> syncMoreMessages(Folder header);

    Observable<SyncResult> syncNewMessages(Folder folder);

    Completable deleteMessages(List<FullMessage> messages);

    Single<MessageBodyInfo> getMessageBody(FullMessage message);

    List<SearchResponse> searchMessages(Account account, String value, List<String> list) throws MessagingException, IOException;

    /**
     * Returns an Observable, so it can emit several batches of messages over time rather than one
     * result.
     */
    Observable<List<FullMessage>> idle(Account account, Folder folder);

    /**
     * Names the target folder by its full name string, while moveMessage works on a single
     * MimeMessage with int flags.
     */
    void moveMessages(List<FullMessage> selectedMessages, String folderFullName) throws MessagingException, SQLException;

    void setFlags(List<FullMessage> selectedMessages, Flags flags)throws MessagingException, SQLException;

    Completable fetchContentInfo(List<Long> uiMessageIds);

    Single<FullMessage> fetchMessage(Account acc, Folder folder, long uid);

    Single<List<Structure>> fetchStructures(Account acc, Folder folder, long uid);
    MsgState loadMessageBody(FullMessage message) throws MessagingException;
    Completable fetchMessageCore(Account account, Folder folder, long messageId) throws MessagingException;
    /**
     * Takes a list of Structure, the type fetchStructures emits, together with a size limit and
     * the id of the owning account.
     */
    Single<List<LoadedStructure>> getMessageAttachments(List<Structure> structure, int maxSize, long accountId);
    Single<CoreMessage> getCoreMessage(Account account, String folderFullName, Integer messageUid);
    String getMessageShortContent(FullMessage message) throws MessagingException, IOException;
    long saveDraft(Account acc, MimeMessage message, long draftUid, boolean toDel) throws MessagingException;
}
