/*
 * Stops IMAP folder and message operations from running for the smart account. Each override
 * completes immediately, without any server call, when the account id belongs to the smart
 * repository. Otherwise the call goes to ImapGateway unchanged.
 */
package com.bravenix.mail.repositories.smart;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.imap.ImapGateway;

import io.reactivex.Completable;

import javax.mail.Flags;
import javax.mail.internet.MimeMessage;

public class SmartImapGateway extends ImapGateway {

    private final ISmartRepository smartRepository;

    public SmartImapGateway(ISmartRepository smartRepository, IMailBoxController mailBoxController) {
        super(mailBoxController);
        this.smartRepository = smartRepository;
    }

    @Override
    public Completable createFolder(Account account, String pathToAdd) {
        if (smartRepository.isSmartAccount(account.getId())) {
            // Completing instead of erroring lets callers chain these operations for any account
            // without special-casing the smart one.
            return Completable.complete();
        }
        return super.createFolder(account, pathToAdd);
    }

    @Override
    public Completable deleteFolder(Account account, Folder folder) {
        if (smartRepository.isSmartAccount(account.getId())) {
            return Completable.complete();
        }
        return super.deleteFolder(account, folder);
    }

    @Override
    public Completable moveMessage(
            Account account,
            MimeMessage to,
            int mailboxFolderId,
            Flags.Flag... flags
    ) {
        if (smartRepository.isSmartAccount(account.getId())) {
            // The destination folder and flags are ignored as well; this gateway changes nothing
            // for the smart account.
            return Completable.complete();
        }
        return super.moveMessage(account, to, mailboxFolderId, flags);
    }

    @Override
    public Completable renameFolder(Account account, String pathToAdd, String newFolderFullName) {
        if (smartRepository.isSmartAccount(account.getId())) {
            return Completable.complete();
        }
        return super.renameFolder(account, pathToAdd, newFolderFullName);
    }
}
