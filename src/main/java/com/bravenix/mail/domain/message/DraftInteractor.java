package com.bravenix.mail.domain.message;

import com.bravenix.mail.model.message.FullMessage;

import io.reactivex.Completable;

public interface DraftInteractor {

    /**
     * In DraftInteractorImpl a null message yields Completable.complete() with no lookups.
     */
    Completable removeDraft(FullMessage message);
}
