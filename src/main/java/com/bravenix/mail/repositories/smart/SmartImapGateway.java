package com.bravenix.mail.repositories.smart;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.imap.ImapGateway;

import f.b.b;

import javax.mail.g_2;
import javax.mail.internet.i_2;

public class SmartImapGateway extends ImapGateway {

    private final ISmartRepository smartRepository;

    public SmartImapGateway(ISmartRepository smartRepository, IMailBoxController mailBoxController) {
        super(mailBoxController);
        this.smartRepository = smartRepository;
    }

    @Override
    public b createFolder(Account account, String pathToAdd) {
        if (smartRepository.isSmartAccount(account.getId())) {
            return b.l();
        }
        return super.createFolder(account, pathToAdd);
    }

    @Override
    public b deleteFolder(Account account, Folder folder) {
        if (smartRepository.isSmartAccount(account.getId())) {
            return b.l();
        }
        return super.deleteFolder(account, folder);
    }

    @Override
    public b moveMessage(
            Account account,
            i_2 to,
            int mailboxFolderId,
            g_2.a... flags
    ) {
        if (smartRepository.isSmartAccount(account.getId())) {
            return b.l();
        }
        return super.moveMessage(account, to, mailboxFolderId, flags);
    }

    @Override
    public b renameFolder(Account account, String pathToAdd, String newFolderFullName) {
        if (smartRepository.isSmartAccount(account.getId())) {
            return b.l();
        }
        return super.renameFolder(account, pathToAdd, newFolderFullName);
    }
}
