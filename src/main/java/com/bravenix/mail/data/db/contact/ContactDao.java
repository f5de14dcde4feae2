package com.bravenix.mail.data.db.contact;

import com.bravenix.mail.model.contact.Contact;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Contact queries. insert stores new contacts and gives every contact its row id: a contact the
 * table already holds (same email and name) keeps that row and takes its id.
 */
public abstract class ContactDao {

    protected abstract long[] insertInternal(List<? extends Contact> contacts);

    public abstract void update(List<? extends Contact> contacts);

    public abstract Single<List<String>> getContactsEmail();

    public abstract Single<List<NameAvatar>> getContactUid(String email);

    public abstract Maybe<Contact> getContactByEmailAndName(String email, String name);

    public abstract Flowable<List<Contact>> getContacts();

    public abstract Single<List<Contact>> searchContacts(String query);

    public List<Contact> insert(List<Contact> contacts) {
        long[] ids = insertInternal(contacts);
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            if (ids[i] > 0) {
                contact.setId(ids[i]);
            } else {
                Contact stored = getContactByEmailAndName(contact.getEmail(), contact.getName()).blockingGet();
                if (stored != null) {
                    contact.setId(stored.getId());
                }
            }
        }
        return contacts;
    }
}
