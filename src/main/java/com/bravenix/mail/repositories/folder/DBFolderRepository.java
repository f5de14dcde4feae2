/*
 * Persists mail folders through a FolderDao, passing most calls straight through and returning the
 * DAO's RxJava types unchanged. createDefaultFoldersForAccount builds outbox and inbox records and
 * hands them to save, which copies the generated row ids back onto the folders.
 * getFoldersByAccountId sorts its result, and hasChildren and isFoldersEmptyForAccount turn DAO
 * results into booleans.
 */
package com.bravenix.mail.repositories.folder;

import com.bravenix.mail.R;
import com.bravenix.mail.data.db.folder.FolderDao;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.utils.IResourceInteractor;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class DBFolderRepository implements IDBFolderRepository {

    private final FolderDao folderDao;
    /**
     * Used only to look up localized display names for the default folders.
     */
    private IResourceInteractor resourceInteractor;

    public DBFolderRepository(FolderDao folderDao, IResourceInteractor resourceInteractor) {
        this.folderDao = folderDao;
        this.resourceInteractor = resourceInteractor;
    }

    /**
     * Saves a type 5 OUTGOING folder and a type 4 INBOX folder in one call, so both objects carry
     * their new ids on return; isFoldersEmptyForAccount ignores exactly these two types.
     */
    @Override
    public void createDefaultFoldersForAccount(long accountId) {
        Folder outbox = new Folder();
        outbox.setName(resourceInteractor.getString(R.string.outbox));
        outbox.setFullName("OUTGOING");
        outbox.setAccountId(accountId);
        outbox.setFolderType(5);

        Folder inbox = new Folder();
        inbox.setName(resourceInteractor.getString(R.string.inbox));
        inbox.setFullName("INBOX");
        inbox.setAccountId(accountId);
        inbox.setFolderType(4);
        save(outbox, inbox);
    }

    @Override
    public void delete(Folder... folders) {
        folderDao.delete(folders);
    }

    @Override
    public Maybe<Folder> getFolder(long accountId, int folderType) {
        return folderDao.getFolder(accountId, folderType);
    }

    @Override
    public Maybe<Folder> getFolderById(long id) {
        return folderDao.getFolderById(id);
    }

    @Override
    public Maybe<Folder> getFolderByName(long accountId, String name) {
        return folderDao.getFolderByName(accountId, name);
    }

    protected FolderDao getFolderDao() {
        return folderDao;
    }

    /**
     * Sorts the DAO's list in place by Folder's natural ordering; the Flowable and Single variants
     * below are returned unsorted.
     */
    @Override
    public List<Folder> getFoldersByAccountId(long accountId) {
        List<Folder> folders = folderDao.getFoldersByAccountId(accountId);
        Collections.sort(folders);
        return folders;
    }

    @Override
    public Flowable<List<Folder>> getFoldersByAccountIdFlowable(long accountId) {
        return folderDao.getFoldersByAccountIdFlowable(accountId);
    }

    @Override
    public Single<List<Folder>> getFoldersByAccountIdSingle(long accountId) {
        return folderDao.getFoldersByAccountIdSingle(accountId);
    }

    /**
     * Makes no DAO call: emits a one-element list holding the given folder and then completes.
     */
    @Override
    public Flowable<List<Folder>> getOriginalFoldersFlowable(Folder folder) {
        return Flowable.just(Collections.singletonList(folder));
    }

    @Override
    public Flowable<List<Integer>> getUnreadCountForAllInboxes() {
        return folderDao.getUnreadCountForAllInboxes();
    }

    @Override
    public Flowable<List<Integer>> getUnreadCountForFolder(int folderType, long... accountId) {
        return folderDao.getUnreadCountForFolder(folderType, accountId);
    }

    /**
     * Maps the DAO's child count to a flag, for example 0 gives false and 3 gives true.
     */
    @Override
    public Single<Boolean> hasChildren(long folderId) {
        return folderDao.getCountOfChildren(folderId).map(integer -> integer > 0);
    }

    /**
     * Counts folders whose type is neither 5 nor 4 and emits true when none remain: types [4, 5]
     * give true, [4, 5, 1] give false, and no folders at all gives true.
     */
    @Override
    public Single<Boolean> isFoldersEmptyForAccount(long accountId) {
        // Only the default outgoing (5) and inbox (4) folders are ignored
        return folderDao.getFoldersByAccountIdSingle(accountId).flatMap((Function<List<Folder>, SingleSource<? extends Boolean>>) folders ->
                Observable.fromIterable(folders)
                        .filter(folder -> folder.getFolderType() != 5 && folder.getFolderType() != 4)
                        .count()
                        .map(count -> count == 0));
    }

    /**
     * The DAO's ids are matched to folders by index, so ids[0] goes to folders[0]; a length
     * mismatch throws rather than assigning ids to the wrong folders.
     */
    @Override
    public void save(Folder... folders) {
        long[] ids = folderDao.insert(folders);
        if (ids.length != folders.length) {
            throw new IllegalStateException("Incorrect sizes of arrays. " + ids.length + " and " + folders.length);
        }
        for (int i = 0; i < folders.length; i++) {
            folders[i].setId(ids[i]);
        }
    }

    @Override
    public void update(Folder... folders) {
        folderDao.update(folders);
    }

    @Override
    public Maybe<Folder> getFolder(long accountId, String folderName) {
        return folderDao.getFolder(accountId,folderName);
    }
}
