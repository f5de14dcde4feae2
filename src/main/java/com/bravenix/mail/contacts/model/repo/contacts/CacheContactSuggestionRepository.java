/*
 * Serves suggestions from the locally stored contact database. Each matching record becomes a
 * suggestion with a name and email but no avatar, and the stream is collected so subscribers
 * receive one list per search.
 */
package com.bravenix.mail.contacts.model.repo.contacts;

import com.bravenix.mail.contacts.model.entity.ContactSuggestion;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;

import io.reactivex.Observable;

import java.util.List;

public class CacheContactSuggestionRepository implements IContactSuggestionRepository {
    private IDBContactRepository contactRepository;

    public CacheContactSuggestionRepository(IDBContactRepository contactRepository) {
        this.contactRepository = contactRepository;
    }

    @Override
    public Observable<List<ContactSuggestion>> getContactSuggestionsObservable(String someText) {
        // toList waits for the search stream to complete, so a search with no matches still emits
        // one empty list.
        return contactRepository.searchContacts(someText)
                .map(contact -> new ContactSuggestion(contact.getName(), contact.getEmail(), null))
                .toList()
                .toObservable();
    }
}
