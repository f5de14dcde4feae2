/*
 * Converts an account's folders into side-menu entries, keeping input order.
 */
package com.bravenix.mail.domain.sidemenu;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.sidemenu.SMFolder;
import com.bravenix.mail.model.sidemenu.SMFolderBuilder;

import java.util.ArrayList;
import java.util.List;

public class SMFolderMapper {

    /**
     * The result may be shorter than the input because of the skip below.
     */
    public List<SMFolder> map(Account account, List<Folder> folderList) {
        List<SMFolder> res = new ArrayList<>(folderList.size());

        for (Folder folder : folderList) {
            // Folders with a negative next UID are left out of the menu entirely.
            if (folder.getNextUid() < 0)
                continue;

            SMFolder smFolder = new SMFolderBuilder()
                    .setId(folder.getId())
                    .setName(folder.getName())
                    .setFolderType(folder.getFolderType())
                    .setUnreadCount(folder.getUnreadMessageCount())
                    .setParentId(folder.getParentFolderId())
                    .createSMFolder();

            // The account-level outgoing-problem flag is copied onto every folder entry, so all
            // entries from one call carry the same value.
            smFolder.setAccountOutgoingProblem(account.isHasOutboxProblem());
            res.add(smFolder);
        }
        return res;
    }
}
