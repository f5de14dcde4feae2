/*
 * Declares reading the contacts linked to a message under one link type and inserting
 * message-contact links in a batch.
 */
package com.bravenix.mail.data.db.message.dao;

import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.message.MessageContactJoin;

import io.reactivex.Single;

import java.util.List;

public interface MessageContactJoinDao {

    Single<List<Contact>> getContactsForMessage(long messageId, int type);

    void insert(Iterable<MessageContactJoin> join);
}
