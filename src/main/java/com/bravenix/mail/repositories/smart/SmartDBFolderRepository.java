/*
 * Makes the database folder repository aware of the smart account and the virtual folders held by
 * ISmartRepository. Queries for the smart account are answered from those in-memory folders, or
 * from DAO queries keyed by folder type alone for unread counts and originals. Saves, updates and
 * deletes drop smart folders before reaching the base class. getFoldersByAccountId rejects the
 * smart account outright.
 */
package com.bravenix.mail.repositories.smart;

import android.annotation.SuppressLint;

import com.bravenix.mail.data.db.folder.FolderDao;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.folder.UnreadCount;
import com.bravenix.mail.repositories.folder.DBFolderRepository;
import com.bravenix.mail.utils.IResourceInteractor;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SmartDBFolderRepository extends DBFolderRepository {

    private ISmartRepository smartRepository;

    @Inject
    public SmartDBFolderRepository(
            FolderDao folderDao,
            ISmartRepository smartRepository,
            IResourceInteractor resourceInteractor
    ) {
        super(folderDao, resourceInteractor);
        this.smartRepository = smartRepository;
    }

    /**
     * Same filter as for accounts: order is kept, folders with ids the smart repository claims are
     * removed, and the result may be empty.
     */
    private Folder[] normalizeFolders(Folder... folders) {
        List<Folder> realFolders = new ArrayList<>(folders.length);
        for (Folder folder : folders) {
            if (!smartRepository.isSmartFolder(folder.getId())) {
                realFolders.add(folder);
            }
        }
        return realFolders.toArray(new Folder[realFolders.size()]);
    }

    @Override
    public void delete(Folder... folders) {
        super.delete(normalizeFolders(folders));
    }

    @Override
    public Maybe<Folder> getFolder(long accountId, int folderType) {
        // Returns the first smart folder whose type matches, or empty when none does; the DAO is
        // never consulted for the smart account.
        if (smartRepository.isSmartAccount(accountId)) {
            List<Folder> smartFolders = smartRepository.getSmartFolders();
            for (Folder folder : smartFolders) {
                if (folder.getFolderType() == folderType) {
                    return Maybe.just(folder);
                }
            }
            return Maybe.empty();
        }
        return super.getFolder(accountId, folderType);
    }

    @Override
    public Maybe<Folder> getFolder(long accountId, String name) {
        // Smart folders are matched only by type, so a name lookup on the smart account always
        // yields empty.
        if (smartRepository.isSmartAccount(accountId)) {
            return Maybe.empty();
        }
        return super.getFolder(accountId, name);
    }

    @Override
    public Maybe<Folder> getFolderById(long id) {
        // The id is checked against the smart folders first, so a claimed id never reaches the
        // DAO.
        Folder smartFolder = smartRepository.getSmartFolder(id);
        if (smartFolder != null) {
            return Maybe.just(smartFolder);
        }
        return super.getFolderById(id);
    }

    @Override
    public List<Folder> getFoldersByAccountId(long accountId) {
        if (smartRepository.isSmartAccount(accountId)) {
            // For the smart account, callers must use the Flowable or Single variants instead.
            throw new IllegalStateException("This method should not be used with smart account!");
        }
        return super.getFoldersByAccountId(accountId);
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public Flowable<List<Folder>> getFoldersByAccountIdFlowable(long accountId) {
        if (!smartRepository.isSmartAccount(accountId)) {
            return super.getFoldersByAccountIdFlowable(accountId);
        }
        // The list is copied, but the Folder objects inside are shared with the smart repository,
        // so the unread counts set below land on those shared objects.
        List<Folder> smartFolders = new ArrayList<>(smartRepository.getSmartFolders());
        List<Integer> folderTypes = new ArrayList<>(smartFolders.size());
        for (Folder folder : smartFolders) {
            folderTypes.add(folder.getFolderType());
        }
        // Each list the DAO emits is reshaped into a type-to-count map, then written onto the
        // smart folders. Example: an emission of [(type 4, count 7)] gives a type-4 folder 7 and
        // folders of every other type 0.
        return getFolderDao().getUnreadCountFlowable(folderTypes)
                .map((List<UnreadCount> unreadCounts) -> {
                    Map<Integer, Integer> unreadCountsMap = new HashMap<>(unreadCounts.size());
                    for (UnreadCount unreadCount : unreadCounts) {
                        // If a folder type appears twice, put keeps only the last count.
                        unreadCountsMap.put(unreadCount.getFolderType(), unreadCount.getUnreadCount());
                    }
                    return unreadCountsMap;
                })
                .map(new UnreadCountApplier(smartFolders));
    }

    @Override
    public Single<List<Folder>> getFoldersByAccountIdSingle(long accountId) {
        if (smartRepository.isSmartAccount(accountId)) {
            return Single.just(smartRepository.getSmartFolders());
        }
        return super.getFoldersByAccountIdSingle(accountId);
    }

    @Override
    public Flowable<List<Folder>> getOriginalFoldersFlowable(Folder smartFolder) {
        if (smartRepository.isSmartFolder(smartFolder.getId())) {
            // For a smart folder, the DAO is queried by folder type alone, with no account id.
            return getFolderDao().getFoldersByTypeFlowable(smartFolder.getFolderType());
        }
        return super.getOriginalFoldersFlowable(smartFolder);
    }

    @Override
    public Single<Boolean> isFoldersEmptyForAccount(long accountId) {
        if (smartRepository.isSmartAccount(accountId)) {
            // Folders of types 4 and 5 are excluded; the answer is true only when the DAO counts
            // zero folders of other types.
            return getFolderDao()
                    .getFoldersCountExcludeTypes(4, 5)
                    .map(c -> c == 0);
        } else {
            return super.isFoldersEmptyForAccount(accountId);
        }
    }

    @Override
    public void save(Folder... folders) {
        super.save(normalizeFolders(folders));
    }

    @Override
    public void update(Folder... folders) {
        super.update(normalizeFolders(folders));
    }
}
