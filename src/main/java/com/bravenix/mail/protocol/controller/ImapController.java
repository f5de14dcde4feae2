/*
 * Carries out mailbox operations over IMAP for mail accounts and mirrors the results into the
 * local folder, message and attachment stores. Many public methods first build a capability
 * bitmask with checkCapabilities. That mask picks a strategy from SyncMessageContext, and
 * fetching, idling and syncing are handed to that strategy. Batch delete, move and flag requests
 * are grouped by account and then folder through AFMTreeBuilder, and each group goes to a private
 * per-folder overload. Operations that change the server then usually run syncFolders followed by
 * syncFolderCounts, so local folder rows, message counts and unread counts follow the server
 * again.
 */
package com.bravenix.mail.protocol.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.R;
import com.bravenix.mail.controller.Imap2ModelMapper;
import com.bravenix.mail.core.CoreUtil;
import com.bravenix.mail.core.FetchProfileFactory;
import com.bravenix.mail.core.part.CorePart;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.model.MessageBodyInfo;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.Letter;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.model.structure.LoadedStructure;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.protocol.Capability;
import com.bravenix.mail.protocol.ImapResponseType;
import com.bravenix.mail.protocol.MsgState;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.folder.ImapFolder;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.protocol.utils.MessageBodyInfoMapper;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.search.fragment.model.entity.SearchResponse;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.email.FolderUtil;
import com.bravenix.mail.utils.email.MailBoxType;
import com.bravenix.newmail.domain.sync.strategies.SyncMessageContext;
import com.bravenix.newmail.models.attachment.Attachment;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.mail.AuthenticationFailedException;
import javax.mail.MessageRemovedException;
import javax.mail.MessagingException;
import javax.mail.Flags;
import javax.mail.internet.MimeMessage;
import javax.mail.Store;

public class ImapController implements IMailBoxController {

    /**
     * Capability name passed to folder.search in searchMsgs as the useSort argument, so the server
     * sorts results only when it advertises it.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final String SORT_CAPABILITY = "SORT";
    /**
     * IMAP folder attribute for a folder that cannot be selected. Such folders get no count or UID
     * refresh, and a new local row for one stores 0 messages and next UID -1.
     */
    private static final String ATTR_FOLDER_NO_SELECT = "\\Noselect";
    /**
     * When a folder reports this capability, searchMsgs makes one fetch with the preview profile
     * instead of a search-profile fetch plus a partial fetch.
     */
    private static final String PREVIEW_FUZZY = "PREVIEW=FUZZY";
    private static final int ERROR_UID = -1;

    private final IDBAccountRepository dbAccountRepository;
    private final IDBFolderRepository dbFolderRepository;
    private final IConnectionRepository connectionRepository;
    private final DBAttachmentRepository attachmentRepository;
    private final AFMTreeBuilder afmTreeBuilder;
    private final IDBMessageRepository dbMessageRepository;
    private final FetchInteractor fetchInteractor;
    /**
     * Built once in the constructor from the injected repositories. Every strategy-based call gets
     * its strategy from here by capability mask.
     */
    private SyncMessageContext syncMessageContext;

    /**
     * Used only to read the junkbox string resource when markSpam looks for, or opens, a spam
     * folder by name.
     */
    private Context context;

    @Inject
    public ImapController(Context context,
                   IDBAccountRepository dbAccountRepository,
                   IDBFolderRepository dbFolderRepository,
                   IDBContactRepository dbContactRepository,
                   IConnectionRepository connectionRepository,
                   DBAttachmentRepository attachmentRepository,
                   IDBMessageRepository dbMessageRepository,
                   IImapMessagesSyncGateway imapGateway,
                   ContentTypeValidator contentTypeValidator,
                   FetchInteractor fetchInteractor) {
        this.context = context;
        this.dbAccountRepository = dbAccountRepository;
        this.dbFolderRepository = dbFolderRepository;
        this.connectionRepository = connectionRepository;
        this.attachmentRepository = attachmentRepository;
        // Groups a flat list of messages into account nodes holding folder nodes, so batch
        // operations open each server folder once.
        this.afmTreeBuilder = new AFMTreeBuilder(dbFolderRepository, dbAccountRepository);
        this.dbMessageRepository = dbMessageRepository;
        this.fetchInteractor = fetchInteractor;
        // The contact repository, IDLE gateway and content type validator are used only to build
        // this context, not kept as fields.
        this.syncMessageContext = new SyncMessageContext(connectionRepository, dbMessageRepository, dbFolderRepository, dbContactRepository,
                attachmentRepository, imapGateway, fetchInteractor, contentTypeValidator);
    }

    /**
     * The capability check runs when this method is called, not when the Single is subscribed. It
     * blocks on the store connection, and its MessagingException is thrown straight to the caller.
     */
    private Single<CoreFolder> connectToFolder(Account account,
                                           final String fullFolderName) throws MessagingException {
        int capabilities = checkCapabilities(account);
        return syncMessageContext.provideSyncStrategy(capabilities).openFolder(account, fullFolderName);
    }

    /**
     * Builds an unsaved Folder row. When parentIsTrash is true, the type becomes 8 whatever type
     * was passed. A null parent gives parent id 0. For example, a parent of type 8 with folderType
     * 4 passed in gives a stored type of 8.
     */
    private Folder createDbFolder(Account account, CoreFolder coreFolder, long uid, int msgCount, int type, boolean parentIsTrash, Folder parent) {
        Folder folder = new Folder();
        folder.setName(coreFolder.getName());
        folder.setFullName(coreFolder.getFullName());
        folder.setAccountId(account.getId());
        folder.setMessageCount(msgCount);
        folder.setFolderType(parentIsTrash ? 8 : type);

        folder.setParentFolderId(parent != null ? parent.getId() : 0L);
        folder.setNextUid(uid);
        return folder;
    }

    /**
     * Nothing happens if the store or its default folder is null, or if create returns false.
     * After a successful create, the folder is subscribed and a folder and count resync is started
     * without waiting for it.
     */
    private void createFolder(Account account, Store store, String name, int type) throws MessagingException {
        javax.mail.Folder rootFolder = store != null ? store.getDefaultFolder() : null;
        IMAPFolder imapFolder = rootFolder != null ? (IMAPFolder) rootFolder.getFolder(name) : null;
        if (imapFolder != null && imapFolder.create(type)) {
            imapFolder.setSubscribed(true);
            syncFolders(account)
                    .flatMapCompletable(folders -> syncFolderCounts(account, folders)).subscribe();
        }
    }

    private Single<List<CoreFolder>> getDefaultFoldersFromServer(Store store) throws MessagingException {
        if (store == null)
            return Single.error(new AuthenticationFailedException("Store is null"));
        // The IMAP wildcard "*" lists folders at every depth below the default folder, not only
        // the top level.
        javax.mail.Folder[] folders = store.getDefaultFolder().list("*");
        List<CoreFolder> foldersList = new ArrayList<>();
        for (javax.mail.Folder folder : folders) {
            // Each javax.mail folder is cast to IMAPFolder, so the store must be an IMAP store.
            foldersList.add(new ImapFolder((IMAPFolder) folder));
        }
        return Single.just(foldersList);
    }

    /**
     * Blocks on the connection and throws AuthenticationFailedException when no folder comes back.
     * Callers must handle the message lookup for the given uid on their own.
     */
    private CoreMessage getImapMessage(Account account, Folder folder, long uid)
            throws MessagingException {
        CoreFolder coreFolder = connectionRepository.getConnection(account, folder.getFullName(), 2).blockingGet();
        if (coreFolder == null)
            throw new AuthenticationFailedException("Folder is null");
        return coreFolder.getMsgByUid(uid);
    }

    private Single<String> getUserNamespaceFolders(Store store) {
        // The lookup is deferred to subscription, so it runs inside the syncFolders zip. A null
        // store or an empty namespace array both give "" as the namespace.
        return Single.fromCallable(() -> {
            if (store != null) {
                javax.mail.Folder[] namespaces = store.getUserNamespaces(null);
                if (namespaces.length != 0) {
                    return namespaces[0].getFullName();
                }
            }
            return "";
        });
    }

    /**
     * Does nothing when the message has no top-level part. When the body is already downloaded,
     * only the content type is refreshed. Otherwise parts are walked and saved, and text and
     * content type come from MessageBodyInfo.
     */
    private void loadContent(FullMessage msg, CoreMessage coreMsg) throws IOException, MessagingException {
        CorePart part = coreMsg.getContent();
        if (part == null) return;
        // This content type is set first and is replaced later by the MessageBodyInfo content type
        // when the body still has to be loaded.
        msg.getMessageContent().setContentType(part.getContentType());
        if (!msg.isBodyDownloaded()) {
            MessageBodyInfo mbi = MessageBodyInfoMapper.getMessageBodyInfo(coreMsg, msg.getId());
            List<Attachment> listAtt = mbi.getAttachments();
            long totalSize = 0L;
            for (int i = 0; i < listAtt.size(); i++) {
                Attachment mimeAtt = listAtt.get(i);
                String disposition = mimeAtt.getDisposition() != null ? mimeAtt.getDisposition().toLowerCase() : "";
                String mime = mimeAtt.getMime() != null ? mimeAtt.getMime().toLowerCase() : "";
                // The total counts every part, text bodies included, not only the parts saved
                // below as attachments.
                totalSize += mimeAtt.getSize();
                // A part is stored when its disposition is attachment, or when its type is neither
                // text/html nor text/plain. So inline images are stored too, while inline text
                // bodies are not.
                if ("attachment".equalsIgnoreCase(disposition) ||
                        (!"text/html".equalsIgnoreCase(mime) && !"text/plain".equalsIgnoreCase(mime))) {
                    // Only a disposition of attachment sets hasAttaches. For example, an inline
                    // image/png part is saved but does not set the flag.
                    if ("attachment".equalsIgnoreCase(disposition))
                        msg.setHasAttaches(true);
                    String storedData = null;
                    // A text part can reach this point only with an attachment disposition, so
                    // stored data is kept just for attached text files.
                    if ("text/html".equals(mime) || "text/plain".equals(mime))
                        storedData = mimeAtt.getStoredData();
                    // Parts are saved only for messages that already exist locally. Each save is
                    // subscribed without waiting, and the position i + 1 is the one-based index in
                    // the part list.
                    if (msg.isExist()) {
                        attachmentRepository.saveAttachment(
                                msg.getId(),
                                mimeAtt.getName(),
                                mimeAtt.getContentId(),
                                disposition,
                                mime,
                                mimeAtt.getSize(),
                                i + 1,
                                mimeAtt.getFilePath(),
                                storedData).subscribe();
                    }
                }
            }
            // Example: parts of 500 (inline text/plain), 100 (attached text/plain) and 200 (inline
            // image/png) give a sum of 800. Positions 2 and 3 are saved, and only position 2 sets
            // hasAttaches.
            msg.setAttachmentsSumSize(totalSize);
            msg.getMessageContent().setPlainText(mbi.getPlainText());
            msg.getMessageContent().setTextHtml(mbi.getTextHtml());
            msg.getMessageContent().setContentType(mbi.getContentType());
            msg.setBodyDownloaded(true);
        }
    }

    /**
     * Every map entry whose full name the server did not report is removed from the given list and
     * deleted in one batch. Type 5 folders never enter the map, so they are never deleted here.
     */
    private void removeAbsentFolders(Map<String, Folder> dbFolders, List<Folder> folders, List<String> fullNamesServer) {
        List<Folder> absentFolders = new ArrayList<>(dbFolders.size());
        for (Map.Entry<String, Folder> entry : dbFolders.entrySet()) {
            // Matching is case-sensitive on the full name, which is why updateFoldersByName
            // re-keys INBOX to the server's spelling before this runs.
            if (!fullNamesServer.contains(entry.getKey())) {
                absentFolders.add(entry.getValue());
                folders.remove(entry.getValue());
            }
        }
        if (!absentFolders.isEmpty())
            dbFolderRepository.delete(absentFolders.toArray(new Folder[0]));
    }

    /**
     * Returns null, not an empty list, when the search finds no UIDs. Callers check for null
     * before iterating.
     */
    private List<CoreMessage> searchMsgs(
            CoreFolder folder,
            String query) throws MessagingException, IOException {

        boolean useSort = folder.hasCapability(SORT_CAPABILITY);
        List<Integer> uids = folder.search(query, useSort);

        int uidCount = 0;
        if (uids != null) {
            uidCount = uids.size();
        }

        List<CoreMessage> msgs = null;
        if (uidCount > 0) {
            // The boxed UID list is copied into an int array because getMsgs takes primitive UIDs.
            int[] uidsIntArray = new int[uidCount];
            for (int i = 0; i < uidCount; i++) {
                uidsIntArray[i] = uids.get(i);
            }
            msgs = folder.getMsgs(uidsIntArray);

            if (folder.hasCapability(PREVIEW_FUZZY)) {
                folder.fetch(msgs, FetchProfileFactory.getSearchPreviewProfile());
            } else {
                folder.fetch(msgs, FetchProfileFactory.getSearchProfile());

                // Without server previews, a partial body fetch follows the search-profile fetch,
                // so results still carry some content.
                folder.fetchPartial(msgs);
            }
        }
        return msgs;
    }

    /**
     * Copies the From, To, Cc and Bcc address lists of the server message into the search result's
     * contacts.
     */
    private void setSearchContacts(CoreMessage msg, FullMessage fullMessage) throws MessagingException {
        fullMessage.setFrom(Imap2ModelMapper.mapImapToDBContacts(msg.getFrom()));
        fullMessage.setTo(Imap2ModelMapper.mapImapToDBContacts(msg.getRecipientsTo()));
        fullMessage.setCc(Imap2ModelMapper.mapImapToDBContacts(msg.getRecipientsCc()));
        fullMessage.setBcc(Imap2ModelMapper.mapImapToDBContacts(msg.getRecipientsBcc()));
    }

    /**
     * Compares four server flags with the local message and returns true if any local value
     * changed. Answered and forwarded follow the server in both directions.
     */
    private boolean updateFlags(FullMessage fullMessage, CoreMessage imapMsg) throws MessagingException {
        boolean changed = false;
        Flags flags = imapMsg.getFlags();
        boolean flagged = flags.contains(Flags.Flag.FLAGGED);
        if (flagged != fullMessage.isFlagged()) {
            if (flagged) {
                fullMessage.setFlagged(true);
            } else {
                fullMessage.setFlagged(false);
            }
            changed = true;
        }
        boolean seen = flags.contains(Flags.Flag.SEEN);
        if (seen != fullMessage.isSeen()) {
            if (seen) {
                fullMessage.setSeen(true);
            } else {
                fullMessage.setSeen(false);
            }
            changed = true;
        }
        if (flags.contains(Flags.Flag.ANSWERED) != fullMessage.isAnswered()) {
            fullMessage.setAnswered(flags.contains(Flags.Flag.ANSWERED));
            changed = true;
        }

        // "$forwarded" is a keyword, not a system flag, so it is checked with the String overload
        // of Flags.contains.
        if (flags.contains("$forwarded") != fullMessage.isForwarded()) {
            fullMessage.setForwarded(flags.contains("$forwarded"));
            changed = true;
        }
        return changed;
    }

    /**
     * Reads the account's local folders, then asks each server folder for its unread count. A row
     * is written only when the count differs.
     */
    private Completable updateFolderCounts(Account account, List<CoreFolder> folders) {
        return dbFolderRepository.getFoldersByAccountIdSingle(account.getId()).flatMapCompletable(dbFolders ->
                Completable.fromAction(() -> {
                    Map<String, Folder> dbFoldersMap = new HashMap<>();
                    for (CoreFolder coreFolder : folders) {
                        // Folders marked \Noselect keep their stored unread count and are not
                        // asked for one.
                        boolean hasNoSelect = coreFolder.getAttributes().contains(ATTR_FOLDER_NO_SELECT);
                        for (Folder folder : dbFolders) {
                            // folders of type 5 are left out of the map
                            if (folder.getFolderType() == 5) {
                                continue;
                            }
                            dbFoldersMap.put(folder.getFullName(), folder);
                        }
                        // Only server folders whose full name exactly matches a local, non type 5
                        // row are updated. New server folders are left to updateFoldersByName.
                        if (dbFoldersMap.containsKey(coreFolder.getFullName()) && !hasNoSelect) {
                            Folder dbFolder = dbFoldersMap.get(coreFolder.getFullName());
                            if (dbFolder != null) {
                                int unreadCount = coreFolder.getUnreadMsgCount();
                                if (dbFolder.getUnreadMessageCount() != unreadCount) {
                                    dbFolder.setUnreadMessageCount(unreadCount);
                                    dbFolderRepository.update(dbFolder);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Adapts updateFoldersByName to the zip combiner in syncFolders. The argument order is server
     * folders, namespace, local folders, which must match the order of the zip sources.
     */
    private io.reactivex.functions.Function3<List<CoreFolder>, String, List<Folder>, List<CoreFolder>> updateFolders(Account account) {
        return (coreFolders, s, dbFolders) -> updateFoldersByName(account, dbFolders, coreFolders, s);
    }

    /**
     * Brings local folder rows in line with the server list. Known folders get count and next-UID
     * updates, new ones are created with a parent link, and rows the server no longer reports are
     * deleted at the end.
     */
    private List<CoreFolder> updateFoldersByName(Account account,
                                                 List<Folder> dbFolders,
                                                 List<CoreFolder> folders,
                                                 String namespace) throws MessagingException {
        Map<String, Folder> dbFoldersMap = new HashMap<>();
        List<String> fullNamesServer = new ArrayList<>();
        Map<String, Folder> newFolders = new HashMap<>();
        Folder locFolder;
        for (CoreFolder folder : folders) {
            fullNamesServer.add(folder.getFullName());
            boolean hasNoSelect = folder.getAttributes().contains(ATTR_FOLDER_NO_SELECT);
            // The map is filled inside the loop, so an empty server list leaves it empty, and
            // removeAbsentFolders then deletes nothing.
            for (Folder dbFolder : dbFolders) {
                if (dbFolder.getFolderType() == 5) {
                    continue;
                }
                dbFoldersMap.put(dbFolder.getFullName(), dbFolder);
            }
            // The server may spell INBOX in any case. A local row keyed "INBOX" is re-keyed and
            // renamed to the server spelling, for example "Inbox", so the lookup below finds it
            // and the update saves the new name.
            if (folder.getFullName().equalsIgnoreCase("INBOX")) {
                locFolder = dbFoldersMap.get("INBOX");
                if (locFolder != null) {
                    dbFoldersMap.remove("INBOX");
                    dbFoldersMap.put(folder.getFullName(), locFolder);
                    locFolder.setFullName(folder.getFullName());
                }
            }
            if (dbFoldersMap.containsKey(folder.getFullName())) {
               if (!hasNoSelect) {
                   Folder dbFolder = dbFoldersMap.get(folder.getFullName());
                   if (dbFolder != null) {
                       // Only selectable folders get their count and next UID refreshed. A
                       // \Noselect folder keeps its stored values.
                       dbFolder.setMessageCount(folder.getMsgCount());
                       dbFolder.setNextUid(folder.getNextUid());
                       dbFolderRepository.update(dbFolder);
                   }
               }
            } else {
                // Type 5 folders are never created locally, and their names still stay in
                // fullNamesServer.
                int folderType = FolderUtil.getFolderType(folder, namespace, account.getEmail());
                if (folderType == 5) {
                    continue;
                }
                Folder dbFolder = null;
                int msgCount = hasNoSelect ? 0 : folder.getMsgCount();
                // A parent created earlier in this same pass is preferred. Otherwise a known local
                // row is used, and if neither exists the new folder gets parent id 0.
                String parentFullName = folder.getParent().getFullName();
                if (newFolders.get(parentFullName) != null)
                    dbFolder = newFolders.get(parentFullName);
                else if (dbFoldersMap.get(parentFullName) != null)
                    dbFolder = dbFoldersMap.get(parentFullName);
                // A \Noselect folder is stored with next UID -1 and 0 messages, because it cannot
                // be opened to read them.
                long nextUid = hasNoSelect ? -1L : folder.getNextUid();
                Folder newFolder = createDbFolder(account, folder, nextUid, msgCount, folderType,
                        dbFolder != null && dbFolder.getFolderType() == 8, dbFolder);
                dbFolderRepository.save(newFolder);
                // Adding the new row to dbFolders puts it into the map on the next pass. A
                // repeated server name then takes the update path instead of creating a second
                // row.
                dbFolders.add(newFolder);
                newFolders.put(newFolder.getFullName(), newFolder);
            }
        }
        removeAbsentFolders(dbFoldersMap, dbFolders, fullNamesServer);
        return folders;
    }

    /**
     * Combines the QRESYNC and CONDSTORE flags into one mask. Each check blocks on the store, and
     * a null store gives 0 for that flag.
     */
    @Override
    public int checkCapabilities(Account account) throws MessagingException {
        int res = 0;
        res |= hasCapability(account, Capability.QRESYNC);
        res |= hasCapability(account, Capability.CONDSTORE);
        return res;
    }

    @Override
    public void deleteFolder(Account account, Folder folder) throws MessagingException {
        CoreFolder coreFolder = connectionRepository.getConnection(account, folder.getFullName(), 2).blockingGet();
        if (coreFolder == null)
            throw new AuthenticationFailedException("Folder is null");
        List<CoreMessage> msgs = coreFolder.getMsgs();
        MailBoxType mailBoxType = MailUtility.getMailType(account.getEmail(), account.getAccountType());
        if (mailBoxType.getId() != MailBoxType.MAIL_RU.getId()) {
            // folder type 2 is the trash folder
            Folder fTrash = dbFolderRepository.getFolder(account.getId(), 2).blockingGet();
            if (fTrash != null) {
                CoreFolder coreFTrash = connectionRepository.getConnection(account, fTrash.getFullName(), 2).blockingGet();
                if (coreFTrash == null)
                    throw new AuthenticationFailedException("Folder is null");
                // When no type 2 folder is known locally, the copy is skipped and the folder is
                // deleted with its messages.
                coreFolder.copyMessages(msgs, coreFTrash);
            }
        }
        coreFolder.delete(false);
        dbFolderRepository.delete(folder);
    }

    @Override
    public Single<ImapResponseType> deleteMessageByUid(Account account, Folder folder, long uid) throws MessagingException {
        return connectToFolder(account, folder.getFullName())
                .flatMap(coreFolder -> {
                    if (coreFolder == null)
                        return Single.just(ImapResponseType.NO_CONNECTION);
                    CoreMessage msg = coreFolder.getMsgByUid(uid);
                    if (msg == null)
                        return Single.just(ImapResponseType.COMPLETE);
                    // The single message is wrapped in a list because copy and flag operations
                    // take lists.
                    List<CoreMessage> msgList = new ArrayList<CoreMessage>() {{
                        add(msg);
                    }};
                    // A folder of type 2 is not copied anywhere, so its message is flagged and
                    // expunged below.
                    int type = FolderUtil.getFolderType(coreFolder, account.getEmail());
                    boolean copied = false;
                    if (type != 2) {
                        Folder fTrash = dbFolderRepository.getFolder(account.getId(), 2).blockingGet();
                        if (fTrash != null && !TextUtils.isEmpty(fTrash.getFullName())) {
                            CoreFolder coreFTrash = connectionRepository.getCoreFolder(account, fTrash.getFullName()).blockingGet();
                            coreFolder.copyMessages(msgList, coreFTrash);
                            copied = true;
                        }
                    }
                    // The copy to trash above happens either way. The original is flagged and
                    // expunged when the server lacks MOVE or no copy to trash was made.
                    if (!coreFolder.hasCapability("MOVE") || !copied) {
                        coreFolder.setFlagsForMessages(msgList, new Flags(Flags.Flag.DELETED), true);
                        coreFolder.expunge();
                    }
                    return Single.just(ImapResponseType.COMPLETE);
                });
    }

    @Override
    public Completable deleteMessages(List<FullMessage> messages) {
        return Observable.fromCallable(() -> afmTreeBuilder.buildTree(messages))
                .doOnNext((root) -> {
                    for (AFMTreeBuilder.AccountNode account : root.getAccounts()) {
                        for (AFMTreeBuilder.FolderNode folderNode : account.getFolders()) {
                            deleteMessages(account.getAccount(), folderNode.getFolder(), folderNode.getMessages());
                        }
                    }
                })
                .flatMapCompletable(root -> {
                    List<CompletableSource> connectionCompletables = new ArrayList<>();
                    for (AFMTreeBuilder.AccountNode acc : root.getAccounts()) {
                        connectionCompletables.add(connectionRepository.closeConnection(acc.getAccount()));
                    }
                    return Completable.concat(connectionCompletables);
                });
    }

    @Override
    public Completable fetchContentInfo(List<Long> msgIds) {
        if (msgIds.isEmpty()) {
            return Completable.complete();
        }
        return dbMessageRepository.getMessageById(msgIds.get(0))
                .flatMap(msg -> dbFolderRepository.getFolderById(msg.getFolderId()))
                .flatMapCompletable(folder ->
                        dbAccountRepository.getAccountByIdMaybe(folder.getAccountId())
                                .toSingle()
                                .flatMapCompletable(account ->
                                        syncMessageContext.provideSyncStrategy(checkCapabilities(account))
                                                .fetchContentInfo(account, folder, msgIds))
                );
    }

    @Override
    public Single<FullMessage> fetchMessage(Account account, Folder folder, long msgUid) {
        return Single.fromCallable(() -> {
            int capabilities = checkCapabilities(account);
            return syncMessageContext.provideSyncStrategy(capabilities);
        }).flatMap(s -> s.fetchMessage(account, folder, msgUid));
    }

    @Override
    public Completable fetchMessageCore(Account account, Folder folder, long msgUid) throws MessagingException {
        return Single.fromCallable(() -> {
            int capabilities = checkCapabilities(account);
            return syncMessageContext.provideSyncStrategy(capabilities);
        }).flatMapCompletable(s -> s.fetchMessageCore(account, folder, msgUid));
    }

    @Override
    public Single<List<Structure>> fetchStructures(Account account, Folder folder, long msgUid) {
        return Single.fromCallable(() -> {
            int capabilities = checkCapabilities(account);
            return syncMessageContext.provideSyncStrategy(capabilities);
        }).flatMap(s -> s.fetchMessageStructures(account, folder, msgUid));
    }

    @Override
    public Single<CoreMessage> getCoreMessage(Account account, String folderName, Integer msgUid) {
        return connectionRepository.getConnection(account, folderName)
                .map(coreFolder -> coreFolder.getMsgByUid(msgUid.intValue()));
    }

    @Override
    public Single<List<LoadedStructure>> getMessageAttachments(List<Structure> structures,
                                                           int folderId,
                                                           long msgUid) {
        return dbFolderRepository.getFolderById(folderId)
                .flatMapSingle(folder ->
                        dbAccountRepository.getAccountByIdMaybe(folder.getAccountId())
                                .flatMap(account -> Maybe.fromCallable(() -> getImapMessage(account, folder, msgUid)))
                                .flatMap((CoreMessage coreMessage) ->
                                        Observable.fromIterable(structures)
                                                .flatMapMaybe(structure -> fetchInteractor.fetch(structure, coreMessage.getFolder(), coreMessage)
                                                        .map(response -> new LoadedStructure(structure, response)))
                                                .toList()
                                                .toMaybe())
                                .defaultIfEmpty(Collections.emptyList())
                                .toSingle()
                );
    }

    @Override
    public Single<MessageBodyInfo> getMessageBody(FullMessage message) {
        return dbFolderRepository.getFolderById(message.getFolderId())
                .flatMapSingle(folder ->
                        dbAccountRepository.getAccountByIdMaybe(folder.getAccountId())
                                .flatMapSingle(account -> connectionRepository
                                        .getConnection(account, folder.getFullName(), 2)))
                .flatMap(folder -> {
                    CoreMessage coreMessage = folder.getMsgByUid(message.getUid());
                    if (coreMessage == null) {
                        dbMessageRepository.delete(message).subscribe();
                        throw new MessagingException("message is deleted");
                    }
                    // An expunged message also makes the whole folder expunge before the local row
                    // is deleted.
                    if (coreMessage.isExpunged()) {
                        folder.expunge();
                        dbMessageRepository.delete(message).subscribe();
                        throw new MessagingException("message is expunged");
                    }
                    MessageBodyInfo messageBodyInfo = MessageBodyInfoMapper.getMessageBodyInfo(coreMessage, message.getId());
                    return Single.just(messageBodyInfo);
                });
    }

    @Override
    public String getMessageShortContent(FullMessage msg) throws IOException, MessagingException {
        Folder folder = dbFolderRepository.getFolderById(msg.getFolderId()).blockingGet();
        if (folder == null) return "";

        Account account = dbAccountRepository.getAccountByIdMaybe(folder.getAccountId()).blockingGet();
        if (account == null) return "";

        CoreMessage coreMessage = getImapMessage(account, folder, msg.getUid());
        String shortContent = "";
        if (coreMessage != null && coreMessage.getContent() != null) {
            MessageContent textBody = coreMessage.getTextBody();
            if (textBody != null) {
                shortContent = textBody.getShortContent();
            }
        }
        return shortContent;
    }

    @Override
    public int hasCapability(Account account,
                             Capability capability) throws MessagingException {
        IMAPStore store = (IMAPStore) connectionRepository.getConnection(account).blockingGet();
        return store != null && store.hasCapability(capability.capabilityName()) ? capability.flag() : 0;
    }

    @Override
    public Observable<List<FullMessage>> idle(Account account, Folder folder) {
        return Single.fromCallable(() -> checkCapabilities(account))
                .flatMapObservable(capabilities ->
                        syncMessageContext.provideSyncStrategy(capabilities)
                                .idle(account, folder));
    }

    @Override
    public MsgState loadMessageBody(final FullMessage msg) throws MessagingException {
        Folder folder = dbFolderRepository.getFolderById(msg.getFolderId()).blockingGet();
        if (folder == null)
            return MsgState.IDLE;

        Account account = dbAccountRepository.getAccountByIdMaybe(folder.getAccountId()).blockingGet();
        if (account == null)
            return MsgState.IDLE;

        boolean wasEmptyBody = !msg.isBodyDownloaded();
        CoreFolder coreFolder = connectionRepository.getConnection(account, folder.getFullName(), 2).blockingGet();
        if (coreFolder == null) {
            if (wasEmptyBody)
                msg.setBodyDownloaded(false);
            return MsgState.IDLE;
        }

        CoreMessage coreMessage = coreFolder.getMsgByUid(msg.getUid());
        // A message that has no body yet and is missing on the server is reported as UPDATED and
        // kept. Only a message whose body was already downloaded is deleted when missing.
        if (coreMessage == null && wasEmptyBody)
            return MsgState.UPDATED;
        if (coreMessage == null ) {
            dbMessageRepository.delete(msg).subscribe();
            return MsgState.DELETED;
        }

        if (coreMessage.isExpunged()) {
            coreFolder.expunge();
            dbMessageRepository.delete(msg).subscribe();
            return MsgState.DELETED;
        }
        // The body is loaded only once. An IOException is logged and the flag refresh still runs.
        if (wasEmptyBody) {
            try {
                loadContent(msg, coreMessage);
            } catch (IOException e) {
                Log.e(e);
            }
        }
        // UID and flags are fetched fresh before comparing, so updateFlags sees the current server
        // state.
        coreFolder.fetch(coreMessage, FetchProfileFactory.getUIDFlagsFetchProfile());
        if (coreMessage.hasAttachments())
            msg.setHasAttaches(true);
        boolean flagsWereChanged = updateFlags(msg, coreMessage);
        // Example: a body that was already downloaded and unchanged flags give IDLE, while a body
        // loaded just now gives UPDATED even with unchanged flags.
        if (!wasEmptyBody && !flagsWereChanged)
            return MsgState.IDLE;
        return MsgState.UPDATED;
    }

    @Override
    public void markSpam(FullMessage message) throws MessagingException {
        Folder oldFolder = dbFolderRepository.getFolderById(message.getFolderId()).blockingGet();
        if (oldFolder == null) return;
        Account account = dbAccountRepository.getAccountByIdMaybe(oldFolder.getAccountId()).blockingGet();
        if (account == null) return;

        Folder spamFolder = null;
        Folder possibleSpamFolder = null;
        List<Folder> folders = dbFolderRepository.getFoldersByAccountId(account.getId());
        for (Folder folder : folders) {
            // folder type 1 is the spam folder
            if (folder.getFolderType() == 1) {
                spamFolder = folder;
                break;
            } else if (folder.getFullName().equalsIgnoreCase(context.getString(R.string.junkbox))) {
                possibleSpamFolder = folder;
            }
        }

        if (spamFolder == null && possibleSpamFolder != null) {
            spamFolder = possibleSpamFolder;
        }

        if (spamFolder != null) {
            // Goes through the private moveMessages, which runs asynchronously and resyncs folders
            // afterwards.
            moveMessages(account, oldFolder, Collections.singletonList(message), spamFolder.getFullName());
        } else {
            // With no local spam row, the message is copied to the server junkbox, flagged deleted
            // and expunged from its folder right away, all blocking.
            CoreFolder coreSpamFolder = connectionRepository.getConnection(account,
                    context.getString(R.string.junkbox)).blockingGet();
            if (coreSpamFolder == null) throw new AuthenticationFailedException("Folder is null");
            long[] uids = new long[1];
            uids[0] = message.getUid();
            CoreFolder coreFolder = connectionRepository.getConnection(account, oldFolder.getFullName()).blockingGet();
            if (coreFolder == null) throw new AuthenticationFailedException("Folder is null");
            List<CoreMessage> messages = coreFolder.getMsgsByUid(uids);
            coreFolder.copyMessages(messages, coreSpamFolder);
            coreFolder.setFlagsForMessages(messages, new Flags(Flags.Flag.DELETED), true);
            coreFolder.expunge();
        }
    }

    @Override
    public void moveMessage(Account account, MimeMessage message, int folderType, Flags.Flag... flags)
            throws MessagingException {
        dbFolderRepository.getFolder(account.getId(), folderType)
                .flatMapSingle(folder -> connectToFolder(account, folder.getFullName()))
                .doOnSuccess(folder -> {
                    if (folder == null)
                        throw new AuthenticationFailedException("Folder is null");
                    List<MimeMessage> messages = new ArrayList<>();
                    messages.add(message);
                    // Flags are set on the message before the append so the server stores them
                    // with the copy.
                    if (flags != null) {
                        for (Flags.Flag flag : flags)
                            message.setFlags(new Flags(flag), true);
                    }
                    folder.appendMsg(messages);
                    folder.expunge();
                })
                .doOnError((io.reactivex.functions.Consumer<Throwable>) Log::e).subscribe();
    }

    @Override
    public void moveMessages(List<FullMessage> msgs, String toFolderName) {
        Observable.fromCallable(() -> afmTreeBuilder.buildTree(msgs))
                .flatMap((root) -> Observable.fromIterable(root.getAccounts()))
                .flatMap((account) -> Observable.fromIterable(account.getFolders())
                        .doOnNext((folder) -> ImapController.this
                                .moveMessages(account.getAccount(), folder.getFolder(), folder.getMessages(), toFolderName))
                        .onErrorResumeNext(Observable.empty())
                ).subscribe();
    }

    @Override
    @SuppressLint("CheckResult")
    public void renameFolder(Account account, String oldFolderName, String newFolderName) {
        Single.zip(connectionRepository.getConnection(account, oldFolderName, 2),
                connectionRepository.getConnection(account).map(store -> store.getFolder(newFolderName)
                ).cast(IMAPFolder.class).map(ImapFolder::new),
                CoreFolder::renameTo
        ).subscribe();
    }

    @Override
    public long saveDraft(Account account, MimeMessage message, long uid, boolean deleteOld) throws MessagingException {
        Folder draftsFolder = null;
        List<Folder> folders = dbFolderRepository.getFoldersByAccountId(account.getId());
        for (Folder folder : folders) {
            // folder type 3 is the drafts folder
            if (folder.getFolderType() == 3) {
                draftsFolder = folder;
                break;
            }
        }

        if (draftsFolder == null) {
            return -1L;
        }

        CoreFolder folder = connectionRepository.getConnection(account, draftsFolder.getFullName(), 2).blockingGet();
        if (folder == null) {
            return -1L;
        }

        // The old draft is only flagged here. The expunge after the append removes it, so the new
        // copy is stored before the old one goes away.
        if (deleteOld && uid >= 0) {
            CoreMessage oldMessage = folder.getMsgByUid(uid);
            if (oldMessage != null) {
                oldMessage.setFlag(Flags.Flag.DELETED, true);
            }
        }
        // Draft and seen are set on the outgoing MimeMessage itself, so it keeps them after this
        // call.
        message.setFlag(Flags.Flag.DRAFT, true);
        message.setFlag(Flags.Flag.SEEN, true);
        List<MimeMessage> messages = new ArrayList<>();
        messages.add(message);
        List<Long> uids = folder.appendMsg(messages);
        folder.expunge();
        // Example: replacing draft 42 with deleteOld true flags 42, appends the new draft,
        // expunges 42, and returns the first new UID, such as 43.
        if (uids.isEmpty()) {
            throw new MessagingException("Couldn't save draft");
        } else {
            return uids.get(0);
        }
    }

    @Override
    public List<SearchResponse> searchMessages(Account account, String query, List<String> desiredFolders)
            throws MessagingException, IOException {
        List<SearchResponse> result = new ArrayList<>();
        for (String folderName : desiredFolders) {
            List<Letter> letters = new ArrayList<>();
            CoreFolder coreFolder = connectionRepository.getConnection(account, folderName, 2).blockingGet();
            if (coreFolder == null)
                continue;
            List<CoreMessage> messages = searchMsgs(coreFolder, query);
            if (messages != null) {
                for (CoreMessage message : messages) {
                    String uid = CoreUtil.getUniqueStringId(message, account);
                    Folder folder = dbFolderRepository.getFolder(account.getId(), coreFolder.getFullName()).blockingGet();
                    FullMessage fullMessage = Imap2ModelMapper.msgMap(message, coreFolder, folder, 0);
                    // Messages the mapper cannot convert are left out of the results.
                    if (fullMessage == null) continue;
                    setSearchContacts(message, fullMessage);
                    // The id is the hash of the message's unique string, so search results get
                    // stable ids without any database row.
                    fullMessage.setId(uid.hashCode());
                    Letter letter = new Letter(fullMessage, account, folder);
                    letters.add(letter);
                }
            }
            SearchResponse response = new SearchResponse(account, letters);
            result.add(response);
            coreFolder.close(false);
        }
        return result;
    }

    @Override
    public void setFlags(List<FullMessage> list, Flags flags) {
        Observable.fromCallable(() -> afmTreeBuilder.buildTree(list))
                .flatMap((root) -> Observable.fromIterable(root.getAccounts()))
                .flatMap((account) -> Observable.fromIterable(account.getFolders())
                        .doOnNext((folder) -> this.setFlags(account.getAccount(), folder.getFolder(), folder.getMessages(), flags))
                        .onErrorResumeNext(Observable.empty()))
                .subscribe();
    }

    @Override
    public Completable syncFolderCounts(Account account, List<CoreFolder> folders) {
        return Single.just(folders)
                .flatMapCompletable(coreFolders -> updateFolderCounts(account, coreFolders));
    }

    @Override
    public Single<List<CoreFolder>> syncFolders(Account account) {
        return connectionRepository
                .getConnection(account)
                .flatMap((Store store) -> Single.zip(
                        getDefaultFoldersFromServer(store),
                        getUserNamespaceFolders(store),
                        dbFolderRepository.getFoldersByAccountIdSingle(account.getId())
                                .flatMapObservable(Observable::fromIterable)
                                .toList(),
                        updateFolders(account)));

    }

    @Override
    public Observable<FullMessage> syncMoreMessages(Folder folder) {
        return dbAccountRepository.getAccountByIdMaybe(folder.getAccountId())
                .flatMapObservable((account) -> {
                    int capabilities = checkCapabilities(account);
                    return syncMessageContext.provideSyncStrategy(capabilities)
                            .sync(account, folder, 2);
                });
    }

    @Override
    public Observable<SyncResult> syncNewMessages(Folder folder) {
        return dbAccountRepository.getAccountByIdMaybe(folder.getAccountId())
                .flatMapObservable((account) -> {
                    int capabilities = checkCapabilities(account);
                    return syncMessageContext.provideSyncStrategy(capabilities)
                            .syncResult(account, folder, 0);
                });
    }

    /**
     * Blocking per-folder delete used by the batch deleteMessages. An empty list returns before
     * any connection is opened.
     */
    private void deleteMessages(final Account account, final Folder folder, final List<FullMessage> messages) throws MessagingException {
        if (messages.isEmpty()) return;

        CoreFolder oldFolder = connectionRepository.getConnection(account, folder.getFullName(), 2).blockingGet();
        if (oldFolder == null) throw new AuthenticationFailedException("Folder is null");

        List<CoreMessage> msgs = new ArrayList<>();
        for (FullMessage msg : messages) {
            CoreMessage coreMessage = oldFolder.getMsgByUid(msg.getUid());
            // A message that is missing or expunged on the server is skipped. Messages after it
            // in the list are still collected.
            if (coreMessage == null || coreMessage.isExpunged()) {
                continue;
            }
            msgs.add(coreMessage);
        }

        // Type 2 here means the messages are already in the trash folder, so no copy is attempted.
        boolean isCurrFolder = folder.getFolderType() == 2;
        boolean copied = false;
        if (!isCurrFolder) {
            Folder newFolderTrash = dbFolderRepository.getFolder(account.getId(), 2).blockingGet();
            if (newFolderTrash != null && !TextUtils.isEmpty(newFolderTrash.getFullName())) {
                CoreFolder trashImapFolder = connectionRepository.getCoreFolder(account, newFolderTrash.getFullName()).blockingGet();
                if (trashImapFolder == null) throw new AuthenticationFailedException("Folder is null");
                // A MessageRemovedException during the copy leaves copied false, so the messages
                // still get flagged and expunged below.
                try {
                    oldFolder.copyMessages(msgs, trashImapFolder);
                    copied = true;
                } catch (MessageRemovedException e) {
                    // ignore and try to delete
                }
            }
        }

        try {
            // With MOVE support the copy above is the only server step for non-trash folders.
            // Messages already in folder type 2, or with no trash known, are always flagged and
            // expunged, because no copy was made for them.
            if (!oldFolder.hasCapability("MOVE") || !copied) {
                oldFolder.setFlagsForMessages(msgs, new Flags(Flags.Flag.DELETED), true);
                oldFolder.expunge();
            }
            // Folder and count resync runs only if flagging and expunge did not throw, and it is
            // not waited for.
            syncFolders(account).flatMapCompletable(dbFolders -> syncFolderCounts(account, dbFolders)).subscribe();
        } catch (MessageRemovedException e) {
            // ignore and continue
        }
    }

    /**
     * Copies messages to the folder named newFolderName, writes the new server UIDs into the local
     * messages, and saves them. Both folders are opened in parallel through zip, and a folder
     * resync follows.
     */
    private void moveMessages(final Account account,
                              final Folder oldFolder,
                              final List<FullMessage> messages,
                              final String newFolderName) throws MessagingException {
        Single.zip(connectionRepository.getCoreFolder(account, newFolderName),
                connectToFolder(account, oldFolder.getFullName()), (newFolder, oldIMAPFolder) -> {
                    if (newFolder == null || oldIMAPFolder == null)
                        throw new AuthenticationFailedException("Folders is null");

                    // UIDs are collected in list order, and the returned UIDs are applied back by
                    // index.
                    long[] uids = new long[messages.size()];
                    for (int i = 0; i < messages.size(); i++) {
                        uids[i] = messages.get(i).getUid();
                    }

                    List<CoreMessage> msgs = oldIMAPFolder.getMsgsByUid(uids);
                    List<Long> newMsgsUid = oldIMAPFolder.copyMessages(msgs, newFolder);
                    // When fewer new UIDs come back than messages were sent, the later messages
                    // keep their old UID.
                    for (int i = 0; i < newMsgsUid.size(); i++) {
                        messages.get(i).setUid(newMsgsUid.get(i));
                    }
                    dbMessageRepository.updateFull(messages);
                    List<CoreFolder> toUpdate = new ArrayList<>();
                    toUpdate.add(oldIMAPFolder);
                    toUpdate.add(newFolder);
                    return toUpdate;
                }
        ).doOnSuccess(result -> syncFolders(account)
                .flatMapCompletable(dbFolders -> syncFolderCounts(account, dbFolders))
                .subscribe()
        ).subscribe();
    }

    /**
     * Convenience overload that wraps a single flag in a Flags set.
     */
    public void setFlags(final Account account,
                         final Folder folder,
                         final List<FullMessage> list,
                         Flags.Flag flag) throws MessagingException {
        setFlags(account, folder, list, new Flags(flag));
    }


    /**
     * Sets or clears flags on the server for one folder's messages, without waiting. The direction
     * comes from the local state, then a folder and count resync follows.
     */
    public void setFlags(final Account account,
                         final Folder folder,
                         final List<FullMessage> list,
                         Flags flags) throws MessagingException {
        connectToFolder(account, folder.getFullName())
                .doOnSuccess(coreFolder -> {
                    if (coreFolder == null)
                        throw new AuthenticationFailedException("Folder is null");

                    long[] uids = new long[list.size()];
                    // Whether flags are added or removed is decided per message but overwritten on
                    // every pass, so the local state of the last message in the list sets the
                    // direction for the whole batch. The checks run in a fixed order (Flags.Flag.SEEN,
                    // then Flags.Flag.FLAGGED, then Flags.Flag.ANSWERED, then "$forwarded"), and only the first one
                    // present in flags is used. If none of them match, isSetFlags stays false.
                    boolean isSetFlags = false;
                    for (int i = 0; i < list.size(); i++) {
                        FullMessage msg = list.get(i);
                        if (flags.contains(Flags.Flag.SEEN)) {
                            isSetFlags = msg.isSeen();
                        } else if (flags.contains(Flags.Flag.FLAGGED)) {
                            isSetFlags = msg.isFlagged();
                        } else if (flags.contains(Flags.Flag.ANSWERED)) {
                            isSetFlags = msg.isAnswered();
                        } else if (flags.equals(new Flags("$forwarded"))) {
                            isSetFlags = msg.isForwarded();
                        }
                        uids[i] = msg.getUid();
                    }
                    // All UIDs are looked up in one call, and the flags are passed as a copy. An
                    // empty list leaves isSetFlags false.
                    List<CoreMessage> msgs = coreFolder.getMsgsByUid(uids);
                    coreFolder.setFlagsForMessages(msgs, new Flags(flags), isSetFlags);
                })
                .doOnSuccess(result -> syncFolders(account)
                        .flatMapCompletable(dbFolders -> syncFolderCounts(account, dbFolders))
                        .subscribe()
                ).subscribe();
    }

    @Override
    public void createFolder(Account account, String folderName) throws MessagingException {
        Store store = connectionRepository.getConnection(account).blockingGet();
        createFolder(account, store, folderName, 1);
    }
}
