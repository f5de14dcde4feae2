package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import f.b.l0.o;

import java.util.List;

import javax.mail.f_2;

// Passes the message list to the strategy for the given folder and returns the same list
public final class CoreFolderMessagesMapper implements o {
    private final CoreFolder folder;
    private final f_2 session;

    public CoreFolderMessagesMapper(CoreFolder folder, f_2 session) {
        this.folder = folder;
        this.session = session;
    }

    /**
     * Folder and session are fixed at construction and applied to every list this mapper receives.
     */
    @Override
    public final Object apply(Object object) throws Exception {
        AbstractSyncMessagesStrategy.access$11700(folder, session, (List) object);
        return object;
    }

}
