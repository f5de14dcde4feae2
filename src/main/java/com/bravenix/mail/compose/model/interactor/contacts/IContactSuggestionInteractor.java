/*
 * Contract for getting contact suggestion lists that match a query string as an Observable.
 */
package com.bravenix.mail.compose.model.interactor.contacts;

import com.bravenix.mail.contacts.model.entity.ContactSuggestion;

import io.reactivex.Observable;

import java.util.List;

public interface IContactSuggestionInteractor {
    Observable<List<ContactSuggestion>> getContactSuggestionList(String query);
}
