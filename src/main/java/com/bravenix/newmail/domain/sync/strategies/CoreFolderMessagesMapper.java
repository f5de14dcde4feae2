package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;

import io.reactivex.functions.Function;

import java.util.List;

import javax.mail.FetchProfile;

// Passes the message list to the strategy for the given folder and returns the same list
public final class CoreFolderMessagesMapper implements Function {
    private final CoreFolder folder;
    private final FetchProfile fetchProfile;

    public CoreFolderMessagesMapper(CoreFolder folder, FetchProfile fetchProfile) {
        this.folder = folder;
        this.fetchProfile = fetchProfile;
    }

    /**
     * Folder and fetch profile are fixed at construction and applied to every list this mapper receives.
     */
    @Override
    public final Object apply(Object object) throws Exception {
        folder.fetch((List<CoreMessage>) object, fetchProfile);
        return object;
    }

}
