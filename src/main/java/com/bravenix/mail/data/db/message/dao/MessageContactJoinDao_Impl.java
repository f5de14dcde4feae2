/*
 * Stores and reads links between messages and contacts in message_contact_join. Links are written
 * in one transaction per batch. Reads join the contact table to that link table and rebuild
 * Contact objects from the rows. The read is wrapped in an RxJava Single, so the query runs only
 * when subscribed.
 */
package com.bravenix.mail.data.db.message.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.bravenix.mail.data.db.DateTypeConverter;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.message.MessageContactJoin;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MessageContactJoinDao_Impl implements MessageContactJoinDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageContactJoin> __insertionAdapterOfMessageContactJoin;

  public MessageContactJoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageContactJoin = new EntityInsertionAdapter<MessageContactJoin>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a link that breaks a uniqueness or key constraint instead of failing, so
        // inserting an already stored link leaves the batch going.
        return "INSERT OR IGNORE INTO `message_contact_join` (`messageId`,`contactId`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageContactJoin value) {
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getContactId());
        stmt.bindLong(3, value.getType());
      }
    };
  }

  @Override
  public void insert(Iterable<MessageContactJoin> join) {
    __db.assertNotSuspendingTransaction();
    // The whole Iterable is written inside one transaction; an exception skips
    // setTransactionSuccessful, so endTransaction rolls back every link of that call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageContactJoin.insert(join);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Contact>> getContactsForMessage(long messageId, int type) {
    // Rows are filtered on both messageId and type, so the same contact can be returned for one
    // type and not for another on the same message.
    final String _sql = "SELECT * FROM contact INNER JOIN message_contact_join ON contact.id = message_contact_join.contactId WHERE message_contact_join.messageId = ? AND message_contact_join.type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // RxRoom.createSingle runs the callable on subscription; call always returns a list, so no
    // match yields an empty list rather than an error.
    return RxRoom.createSingle(new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          // The list is sized up front from the cursor's row count.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // Email and name are read first, then every field, including id, is set through
            // setters on a fresh Contact.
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
            // A NULL receivedDate is kept as a null Long instead of the 0 that getLong would give,
            // and only then passed to DateTypeConverter.fromTimestamp.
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
        // The bound statement goes back to Room's pool only when the callable is garbage
        // collected, because each subscription reruns the same query.
        _statement.release();
      }
    });
  }
}
