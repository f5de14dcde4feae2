/*
 * Fetches an attachment's content from an IMAP server, starting from its stored id. It reads the
 * attachment's structure record from the database, then the owning message, that message's folder
 * and account. It then opens a folder connection, finds the server message by UID, and has
 * FetchInteractor fetch the part. One result serves two interfaces with the same simple name: the
 * app's AttachmentService gets a content object with stream and size, and the storage
 * AttachmentContent interface gets only the stream. Steps after the first structure lookup sit
 * inside flatMap lambdas, so they run only when the returned Single is subscribed.
 */
package com.bravenix.newmail.data.network.imap;

import com.bravenix.cloudoffice.storage.domain.AttachmentContent;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.newmail.data.network.AttachmentService;

import io.reactivex.Single;

import java.io.InputStream;

import javax.inject.Inject;

public class AttachmentServiceIMAPImpl implements AttachmentService, AttachmentContent {

    private final IDBMessageRepository messageRepository;

    private final IDBFolderRepository folderRepository;

    private final DBAttachmentRepository dbAttachmentRepository;

    private final IDBAccountRepository accountRepository;

    private final IConnectionRepository connectionRepository;

    private final FetchInteractor fetchInteractor;

    /**
     * Constructor.
     *
     * @param messageRepository    database repository for message data access
     * @param folderRepository     database repository for folder data access
     * @param accountRepository    database repository for account data access
     * @param connectionRepository repository for imap-connection
     * @param dbAttachmentRepository database repository for attachment structure access
     * @param interactor           interactor fetching attachment bodies
     */
    @Inject
    public AttachmentServiceIMAPImpl(IDBMessageRepository messageRepository,
                                     IDBFolderRepository folderRepository,
                                     IDBAccountRepository accountRepository,
                                     IConnectionRepository connectionRepository,
                                     DBAttachmentRepository dbAttachmentRepository,
                                     FetchInteractor interactor) {
        this.messageRepository = messageRepository;
        this.folderRepository = folderRepository;
        this.accountRepository = accountRepository;
        this.connectionRepository = connectionRepository;
        this.fetchInteractor = interactor;
        this.dbAttachmentRepository = dbAttachmentRepository;
    }

    /**
     * Chains folder, then account, then connection; the account id and full folder name come from
     * the folder record. An empty folder or account lookup ends the Single with
     * NoSuchElementException through Maybe.flatMapSingle.
     */
    private Single<CoreFolder> getConnection(FullMessage fullMessage) {
        return folderRepository.getFolderById(fullMessage.getFolderId())
                .flatMapSingle(req -> accountRepository.getAccountByIdMaybe(req.getAccountId())
                        .flatMapSingle(account -> connectionRepository.getConnection(
                                account,
                                req.getFullName(),
                                2)));
    }

    @Override
    public Single<InputStream> content(int attachmentId) {
        // Narrows the full content object to its stream, dropping the size.
        return getAttachmentContent(attachmentId)
                .map(com.bravenix.newmail.models.attachment.AttachmentContent::getContent);
    }

    @Override
    public Single<com.bravenix.newmail.models.attachment.AttachmentContent> getAttachmentContent(long attachmentId) {
        // The long id is cast to int for the structure repository, so values outside int range
        // lose their upper bits. A missing structure or message ends the Single with
        // NoSuchElementException.
        return dbAttachmentRepository.attachmentAsStructure((int) attachmentId).flatMapSingle(structure-> messageRepository
                .getMessageById(structure.getMessageId())
                .flatMapSingle(msg -> getConnection(msg).flatMap(folder -> getAttachmentContent(folder, msg, structure))));
    }

    private Single<com.bravenix.newmail.models.attachment.AttachmentContent> getAttachmentContent(CoreFolder folder, FullMessage message,
                                                                                                StructureRecord structure) {
        return Single
                .fromCallable(() -> folder.getMsgByUid(message.getUid()))
                .flatMapMaybe(msg -> fetchInteractor.fetch(structure, folder, msg))
                .map(record -> new com.bravenix.newmail.models.attachment.AttachmentContent(record.encodedContent(
                        structure), record.size(structure)))
                .toSingle();
    }
}
