/*
 * Combines contact suggestions from any number of repositories into one stream for a query. Each
 * repository's list arrives as its own emission, and errors are held back until every source has
 * finished.
 */
package com.bravenix.mail.compose.model.interactor.contacts;

import com.bravenix.mail.contacts.model.entity.ContactSuggestion;
import com.bravenix.mail.contacts.model.repo.contacts.IContactSuggestionRepository;

import io.reactivex.Observable;

import java.util.List;

public class ContactSuggestionInteractor implements IContactSuggestionInteractor {

    private IContactSuggestionRepository[] contactSuggestionRepositories;

    public ContactSuggestionInteractor(IContactSuggestionRepository... contactSuggestionRepositories) {
        this.contactSuggestionRepositories = contactSuggestionRepositories;
    }

    @Override
    public Observable<List<ContactSuggestion>> getContactSuggestionList(String query) {
        // The repository observables are first gathered into a list, then merged with
        // mergeDelayError; with no repositories the result completes without emitting anything.
        return Observable.fromArray(contactSuggestionRepositories)
            .map(contactSuggestionRepository -> contactSuggestionRepository.getContactSuggestionsObservable(query))
            .toList()
            .toObservable()
            .flatMap(Observable::mergeDelayError);
    }
}
