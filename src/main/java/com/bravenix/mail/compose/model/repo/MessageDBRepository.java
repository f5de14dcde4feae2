/*
 * Compose-side message repository that delegates lookup by id to the shared IDBMessageRepository.
 */
package com.bravenix.mail.compose.model.repo;

import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public class MessageDBRepository implements IComposeContractor.IMessageDBRepository {
    private IDBMessageRepository dbMessageRepository;

    public MessageDBRepository(IDBMessageRepository dbMessageRepository) {
        this.dbMessageRepository = dbMessageRepository;
    }

    @Override
    public Observable<Void> deleteMessage(FullMessage message) {
        return Observable.empty();
    }

    @Override
    public Maybe<FullMessage> getMessageById(long id) {
        // Returns the delegate's Maybe unchanged, so an id that is not found completes empty
        // rather than raising an error.
        return dbMessageRepository.getMessageById(id);
    }
}
