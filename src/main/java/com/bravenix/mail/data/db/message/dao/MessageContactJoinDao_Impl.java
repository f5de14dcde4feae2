package com.bravenix.mail.data.db.message.dao;

import android.database.Cursor;

import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.n;

import com.bravenix.mail.data.db.DateTypeConverter;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.message.MessageContactJoin;

import d.q.a.f_2;

import f.b.d0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Links messages to contacts by message id, contact id and an int type. Lookups filter on both
 * message and type.
 */
public final class MessageContactJoinDao_Impl implements MessageContactJoinDao {
  private final j_2 __db;

  private final c_2<MessageContactJoin> __insertionAdapterOfMessageContactJoin;

  public MessageContactJoinDao_Impl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageContactJoin = new c_2<MessageContactJoin>(__db) {
      @Override
      public String createQuery() {
        // IGNORE skips any row that breaks a key or unique constraint, so the rest of the batch
        // still goes in.
        return "INSERT OR IGNORE INTO `message_contact_join` (`messageId`,`contactId`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, MessageContactJoin value) {
        stmt.a(1, value.getMessageId());
        stmt.a(2, value.getContactId());
        stmt.a(3, value.getType());
      }
    };
  }

  @Override
  public void insert(Iterable<MessageContactJoin> join) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All joins go in under one transaction, and an exception rolls back every row of the batch.
      __insertionAdapterOfMessageContactJoin.insert(join);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public d0<List<Contact>> getContactsForMessage(long messageId, int type) {
    // Columns of both tables come back, but only contact fields are read below, looked up by name.
    final String _sql = "SELECT * FROM contact INNER JOIN message_contact_join ON contact.id = message_contact_join.contactId WHERE message_contact_join.messageId = ? AND message_contact_join.type = ?";
    final m_2 _statement = m_2.b(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, messageId);
    _argIndex = 2;
    _statement.a(_argIndex, type);
    return n.a(new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = androidx.room.t.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.t.b.a(_cursor, "id");
          final int _cursorIndexOfEmail = androidx.room.t.b.a(_cursor, "email");
          final int _cursorIndexOfName = androidx.room.t.b.a(_cursor, "name");
          final int _cursorIndexOfAvatarUri = androidx.room.t.b.a(_cursor, "avatarUri");
          final int _cursorIndexOfReceivedDate = androidx.room.t.b.a(_cursor, "receivedDate");
          // Sized from the row count. No matching link yields an empty list, never null.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new Contact();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _item.setEmail(_tmpEmail);
            _item.setName(_tmpName);
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            _item.setAvatarUri(_tmpAvatarUri);
            final Long _tmp;
            // Checked first so a missing date reaches the converter as null rather than as 0.
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _item.setReceivedDate(DateTypeConverter.fromTimestamp(_tmp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }
}
