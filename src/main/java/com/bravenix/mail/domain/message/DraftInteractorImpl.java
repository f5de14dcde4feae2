package com.bravenix.mail.domain.message;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import f.b.b;
import f.b.f_2;
import f.b.l0.o;
import f.b.l0.q;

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
    public b removeDraft(FullMessage message) {
        // A null message returns b.l() before any folder lookup, so no gateway or repository is
        // touched.
        if (message == null) {
            return b.l();
        }
        // The folder is read from the local database by the message's folder id; the server delete
        // and the local delete are handed to b.b together.
        return folderRepository.getFolderById(message.getFolderId())
                .a((q<Folder>) this::isDeletableDraft)
                .b((o<Folder, f_2>) folder -> {
                    // Removes the message from the server and from the local database.
                    return b.b(
                            imapGateway.deleteMessages(Collections.singletonList(message)),
                            messageRepository.delete(message));
                });
    }

}
