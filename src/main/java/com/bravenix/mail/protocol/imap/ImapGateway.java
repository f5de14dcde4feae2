/*
 * Implements the gateway by delegating to one IMailBoxController. Controller methods that block
 * are wrapped in Completable.fromAction, and those returning Rx types are wrapped in defer. In
 * both cases the controller call happens at subscription and runs again on each re-subscription.
 * Methods that return the controller's stream directly call the controller as soon as the gateway
 * method runs. hasCapability and saveDraft block immediately.
 */
package com.bravenix.mail.protocol.imap;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.protocol.Capability;
import com.bravenix.mail.protocol.ImapResponseType;
import com.bravenix.mail.protocol.controller.IMailBoxController;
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
 * IImapGateway over the mailbox controller: blocking controller calls run when the stream is
 * subscribed to.
 */
public class ImapGateway implements IImapGateway {

    /**
     * The single backend every method delegates to.
     */
    private final IMailBoxController controller;

    public ImapGateway(IMailBoxController controller) {
        this.controller = controller;
    }

    @Override
    public Completable createFolder(Account account, String pathToAdd) {
        // Nothing reaches the server until the Completable is subscribed. A thrown exception
        // becomes onError.
        return Completable.fromAction(() -> controller.createFolder(account, pathToAdd));
    }

    @Override
    public Completable deleteFolder(Account account, Folder folder) {
        return Completable.fromAction(() -> controller.deleteFolder(account, folder));
    }

    @Override
    public Completable renameFolder(Account account, String pathToAdd, String newFolderFullName) {
        return Completable.fromAction(() -> controller.renameFolder(account, pathToAdd, newFolderFullName));
    }

    @Override
    public Completable moveMessage(Account account, MimeMessage to, int mailboxFolderId, Flags.Flag... flags) {
        return Completable.fromAction(() -> controller.moveMessage(account, to, mailboxFolderId, flags));
    }

    @Override
    public Completable moveMessages(List<FullMessage> messages, String folderFullName) {
        return Completable.fromAction(() -> controller.moveMessages(messages, folderFullName));
    }

    @Override
    public Completable deleteMessages(List<FullMessage> messages) {
        // Returned as is, so the controller call happens now rather than at subscription.
        return controller.deleteMessages(messages);
    }

    @Override
    public Single<ImapResponseType> deleteMessage(Account account, Folder folder, long uid) throws MessagingException {
        // A MessagingException can be thrown here, before any subscription.
        return controller.deleteMessageByUid(account, folder, uid);
    }

    @Override
    public Completable setFlags(List<FullMessage> messages, Flags flags) {
        return Completable.fromAction(() -> controller.setFlags(messages, flags));
    }

    @Override
    public Completable markSpam(FullMessage message) {
        return Completable.fromAction(() -> controller.markSpam(message));
    }

    @Override
    public Single<List<CoreFolder>> syncFolders(Account account) {
        // defer postpones the controller call until subscription, and a retry calls it again.
        return Single.defer(() -> controller.syncFolders(account));
    }

    @Override
    public Completable syncFolderCounts(Account account, List<CoreFolder> folders) {
        // Same deferral as syncFolders, so counts are fetched again on each subscription.
        return Completable.defer(() -> controller.syncFolderCounts(account, folders));
    }

    @Override
    public Observable<SyncResult> syncNewMessages(Folder folder) {
        // Passed straight through; the controller decides when work starts.
        return controller.syncNewMessages(folder);
    }

    @Override
    public Observable<FullMessage> syncMoreMessages(Folder folder) {
        return controller.syncMoreMessages(folder);
    }

    @Override
    public Observable<List<FullMessage>> idle(Account account, Folder folder) {
        return controller.idle(account, folder);
    }

    @Override
    public Completable fetchBodyForMessages(List<Long> messageIds) {
        // messageIds go to the controller's fetchContentInfo call.
        return controller.fetchContentInfo(messageIds);
    }

    @Override
    public boolean hasCapability(Account account, Capability capability) throws MessagingException {
        // The controller returns a number, and any nonzero value counts as supported.
        return controller.hasCapability(account, capability) != 0;
    }

    @Override
    public Single<List<Structure>> getMessageStructures(Account account, Folder folder, long uid) {
        return controller.fetchStructures(account, folder, uid);
    }

    @Override
    public Single<CoreMessage> getMessage(Account account, Folder folder, long uid) {
        // The uid is narrowed to int, keeping its low 32 bits. For example, 4294967295 becomes -1.
        return controller.getCoreMessage(account, folder.getFullName(), (int) uid);
    }

    @Override
    public Observable<SearchResponse> searchMessages(Account account, String value, List<String> folderNames) {
        // The search runs at subscription and each result is emitted on its own. An empty result
        // list completes without items.
        return Observable.defer(() -> Observable.fromIterable(controller.searchMessages(account, value, folderNames)));
    }

    @Override
    public long saveDraft(Account account, MimeMessage message, long draftUid, boolean toDelete) throws MessagingException {
        // Blocks and returns the controller's value unchanged.
        return controller.saveDraft(account, message, draftUid, toDelete);
    }
}
