/*
 * Keeps an account's folders in step between the local folder database and the IMAP server.
 * Renaming, moving and removing write the database first and then call the server, undoing a
 * folder's database change when its server call fails; rename and move then pass the error on,
 * while removal swallows it. Creating only checks the database for a folder with the same short
 * name before asking the server. The current account is the first item of the current-account
 * stream, and the read methods hand straight through to the repositories.
 */
package com.bravenix.mail.domain.folders;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.email.MailBoxType;
import com.bravenix.newmail.models.exception.CreateFolderExcpetion;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class FoldersInteractor implements IFoldersInteractor {
    /**
     * Sentinel that stands in for an empty lookup in createFolder so the chain always has an item;
     * every instance shares it, so it must not be modified.
     */
    private static final Folder EMPTY_FOLDER = new Folder();

    private final IDBAccountRepository accountRepository;
    private final IDBFolderRepository folderRepository;
    private final IImapGateway imapGateway;
    private final ICurrentMailboxInfoRepository accountInfoRepository;

    @Inject
    FoldersInteractor(
            ICurrentMailboxInfoRepository accountInfoRepository,
            IDBAccountRepository accountRepository,
            IDBFolderRepository folderRepository,
            IImapGateway imapGateway) {
        this.accountInfoRepository = accountInfoRepository;
        this.accountRepository = accountRepository;
        this.folderRepository = folderRepository;
        this.imapGateway = imapGateway;
    }

    /**
     * Searches by short name, not full name, within the first emitted current account;
     * firstOrError fails if that stream completes without one.
     */
    private Maybe<Folder> getFolderFromDb(Folder folder) {
        return accountInfoRepository.getCurrentAccountFlowable()
                .firstOrError()
                .flatMapMaybe(account ->
                        folderRepository.getFolderByName(account.getId(), folder.getName()));
    }

    private Single<?> removeFoldersInternal(List<RemoveFolderContainer> containerList) {
        // toList waits until every local record is deleted before any server call starts. A server
        // failure re-saves that folder's record and is replaced by the container, so one failed
        // deletion neither stops the others nor fails the result.
        return Observable.fromIterable(containerList)
                .doOnNext(container -> folderRepository.delete(container.getFolder()))
                .toList()
                .flatMapObservable(ignored -> Observable.fromIterable(containerList))
                .flatMap(container ->
                        imapGateway.deleteFolder(container.getAccount(), container.getFolder())
                                .toObservable()
                                .doOnError(e -> folderRepository.save(container.getFolder()))
                                .onErrorReturnItem(container)
                ).toList();
    }

    private Function<FolderNamesContainer, CompletableSource> renameFolderNameOnServer(
            Folder folder) {
        // The record takes the new names once the account is found, before the server call, and
        // gets the old names back if the server fails; the error still reaches the caller. If no
        // account matches, nothing changes and the step completes.
        return container ->
                accountRepository.getAccountByIdMaybe(folder.getAccountId())
                        .doOnSuccess(account -> updateDBFolderName(folder, container, false))
                        .flatMapCompletable((Function<Account, CompletableSource>) account ->
                                imapGateway.renameFolder(
                                        account,
                                        container.getOldFullName(),
                                        container.getNewFullName())
                                        .doOnError(e -> updateDBFolderName(folder, container, true)));
    }

    private void updateDBFolderName(
            Folder folder,
            FolderNamesContainer container,
            boolean restoreToOldFolderName) {
        folder.setName(restoreToOldFolderName ? container.getOldName() : container.getNewName());
        folder.setFullName(restoreToOldFolderName ? container.getOldFullName() : container.getNewFullName());
        folderRepository.update(folder);
    }

    private Maybe<Folder> updateFoldersDb(String parentFullName, Folder folder, Account account) {
        // YANDEX mailboxes use "|" as the delimiter and all others "/"; parent "INBOX" and folder
        // "Work" give "INBOX|Work" or "INBOX/Work".
        String separator =
                MailUtility.getMailType(account.getEmail(), account.getAccountType())
                .equals(MailBoxType.YANDEX) ? "|" : "/";
        final String newFullName = parentFullName + separator + folder.getName();
        // Old full name and parent id are kept before the record changes so they can be written
        // back on failure.
        final String fullName = folder.getFullName();
        final long parentFolderId = folder.getParentFolderId();
        // If the folder or the parent is missing from the database, zip completes empty and the
        // server is not contacted.
        return Maybe.zip(
                folderRepository.getFolderById(folder.getId()),
                folderRepository.getFolder(account.getId(), parentFullName),
                (dbFolder, parentFolder) -> {

                    dbFolder.setParentFolderId(parentFolder.getId());
                    dbFolder.setFullName(newFullName);
                    folderRepository.update(dbFolder);
                    return dbFolder;
                }
        ).flatMap((Function<Folder, MaybeSource<? extends Folder>>) dbFolder ->
                imapGateway.renameFolder(account, fullName, newFullName)
                        .doOnError(e -> dbFolder.setFullName(fullName))
                        .doOnError(e -> dbFolder.setParentFolderId(parentFolderId))
                        .doOnError(e -> folderRepository.update(dbFolder))
                        .toMaybe()
        );
    }

    @Override
    public Completable createFolder(Folder folder) {
        return getFolderFromDb(folder)
                .defaultIfEmpty(EMPTY_FOLDER)
                .flatMapCompletable((Function<Folder, CompletableSource>) existedFolder -> {
                    // Only an empty lookup leads to creation, on the server under the full name;
                    // no database record is written here.
                    if (existedFolder.equals(EMPTY_FOLDER)) {
                        return accountInfoRepository.getCurrentAccountFlowable()
                                .firstOrError()
                                .flatMapCompletable(account ->
                                        imapGateway.createFolder(account, folder.getFullName()));
                    }

                    return Completable.error(new CreateFolderExcpetion());
                });
    }

    @Override
    public Flowable<Folder> getCurrentFolderFlowable() {
        return accountInfoRepository.getCurrentFolderFlowable();
    }

    @Override
    public Maybe<Folder> getFolderByName(String name) {
        return accountInfoRepository.getCurrentAccountFlowable()
                .firstOrError()
                .flatMapMaybe(account -> folderRepository.getFolderByName(account.getId(), name));
    }

    @Override
    public Flowable<List<Folder>> getFoldersFlowable(long accountId) {
        return folderRepository.getFoldersByAccountIdFlowable(accountId);
    }

    @Override
    public Flowable<List<Folder>> getOriginalFoldersFlowable(Folder folder) {
        return folderRepository.getOriginalFoldersFlowable(folder);
    }

    @Override
    public Single<Boolean> hasChildren(List<Folder> folderList) {
        return Flowable.fromIterable(folderList)
                .map(Folder::getId)
                .flatMapSingle(folderRepository::hasChildren)
                .filter((Predicate<Boolean>) hasChild -> hasChild)
                .toList()
                .map(List::isEmpty);
    }

    @Override
    public Completable removeFolders(List<Folder> objectList) {
        // Folders whose account lookup fails or finds nothing are dropped, so neither their record
        // nor their server folder is removed.
        return Observable.fromIterable(objectList)
                .flatMap(folder ->
                        accountRepository.getAccountByIdMaybe(folder.getAccountId())
                                .map(account -> new RemoveFolderContainer(folder, account))
                                .toObservable()
                                .onErrorResumeNext(Observable.empty())
                ).toList()
                .flatMap((Function) ((Function<List, Single>) containerList -> removeFoldersInternal(containerList)))
                .toCompletable();
    }

    @Override
    public Completable renameFolder(Folder folder, String newName) {
        // fromCallable builds the names at subscription, so an exception while computing them
        // becomes an error of the returned Completable.
        return Single.fromCallable(() -> new FolderNamesContainer(folder, newName))
                .flatMapCompletable(renameFolderNameOnServer(folder));
    }

    @Override
    public Completable updateFoldersAfterMove(String folderFullName, List<Folder> foldersList) {
        // folderFullName is the new parent's full name. A failing rename ends the whole
        // Completable with its error; folders already handled keep their changes.
        return accountInfoRepository.getCurrentAccountFlowable()
                .firstOrError()
                .flatMapObservable(account ->
                        Observable.fromIterable(foldersList)
                                .flatMapMaybe(folder ->
                                        updateFoldersDb(folderFullName, folder, account))
                ).toList()
                .flatMapCompletable(ignored -> Completable.complete());
    }
}
