package com.bravenix.mail.domain.message;

import com.bravenix.mail.model.message.FullMessage;

import f.b.b;

public interface DraftInteractor {

    /**
     * In DraftInteractorImpl a null message yields b.l() with no lookups.
     */
    b removeDraft(FullMessage message);
}
