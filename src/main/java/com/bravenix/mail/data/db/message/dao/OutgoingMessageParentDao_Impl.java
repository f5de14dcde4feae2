package com.bravenix.mail.data.db.message.dao;

import android.database.Cursor;

import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;

import com.bravenix.mail.model.message.DbOutgoingMessageParent;

import d.q.a.f_2;

import f.b.n;

import java.util.concurrent.Callable;

/**
 * Stores outgoing_message_parent rows and finds one by sender and outgoing message uid.
 */
public final class OutgoingMessageParentDao_Impl implements OutgoingMessageParentDao {
  private final j_2 __db;

  private final c_2<DbOutgoingMessageParent> __insertionAdapterOfDbOutgoingMessageParent;

  public OutgoingMessageParentDao_Impl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbOutgoingMessageParent = new c_2<DbOutgoingMessageParent>(__db) {
      @Override
      public String createQuery() {
        // `from` is quoted because FROM is an SQL keyword. IGNORE keeps an existing row on a key
        // clash, so a second insert never overwrites it.
        return "INSERT OR IGNORE INTO `outgoing_message_parent` (`from`,`outgoingMessageUid`,`parentFolderName`,`parentMessageUid`,`outgoingFolderId`,`parentFolderId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, DbOutgoingMessageParent value) {
        // Only from and parentFolderName may be null, and the other four fields are primitive
        // longs.
        if (value.getFrom() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getFrom());
        }
        stmt.a(2, value.getOutgoingMessageUid());
        if (value.getParentFolderName() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getParentFolderName());
        }
        stmt.a(4, value.getParentMessageUid());
        stmt.a(5, value.getOutgoingFolderId());
        stmt.a(6, value.getParentFolderId());
      }
    };
  }

  @Override
  public void insert(Iterable<DbOutgoingMessageParent> outgoingMessageUids) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch shares one transaction and rolls back together on an exception.
      __insertionAdapterOfDbOutgoingMessageParent.insert(outgoingMessageUids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public n<DbOutgoingMessageParent> getParentForMessage(String from, long uid) {
    // In SQL, `from` = ? is never true when the parameter is NULL, so a null sender finds no row.
    final String _sql = "SELECT * FROM outgoing_message_parent WHERE outgoingMessageUid = ? AND `from` = ?";
    final m_2 _statement = m_2.b(_sql, 2);
    int _argIndex = 1;
    // uid is parameter 1 and from is parameter 2, in query order, which is the reverse of the
    // method's argument order.
    _statement.a(_argIndex, uid);
    _argIndex = 2;
    if (from == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, from);
    }
    return n.b(new Callable<DbOutgoingMessageParent>() {
      @Override
      public DbOutgoingMessageParent call() throws Exception {
        final Cursor _cursor = androidx.room.t.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFrom = androidx.room.t.b.a(_cursor, "from");
          final int _cursorIndexOfOutgoingMessageUid = androidx.room.t.b.a(_cursor, "outgoingMessageUid");
          final int _cursorIndexOfParentFolderName = androidx.room.t.b.a(_cursor, "parentFolderName");
          final int _cursorIndexOfParentMessageUid = androidx.room.t.b.a(_cursor, "parentMessageUid");
          final int _cursorIndexOfOutgoingFolderId = androidx.room.t.b.a(_cursor, "outgoingFolderId");
          final int _cursorIndexOfParentFolderId = androidx.room.t.b.a(_cursor, "parentFolderId");
          final DbOutgoingMessageParent _result;
          // Only the first match is read, and with no ORDER BY which one is not fixed. No match
          // gives null.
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
        _statement.b();
      }
    });
  }
}
