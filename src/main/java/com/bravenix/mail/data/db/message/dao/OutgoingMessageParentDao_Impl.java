/*
 * Records which parent message an outgoing message belongs to, keyed by sender and outgoing uid.
 * Inserts write a batch in one transaction and skip conflicting rows. The lookup binds its
 * arguments at once but queries only when the returned Maybe is subscribed, giving the first
 * matching row or nothing.
 */
package com.bravenix.mail.data.db.message.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bravenix.mail.model.message.DbOutgoingMessageParent;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public final class OutgoingMessageParentDao_Impl implements OutgoingMessageParentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbOutgoingMessageParent> __insertionAdapterOfDbOutgoingMessageParent;

  public OutgoingMessageParentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbOutgoingMessageParent = new EntityInsertionAdapter<DbOutgoingMessageParent>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps the existing row when a new one clashes on a unique or primary key, so
        // storing the same parent link twice is harmless. The column from is in backticks because
        // FROM is an SQL keyword.
        return "INSERT OR IGNORE INTO `outgoing_message_parent` (`from`,`outgoingMessageUid`,`parentFolderName`,`parentMessageUid`,`outgoingFolderId`,`parentFolderId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbOutgoingMessageParent value) {
        // bindString does not accept null, so a null sender or parent folder name is bound with
        // bindNull.
        if (value.getFrom() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFrom());
        }
        // Uids and folder ids are primitive longs and are always bound as values, never NULL.
        stmt.bindLong(2, value.getOutgoingMessageUid());
        if (value.getParentFolderName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentFolderName());
        }
        stmt.bindLong(4, value.getParentMessageUid());
        stmt.bindLong(5, value.getOutgoingFolderId());
        stmt.bindLong(6, value.getParentFolderId());
      }
    };
  }

  @Override
  public void insert(Iterable<DbOutgoingMessageParent> outgoingMessageUids) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch; if any insert throws, endTransaction rolls back the
    // rows already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbOutgoingMessageParent.insert(outgoingMessageUids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<DbOutgoingMessageParent> getParentForMessage(String from, long uid) {
    // Without the backticks, from would be read as the SQL keyword and the statement would fail to
    // parse.
    final String _sql = "SELECT * FROM outgoing_message_parent WHERE outgoingMessageUid = ? AND `from` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // A null sender binds NULL, but `from` = NULL is never true in SQL, so a null from matches no
    // row and the Maybe completes empty.
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    // The query runs on each subscription; a null from call completes the Maybe empty instead of
    // emitting.
    return Maybe.fromCallable(new Callable<DbOutgoingMessageParent>() {
      @Override
      public DbOutgoingMessageParent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfOutgoingMessageUid = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingMessageUid");
          final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFolderName");
          final int _cursorIndexOfParentMessageUid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMessageUid");
          final int _cursorIndexOfOutgoingFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingFolderId");
          final int _cursorIndexOfParentFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFolderId");
          final DbOutgoingMessageParent _result;
          // Only the first row is read; with no ORDER BY, which row that is when several match is
          // up to SQLite.
          if (_cursor.moveToFirst()) {
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final long _tmpOutgoingMessageUid;
            _tmpOutgoingMessageUid = _cursor.getLong(_cursorIndexOfOutgoingMessageUid);
            final String _tmpParentFolderName;
            _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
            final long _tmpParentMessageUid;
            _tmpParentMessageUid = _cursor.getLong(_cursorIndexOfParentMessageUid);
            final long _tmpOutgoingFolderId;
            _tmpOutgoingFolderId = _cursor.getLong(_cursorIndexOfOutgoingFolderId);
            final long _tmpParentFolderId;
            _tmpParentFolderId = _cursor.getLong(_cursorIndexOfParentFolderId);
            _result = new DbOutgoingMessageParent(_tmpFrom,_tmpOutgoingMessageUid,_tmpParentFolderName,_tmpParentMessageUid,_tmpOutgoingFolderId,_tmpParentFolderId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is returned to Room's pool only once this callable is garbage
        // collected, since each subscription reuses it.
        _statement.release();
      }
    });
  }
}
