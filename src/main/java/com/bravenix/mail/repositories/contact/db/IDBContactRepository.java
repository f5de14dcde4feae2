/*
 * Declares the local contact store's operations and extends LocalEmailsRepository from the contact
 * sync module. The emails() method that DBContactRepository overrides is not declared here, so it
 * belongs to that parent contract, letting the same object serve the sync module's email lookups.
 */
package com.bravenix.mail.repositories.contact.db;

import com.bravenix.contactsync.domain.protocol.LocalEmailsRepository;
import com.bravenix.mail.model.contact.Contact;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface IDBContactRepository extends LocalEmailsRepository {

    Single<Boolean> containsAll(String... contactsId);

    Maybe<Contact> getContactByEmailAndName(String email, String name);

    Maybe<String> getContactUid(String email, String name);

    Flowable<List<Contact>> getContacts();

    boolean isValid(Contact contact);

    void save(Contact contact);

    List<Contact> save(List<Contact> contacts);

    Observable<Contact> searchContacts(String query);

    void update(List<Contact> contacts);
}
