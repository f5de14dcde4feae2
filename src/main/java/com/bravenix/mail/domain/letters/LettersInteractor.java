package com.bravenix.mail.domain.letters;

import android.util.LongSparseArray;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.Letter;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.repositories.messages.SelectionRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link ILettersInteractor}.
 */
public class LettersInteractor implements ILettersInteractor {
    /**
     * Message db gateway.
     */
    private IDBMessageRepository dbMessageRepository;

    /**
     * Folder db gateway.
     */
    private IDBFolderRepository dbFolderRepository;

    /**
     * Imap gateway.
     */
    private IImapGateway imapGateway;

    /**
     * Sync interactor for loading data.
     */
    private SyncInteractor syncInteractor;

    /**
     * Accounts helper to retrieve information like selected account.
     */
    private AccountsHelper accountsHelper;

    /**
     * Returns flowable list of letters considering current account/folder and filter.
     */
    private CurrentLettersHelper currentLettersHelper;

    /**
     * Repository which contains information about selected messages.
     */
    private SelectionRepository selectedMessageRepository;

    /**
     * Source of the contacts list handed to the combine function in getLettersFlowable.
     */
    private IDBContactRepository dbContactRepository;

    /**
     * @param dbMessageRepository        db gateway for messages
     * @param dbFolderRepository         db gateway for folders
     * @param imapGateway                gateway for folders and messages
     * @param syncInteractor             sync interactor for loading messages
     * @param accountsHelper             helper to retrieve information about current accounts
     * @param currentLettersHelper       helper which returns letters for selected account/folder and user defined filter
     * @param selectedMessageRepository  repository which stores information about selected messages
     * @param dbContactRepository        db gateway for contacts
     */
    public LettersInteractor(IDBMessageRepository dbMessageRepository, IDBFolderRepository dbFolderRepository, IImapGateway imapGateway,
                             SyncInteractor syncInteractor, AccountsHelper accountsHelper,
                             CurrentLettersHelper currentLettersHelper,
                             SelectionRepository selectedMessageRepository,
                             IDBContactRepository dbContactRepository) {
        this.dbMessageRepository = dbMessageRepository;
        this.dbFolderRepository = dbFolderRepository;
        this.imapGateway = imapGateway;
        this.accountsHelper = accountsHelper;
        this.currentLettersHelper = currentLettersHelper;
        this.selectedMessageRepository = selectedMessageRepository;
        this.syncInteractor = syncInteractor;
        this.dbContactRepository = dbContactRepository;
    }

    /**
     * Creates function for combining information about accounts and letters.
     *
     * <p>Function fills letters with {@link Account} objects and selection state,
     * dropping letters whose account is unknown.</p>
     * @see Letter
     * @return combine function
     */
    private Function4<LongSparseArray<Account>, List<Contact>, List<Letter>, List<Long>, List<Letter>> combineAccountAndLetter() {
        // Runs on every combination of the four inputs. Letters are changed in place, getting
        // their account and selected state, and only those whose account is found go into the new
        // list.
        return (mapAccounts, contacts, letters, messageIdSelections) -> {
            // Sized for the case where every letter keeps its account; dropped letters leave the
            // list shorter.
            List<Letter> result = new ArrayList<>(letters.size());
            for(Letter message : letters) {
                // The account is looked up by the account id of the letter's folder, so
                // mapAccounts must be keyed by account id.
                Account rightAccount = mapAccounts.get(message.getFolder().getAccountId());
                // A letter whose account is missing from the map is left out of the result rather
                // than shown without an account.
                if(rightAccount != null) {
                    message.setAccount(rightAccount);
                    // Selection is matched on the message id, so the selections list must hold
                    // message ids, not uids.
                    message.setSelected(messageIdSelections.contains(message.getMessage().getId()));
                    result.add(message);
                }
            }
            return result;
        };
    }

    /**
     * Returns a letter from local data base by message uid.
     * @param messageUid uid of the message
     * @return maybe letter
     */
    private Maybe<Letter> getLetterByUidFromDb(long messageUid) {

        // Same chain as getLetterFromDb; only the first lookup differs, going by uid instead of
        // id.
        return dbMessageRepository.getMessageByUid(messageUid).flatMap((Function<FullMessage, MaybeSource<? extends Letter>>) (message) ->
                dbFolderRepository.getFolderById(message.getFolderId()).flatMap((Function<Folder, MaybeSource<? extends Letter>>) (folder) ->
                        accountsHelper.getAccount(folder.getAccountId()).map((account -> {
                            return new Letter(message, account, folder);
                        }))));
    }

    /**
     * Returns a letter from local data base by message id.
     * @param messageId id of the message
     * @return maybe letter
     */
    private Maybe<Letter> getLetterFromDb(long messageId) {
        // The Letter needs three records fetched in sequence: the message by id, its folder by the
        // message's folder id, then the account by the folder's account id.
        return dbMessageRepository.getMessageById(messageId).flatMap((Function<FullMessage, MaybeSource<? extends Letter>>) (message) ->
                dbFolderRepository.getFolderById(message.getFolderId()).flatMap((Function<Folder, MaybeSource<? extends Letter>>) (folder) ->
                        accountsHelper.getAccount(folder.getAccountId()).map((account -> {
                            return new Letter(message, account, folder);
                        }))));
    }

    /**
     * Loads older messages for selected account/folder.
     */
    @Override
    public Completable downloadOldMessages() {
        // Elements emitted by the load are discarded by ignoreElements; callers receive no
        // messages from this call.
        return this.syncInteractor.loadMoreMessagesForSelectedFolder()
                .ignoreElements();
    }

    /**
     * Returns a letter by id.
     *
     * @param id id of the letter
     * @return maybe letter
     */
    @Override
    public Maybe<Letter> getLetter(long id) {
        return getLetterFromDb(id);
    }

    /**
     * Returns a letter by uid.
     *
     * @param uid uid of the letter
     * @return maybe letter
     */
    @Override
    public Maybe<Letter> getLetterByUid(long uid) {
        return getLetterByUidFromDb(uid);
    }

    /**
     * Resolves every message in the batch to a Letter through its folder and that folder's
     * account, as getLetterFromDb does for one id, and gathers the results into one list.
     */
    @Override
    public Maybe<List<Letter>> getLetters(List<Long> ids) {
        return dbMessageRepository.getMessagesById(ids)
                .flatMapObservable((Function<List<FullMessage>, Observable<FullMessage>>) Observable::fromIterable)
                .flatMap(message ->
                        dbFolderRepository.getFolderById(message.getFolderId()).flatMap((Function<Folder, MaybeSource<? extends Letter>>) folder -> accountsHelper.getAccount(folder.getAccountId())
                                .map(account -> new Letter(message, account, folder)))
                        .flatMapObservable((Function<Letter, Observable<Letter>>) Observable::just))
                .toList()
                .flatMapMaybe((Function<List<Letter>, Maybe<List<Letter>>>) Maybe::just);
    }

    /**
     * Returns a list of letters considering selected account/folder preferences.
     *
     * @return flowable of a list of letters
     */
    @Override
    public io.reactivex.Flowable<List<Letter>> getLettersFlowable() {
        // The sources are listed in the order of the combine function's parameters: accounts,
        // contacts, current letters, selected message ids. Reordering them breaks the lambda's
        // typed arguments.
        return io.reactivex.Flowable.combineLatest(accountsHelper.getAllAccounts(),
                dbContactRepository.getContacts(),
                currentLettersHelper.getCurrentLettersFlowable(),
                selectedMessageRepository.getSelectionsFlowable(),
                combineAccountAndLetter());
    }

    /**
     * Returns whether smart account is selected
     */
    @Override
    public Single<Boolean> isSmartAccountSelected() {
        return this.accountsHelper.isSmartAccountSelected();
    }
}
