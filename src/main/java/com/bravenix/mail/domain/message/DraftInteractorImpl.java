package com.bravenix.mail.domain.message;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collections;

import javax.inject.Inject;

public class DraftInteractorImpl implements DraftInteractor {
    private final IImapGateway imapGateway;
    private final IDBFolderRepository folderRepository;
    private final IDBMessageRepository messageRepository;

    @Inject
    public DraftInteractorImpl(IImapGateway imapGateway,
                               IDBFolderRepository folderRepository,
                               IDBMessageRepository messageRepository) {
        this.imapGateway = imapGateway;
        this.folderRepository = folderRepository;
        this.messageRepository = messageRepository;
    }

    /**
     * Predicate passed to removeDraft's folder lookup; true only for folder type 3.
     */
    private boolean isDeletableDraft(Folder folder) {
        // only draft message
        return folder.getFolderType() == 3;
    }

    @Override
    public Completable removeDraft(FullMessage message) {
        // A null message returns Completable.complete() before any folder lookup, so no gateway or repository is
        // touched.
        if (message == null) {
            return Completable.complete();
        }
        // The folder is read from the local database by the message's folder id; the server delete
        // and the local delete are handed to Completable.concatArray together.
        return folderRepository.getFolderById(message.getFolderId())
                .filter((Predicate<Folder>) this::isDeletableDraft)
                .flatMapCompletable((Function<Folder, CompletableSource>) folder -> {
                    // Removes the message from the server and from the local database.
                    return Completable.concatArray(
                            imapGateway.deleteMessages(Collections.singletonList(message)),
                            messageRepository.delete(message));
                });
    }

}
