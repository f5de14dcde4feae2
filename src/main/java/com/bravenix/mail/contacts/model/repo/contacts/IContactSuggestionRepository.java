package com.bravenix.mail.contacts.model.repo.contacts;

import com.bravenix.mail.contacts.model.entity.ContactSuggestion;

import f.b.u;

import java.util.List;

/**
 * A source of contact suggestions matching the given text.
 */
public interface IContactSuggestionRepository {
    u<List<ContactSuggestion>> getContactSuggestionsObservable(String someText);
}
