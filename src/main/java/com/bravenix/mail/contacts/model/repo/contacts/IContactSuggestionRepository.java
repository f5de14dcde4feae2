/*
 * Common source of recipient suggestions for typed text, delivered as an Observable of one list.
 */
package com.bravenix.mail.contacts.model.repo.contacts;

import com.bravenix.mail.contacts.model.entity.ContactSuggestion;

import io.reactivex.Observable;

import java.util.List;

public interface IContactSuggestionRepository {
    Observable<List<ContactSuggestion>> getContactSuggestionsObservable(String someText);
}
