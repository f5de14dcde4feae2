/*
 * Turns a folder list, paired with the ids of expanded folders, into side-menu rows, one per
 * folder and in input order. Each row takes its icon and display name from FolderUtil, and the
 * name is resolved through the injected IResourceInteractor. A row is marked expanded when its
 * folder id appears in the expanded-id list.
 */
package com.bravenix.mail.presentation.sidemenu.presenter;

import com.bravenix.mail.model.sidemenu.SMFolder;
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.email.FolderUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SMFolderUIMapper {
    private final IResourceInteractor resourceInteractor;

    @Inject
    public SMFolderUIMapper(IResourceInteractor resourceInteractor) {
        this.resourceInteractor = resourceInteractor;
    }

    /**
     * Every folder is checked against the same expanded-id list taken from the pair, so an empty
     * list leaves every row collapsed.
     */
    public List<SideMenuItem> map(FoldersExpandedIdPair folders) {
        List<SideMenuItem> result = new ArrayList<>();
        for (SMFolder f : folders.getFolder()) {
            result.add(map(f, folders.getExpandedIds()));
        }
        return result;
    }

    /**
     * contains compares by equals, so the folder id matches a boxed Long of the same value. The
     * problem flag is raised only when a type-5 folder's account also has an outgoing problem.
     */
    public SideMenuItem map(SMFolder folder, List<Long> expandedIds) {
        return new SideMenuItem(folder.getId(),
                folder.getParentid(),
                FolderUtil.getFolderIcon(folder.getFolderType(), folder.isSelected()),
                folder.isSelected(),
                expandedIds.contains(folder.getId()),
                FolderUtil.getFolderViewName(folder.getFolderType(), folder.getName(), resourceInteractor),
                // folder type 5 is the outgoing folder
                folder.getFolderType() == 5 && folder.isAccountOutgoingProblem(),
                folder.getUnreadCount());
    }
}
