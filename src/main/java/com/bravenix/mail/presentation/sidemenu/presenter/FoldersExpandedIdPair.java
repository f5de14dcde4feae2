package com.bravenix.mail.presentation.sidemenu.presenter;

import com.bravenix.mail.model.sidemenu.SMFolder;

import java.util.List;

/**
 * The folders of the current account together with the ids of the folders shown expanded.
 */
public class FoldersExpandedIdPair {
    private final List<SMFolder> folders;
    private final List<Long> expandedIds;

    public FoldersExpandedIdPair(List<SMFolder> folders, List<Long> expandedIds) {
        this.folders = folders;
        this.expandedIds = expandedIds;
    }

    public List<SMFolder> getFolder() {
        return folders;
    }

    public List<Long> getExpandedIds() {
        return expandedIds;
    }
}
