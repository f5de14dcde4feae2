/*
 * Searches the device address book for recipients. It walks every contact, queries that contact's
 * email rows, and keeps each email whose address or contact display name contains the typed text,
 * matching case-sensitively. A contact with several matching addresses yields several suggestions.
 * Null or empty text returns an empty list without querying the provider.
 */
package com.bravenix.mail.contacts.model.repo.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.text.TextUtils;

import com.bravenix.mail.contacts.model.entity.ContactSuggestion;
import com.bravenix.mail.contacts.model.repo.exception.ContactSearchException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class LocalContactSuggestionRepository implements IContactSuggestionRepository {
    private Context context;

    public LocalContactSuggestionRepository(Context context) {
        this.context = context;
    }

    private List<ContactSuggestion> getContactSuggestions(String someText)
            throws ContactSearchException {
        List<ContactSuggestion> contacts = new ArrayList<>();
        if (TextUtils.isEmpty(someText)) {
            return contacts;
        }

        // Declared outside the loop so the finally block can close a per-contact cursor that an
        // exception left open.
        Cursor otherContacts = null;
        Cursor cur = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);
        try {
            // A null cursor from the resolver is treated as an empty address book.
            if (cur == null) {
                return contacts;
            }
            while (cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                otherContacts = context.getContentResolver().query(
                        Email.CONTENT_URI, null,
                        Email.CONTACT_ID + " = ?", new String[]{id}, null);
                while (otherContacts != null && otherContacts.moveToNext()) {
                    String email = otherContacts.getString(
                            otherContacts.getColumnIndex(Email.DATA));
                    // For the text nn, a contact named Anna matches through its name, so every
                    // non-empty email it has is kept even when no address contains nn.
                    if (!TextUtils.isEmpty(email)
                            && (name.contains(someText) || email.contains(someText))) {
                        contacts.add(new ContactSuggestion(name, email, null));
                    }
                }
                if (otherContacts != null) {
                    otherContacts.close();
                    // Clearing the reference stops the finally block from closing this cursor a
                    // second time.
                    otherContacts = null;
                }
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
            if (otherContacts != null) {
                otherContacts.close();
            }
        }
        return contacts;
    }

    @Override
    public Observable<List<ContactSuggestion>> getContactSuggestionsObservable(String someText) {
        // The queries run on the subscribing thread, and fresh cursors are opened for each
        // subscription.
        return Observable.fromCallable(() -> getContactSuggestions(someText));
    }
}
