package com.bravenix.mail.repositories.contact.db;

import com.bravenix.contactsync.domain.protocol.LocalEmailsRepository;
import com.bravenix.mail.model.contact.Contact;

import f.b.d0;
import f.b.i_2;
import f.b.n;
import f.b.u;

import java.util.List;

public interface IDBContactRepository extends LocalEmailsRepository {

    d0<Boolean> containsAll(String... contactsId);

    n<Contact> getContactByEmailAndName(String email, String name);

    n<String> getContactUid(String email, String name);

    i_2<List<Contact>> getContacts();

    /**
     * The database implementation uses this to filter contacts before save and update; contacts
     * that fail it are dropped without an error.
     */
    boolean isValid(Contact contact);

    void save(Contact contact);

    List<Contact> save(List<Contact> contacts);

    u<Contact> searchContacts(String query);

    void update(List<Contact> contacts);
}
