/*
 * Streams the letters of the currently selected folder. Each current folder is expanded to its
 * original folders, their messages are read from the message database, and each message becomes a
 * letter tied to its folder and the stub account. A single trash folder is read with a separate
 * query ordered by UID descending.
 */
package com.bravenix.mail.domain.letters;

import android.util.LongSparseArray;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.Letter;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CurrentLettersHelper {

    private IDBFolderRepository dbFolderRepository;
    private IDBMessageRepository dbMessageRepository;
    private ICurrentMailboxInfoRepository currentRepository;

    @Inject
    public CurrentLettersHelper(IDBFolderRepository dbFolderRepository,
                                IDBMessageRepository dbMessageRepository,
                                ICurrentMailboxInfoRepository currentRepository
    ) {
        this.dbFolderRepository = dbFolderRepository;
        this.dbMessageRepository = dbMessageRepository;
        this.currentRepository = currentRepository;
    }

    private Flowable<List<Letter>> getMessagesByFolderIdFlowable(List<Folder> folders) {
        return dbMessageRepository.getShortMessagesByFoldersFlowable(folders)
                .map(messages -> mapMessageToLetter(messages, folders));
    }

    private Flowable<List<Letter>> getTrashMessagesFlowable(List<Folder> folders) {
        return dbMessageRepository.getShortMessagesByFolderIdUidDesc(folders)
                .map(messages -> mapMessageToLetter(messages, folders));
    }

    // Folder type 2 is the trash folder.
    private boolean thereIsOnlyTrashFolder(List<Folder> folders) {
        // A list with more than one folder takes the general query even if trash is among them;
        // only [trash] takes the trash query.
        return folders.size() == 1 &&
                folders.get(0).getFolderType() == 2;
    }

    Flowable<List<Letter>> getCurrentLettersFlowable() {
        // switchMap drops the previous subscription whenever a new current folder or folder list
        // arrives, so letters of a folder left behind stop being emitted.
        return currentRepository
                .getCurrentFolderFlowable()
                .switchMap(currentFolder -> dbFolderRepository.getOriginalFoldersFlowable(currentFolder))
                .switchMap(folders ->
                        thereIsOnlyTrashFolder(folders)
                                ? getTrashMessagesFlowable(folders)
                                : getMessagesByFolderIdFlowable(folders)
                );
    }

    /**
     * Maps short messages to letter objects with their folder from the given folders and the stub
     * account. Messages whose folder is not in the given folders are skipped.
     *
     * @return letter objects with filled folder.
     */
    List<Letter> mapMessageToLetter(List<ShortMessage> messages, List<Folder> folders) {
        // Indexes folders by id so each message finds its folder in one lookup; with duplicate ids
        // the later folder wins.
        LongSparseArray<Folder> originalFolderLongSparseArray = new LongSparseArray<>(folders.size());
        for (Folder folder : folders)
            originalFolderLongSparseArray.put(folder.getId(), folder);

        List<Letter> letters = new ArrayList<>(messages.size());
        for (ShortMessage msg : messages) {
            Folder folder = originalFolderLongSparseArray.get(msg.getFolderId());
            if (folder != null) {
                // Letters carry the stub account, not the message's real account.
                letters.add(new Letter(msg, ICurrentMailboxInfoRepository.STUB_ACCOUNT, folder));
            }
        }
        return letters;
    }
}
