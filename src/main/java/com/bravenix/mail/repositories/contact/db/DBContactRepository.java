/*
 * Delegates contact storage and queries to ContactDao and adds email validation on writes. Every
 * save and update goes through getValidContactsArray, so contacts whose email fails Android's
 * Patterns.EMAIL_ADDRESS check are dropped silently instead of rejected. Most reads come straight
 * from the DAO, while containsAll, getContactUid and searchContacts reshape DAO results.
 */
package com.bravenix.mail.repositories.contact.db;

import android.util.Patterns;

import com.bravenix.mail.data.db.contact.ContactDao;
import com.bravenix.mail.data.db.contact.NameAvatar;
import com.bravenix.mail.model.contact.Contact;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DBContactRepository implements IDBContactRepository {

    private final ContactDao contactDao;

    public DBContactRepository(ContactDao contactDao) {
        this.contactDao = contactDao;
    }

    /**
     * Keeps the input order, so the result may be shorter than the input; an empty input gives an
     * empty list.
     */
    private List<Contact> getValidContactsArray(List<Contact> contacts) {
        List<Contact> contactsValid = new ArrayList<>(contacts.size());
        for (Contact contact : contacts) {
            if (isValid(contact)) {
                contactsValid.add(contact);
            }
        }
        return contactsValid;
    }

    /**
     * Runs one searchContacts query per id and keeps only the empty results, so isEmpty emits true
     * when no query came back empty, meaning every id matched something. With no ids it emits
     * true.
     */
    @Override
    public Single<Boolean> containsAll(String... contactsId) {
        return Observable.fromArray(contactsId)
                .flatMapSingle(contactDao::searchContacts)
                .filter(List::isEmpty)
                .isEmpty();
    }

    @Override
    public Single<List<String>> emails() {
        return contactDao.getContactsEmail();
    }

    @Override
    public Maybe<Contact> getContactByEmailAndName(String email, String name) {
        return contactDao.getContactByEmailAndName(email, name);
    }

    @Override
    public Maybe<String> getContactUid(String email, String name) {
        return contactDao.getContactUid(email)
                .flatMapMaybe(contacts -> {
                    // Returns the avatar URI of the first entry whose name equals name, otherwise
                    // the last entry's avatar. For entries (A, u1) and (B, u2) with name C the
                    // result is u2; with no entries, or an empty last avatar, the Maybe completes
                    // empty.
                    String res = "";
                    for (NameAvatar contact : contacts) {
                        res = contact.getAvatarUri();
                        if (contact.getName().equals(name)) {
                            return Maybe.just(contact.getAvatarUri());
                        }

                    }
                    if (res.isEmpty()) {
                        return Maybe.empty();
                    } else {
                        return Maybe.just(res);
                    }
                });
    }

    @Override
    public Flowable<List<Contact>> getContacts() {
        return contactDao.getContacts();
    }

    @Override
    public boolean isValid(Contact contact) {
        return Patterns.EMAIL_ADDRESS.matcher(contact.getEmail()).matches();
    }

    @Override
    public void save(Contact contact) {
        // Goes through the list overload, so an invalid contact is filtered out here too and
        // nothing is stored.
        save(Collections.singletonList(contact));
    }

    @Override
    public Observable<Contact> searchContacts(String query) {
        // The DAO emits one list, and fromIterable turns it into one emission per contact; an
        // empty list completes without items.
        return contactDao.searchContacts(query)
                .toObservable()
                .flatMap(Observable::fromIterable);
    }

    @Override
    public void update(List<Contact> contacts) {
        contactDao.update(getValidContactsArray(contacts));
    }

    @Override
    public List<Contact> save(List<Contact> contacts) {
        return contactDao.insert(getValidContactsArray(contacts));
    }

}
