/*
 * Implements CalendarDao on top of Room's RoomDatabase. The constructor builds three reusable
 * statements against the shared database: an insert, an update keyed on localId, and a delete by
 * account. insertCalendar, updateCalendar and upsert run at once on the caller's thread, each
 * inside its own transaction. deleteCalendarsByAccount and the two getters return RxJava sources,
 * and their SQL only runs when a subscriber arrives. The getters bind calId immediately and read
 * at most the first row; a null result completes the Maybe empty rather than emitting a value.
 */
package com.bravenix.calendar.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDao_Impl implements CalendarDao {
  // Every adapter, statement and transaction in this class runs against this one database
  // instance.
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfCalendar;
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCalendar;
  private final SharedSQLiteStatement __preparedStmtOfDeleteCalendarsByAccount;

  public CalendarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendar = new EntityInsertionAdapter<Calendar>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means inserting a localId that already exists leaves the stored row untouched
        // and raises no error.
        return "INSERT OR IGNORE INTO `Calendar`(`localId`,`account`,`ctag`,`syncToken`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Calendar value) {
        // Placeholders 1 to 4 follow the column order written in createQuery, and each null string
        // binds SQL NULL instead of throwing.
        stmt.bindLong(1, value.getLocalId());
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getCtag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCtag());
        }
        if (value.getSyncToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSyncToken());
        }
      }
    };
    this.__updateAdapterOfCalendar = new EntityDeletionOrUpdateAdapter<Calendar>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a constraint conflict skip the row silently; the caller gets no error
        // and the row keeps its old values.
        return "UPDATE OR IGNORE `Calendar` SET `localId` = ?,`account` = ?,`ctag` = ?,`syncToken` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Calendar value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getCtag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCtag());
        }
        if (value.getSyncToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSyncToken());
        }
        // The fifth placeholder feeds the WHERE clause, so the row is found by the calendar's own
        // localId, the same value set in column 1.
        stmt.bindLong(5, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteCalendarsByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One compiled statement is shared; acquire and release in deleteCalendarsByAccount hand
        // it out and take it back.
        final String _query = "DELETE FROM calendar WHERE account = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertCalendar(Calendar calendar) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful must run before endTransaction for the insert to commit; if insert
    // throws, endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendar.insert(calendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCalendar(Calendar calendar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCalendar.handle(calendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Completable deleteCalendarsByAccount(final String account) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken at subscribe time and returned in finally only after the
        // transaction has ended, so it is not reused while still executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalendarsByAccount.acquire();
        // A null account binds NULL, and account = NULL matches no row in SQL, so nothing is
        // deleted.
        if (account == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, account);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCalendarsByAccount.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<String> getCalendarCTag(final int calId) {
    final String _sql = "SELECT ctag FROM calendar WHERE localId = ?";
    // Takes a pooled query with one argument slot and binds calId now. Release happens only in
    // finalize, so the same Maybe can be subscribed again with the same binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, calId);
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public String call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          // localId is the key, so at most one row can match; with no row the result is null and
          // the Maybe completes empty.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Maybe<Calendar> getCalendar(final int calId) {
    final String _sql = "SELECT * FROM calendar WHERE localId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, calId);
    return Maybe.fromCallable(new Callable<Calendar>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Calendar call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          // Indexes are looked up by name because SELECT * does not fix the column order; a
          // missing column throws.
          final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfCtag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ctag");
          final int _cursorIndexOfSyncToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syncToken");
          final com.bravenix.calendar.database.Calendar _result;
          if(_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            final String _tmpCtag;
            _tmpCtag = _cursor.getString(_cursorIndexOfCtag);
            final String _tmpSyncToken;
            _tmpSyncToken = _cursor.getString(_cursorIndexOfSyncToken);
            _result = new com.bravenix.calendar.database.Calendar(_tmpLocalId,_tmpAccount,_tmpCtag,_tmpSyncToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void upsert(Calendar calendar) {
    __db.beginTransaction();
    try {
      // Runs the interface's DefaultImpls.upsert with this DAO inside one outer transaction, so
      // all of its inserts and updates commit or roll back together.
      CalendarDao.DefaultImpls.upsert(CalendarDao_Impl.this, calendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
