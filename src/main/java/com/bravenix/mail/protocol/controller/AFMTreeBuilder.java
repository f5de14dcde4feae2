/*
 * Groups a list of messages into a three-level tree of accounts, then folders, then messages.
 * buildTree first buckets the messages by folder id, then buckets those folder nodes by account
 * id, and finally copies the account nodes into a TreeRoot. Each folder and each account is
 * fetched from its repository through blockingGet, so the calling thread waits on every lookup. A
 * message whose folder lookup gives null is left out, and so is a folder whose account lookup
 * gives null; no error is raised.
 */
package com.bravenix.mail.protocol.controller;

import android.util.LongSparseArray;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unchecked", "unused"})
public class AFMTreeBuilder {

    final IDBFolderRepository dbFolderRepository;
    final IDBAccountRepository dbAccountRepository;

    public AFMTreeBuilder(IDBFolderRepository dbFolderRepository,
                          IDBAccountRepository dbAccountRepository) {
        this.dbFolderRepository = dbFolderRepository;
        this.dbAccountRepository = dbAccountRepository;
    }

    // Walks the folder nodes in ascending folder id, the key order LongSparseArray keeps. For
    // example, folders 3 and 7 in account 1 produce one AccountNode whose folders are [3, 7], and
    // account 1 is fetched only once.
    private LongSparseArray<AccountNode> getAccountNodes(LongSparseArray<FolderNode> fNodes) {
        //partition that groups the fNodes by accountId.
        LongSparseArray<AccountNode> accountNodes = new LongSparseArray<>();

        for (int i = 0; i < fNodes.size(); i++)
        {
            FolderNode fNode = fNodes.valueAt(i);
            long accountId = fNode.getFolder().getAccountId();

            AccountNode accountNode = accountNodes.get(accountId);
            if( accountNode == null ){

                // A null account is not cached, so each later folder of that account repeats the
                // lookup and is skipped again.
                Account account = dbAccountRepository.getAccountByIdMaybe(accountId).blockingGet();
                if( account != null )
                {
                    accountNode = new AccountNode(account);
                    accountNodes.put(accountId, accountNode);
                }
            }

            if( accountNode != null ){
                accountNode.getFolders().add(fNode);
            }
        }

        return accountNodes;
    }

    /**
     * @param messages - set of messages to make a tree from
     * @return - a maps of folder into its messages.
     */
    private LongSparseArray<FolderNode> getFolderNodes(List<FullMessage> messages) {

        LongSparseArray<FolderNode> fNodes = new LongSparseArray<>();

        for( FullMessage msg: messages ){

            // folder ids are used as int keys
            FolderNode fNode = fNodes.get((int) msg.getFolderId());
            if( fNode == null ){

                // Runs only for the first message seen in each folder. If the lookup gives null,
                // no node is stored, so every message of that folder repeats the lookup and is
                // dropped.
                Folder folder = dbFolderRepository.getFolderById(msg.getFolderId()).blockingGet();
                if( folder != null ){
                    fNode = new FolderNode(folder);
                    fNodes.put((int) msg.getFolderId(), fNode);
                }
            }
            if( fNode != null ){
                fNode.getMessages().add(msg);
            }
        }

        return fNodes;
    }

    // Accounts are appended in ascending account id order because valueAt walks the sorted keys.
    private TreeRoot getTreeRoot(LongSparseArray<AccountNode> aNodes) {
        TreeRoot result = new TreeRoot();

        for( int i=0;i<aNodes.size();i++ )
        {result.getAccounts().add(aNodes.valueAt(i));}

        return result;
    }

    public TreeRoot buildTree(FullMessage... messages) {
        return buildTree(Arrays.asList(messages));
    }

    // Folder nodes must be built before account nodes, because accounts are found only through the
    // folders' account ids. An empty list yields a root with no accounts and makes no repository
    // calls.
    public TreeRoot buildTree(List<FullMessage> messages) {
        LongSparseArray<FolderNode> folderNodes = getFolderNodes(messages);
        LongSparseArray<AccountNode> accountNodes = getAccountNodes(folderNodes);
        return getTreeRoot(accountNodes);
    }

    /**
     * root node of the tree to represent folders for multiple folders for different accounts
     */
    public static class TreeRoot {
        private final List<AccountNode> accounts = new ArrayList<>();

        /**
         * Returns the backing list itself, which getTreeRoot fills through this getter; callers
         * may change the tree through it.
         */
        public List<AccountNode> getAccounts() {
            return accounts;
        }
    }


    /**
     * account node for folders
     */
    public static class AccountNode {
        private final List<FolderNode> folders = new ArrayList<>();
        private final Account account;

        public AccountNode(Account account) {
            this.account = account;
        }

        public Account getAccount() {
            return account;
        }

        public List<FolderNode> getFolders() {
            return folders;
        }
    }

    /**
     * tree node to hold mails for one folder.
     */
    public static class FolderNode {
        private final List<FullMessage> messages = new ArrayList<>();
        private final Folder folder;

        /**
         * The constructor is package-private, so folder nodes are created only within this
         * package, as getFolderNodes does.
         */
        FolderNode(Folder folder) {
            this.folder = folder;
        }

        public Folder getFolder() {
            return folder;
        }

        public List<FullMessage> getMessages() {
            return messages;
        }
    }
}
