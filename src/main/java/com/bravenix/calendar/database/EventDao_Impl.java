/*
 * Implements EventDao over the shared RoomDatabase. Three adapters prepared in the constructor
 * insert-or-replace, delete and update an Event by uid. Every method returns an RxJava
 * Completable, Single or Maybe whose callable does the database work, so nothing runs until
 * subscription, and every subscription runs the work again. Writes wrap their statement in a
 * transaction that commits only when it finishes without throwing. Reads bind their arguments when
 * the method is called, keep the query until the callable is finalized, and build results from a
 * cursor that is always closed in finally.
 */
package com.bravenix.calendar.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfEvent;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEvent;
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEvent;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on uid or on the unique (calendarId, uid)
        // index, then inserts the new one. Re-inserting an event therefore overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `Event`(`uid`,`calendarId`,`name`,`etag`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Placeholders follow the column order in createQuery: uid, calendarId, name, etag; null
        // strings bind SQL NULL.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        stmt.bindLong(2, value.getCalendarId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEtag());
        }
      }
    };
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Only uid is bound, so the Event passed in need only carry the right uid; its other
        // fields are ignored.
        return "DELETE FROM `Event` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. The exception reaches the Completable as an
        // error, and endTransaction rolls the update back.
        return "UPDATE OR ABORT `Event` SET `uid` = ?,`calendarId` = ?,`name` = ?,`etag` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        stmt.bindLong(2, value.getCalendarId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEtag());
        }
        // Placeholder 5 repeats uid for the WHERE clause. The row is matched by the event's uid
        // and column 1 sets that same uid, so this update cannot rename a uid.
        if (value.getUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUid());
        }
      }
    };
  }

  @Override
  public io.reactivex.Completable insert(final Event event) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction is opened inside the callable so it runs on whichever thread subscribes,
        // not on the thread that called insert.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvent.insert(event);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable delete(final Event event) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfEvent.handle(event);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable update(final Event event) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEvent.handle(event);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable deleteByUid(final List<String> uids) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The IN list is rebuilt on each subscription with one placeholder per element. For
        // example, three uids give DELETE FROM Event WHERE uid IN (?,?,?).
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Event WHERE uid IN (");
        final int _inputSize = uids.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement makes a fresh statement sized to this list; it is not taken from a
        // shared pool like the fixed-SQL statements.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Positions start at 1 and advance once per element, keeping them aligned with the
        // placeholders. A null element binds NULL, which IN never matches.
        for (String _item : uids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<String>> getEventUidByName(final List<String> names) {
    // Unlike deleteByUid, the SQL is built and the names bound when this method is called. Later
    // changes to the list do not affect what a subscription queries.
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uid FROM Event WHERE name IN (");
    final int _inputSize = names.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, here exactly the
    // list size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (String _item : names) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return Single.fromCallable(new Callable<List<String>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          // The list is pre-sized to the row count. With no ORDER BY in the SQL, the order is
          // whatever SQLite returns, and a name stored on several events yields several uids.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item_1;
            _item_1 = _cursor.getString(0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<String>> getEventsName(final int calendarId) {
    // Matches calendarId exactly and returns every event name in that calendar, or an empty list
    // when there are none.
    final String _sql = "SELECT name FROM Event WHERE calendarId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, calendarId);
    return Single.fromCallable(new Callable<List<String>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Maybe<String> getEventETag(final String uid) {
    // LIKE rather than = means ASCII case is ignored and any % or _ in uid acts as a wildcard.
    // Only the first matching row's etag is returned.
    final String _sql = "SELECT etag FROM Event WHERE uid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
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
  public Maybe<String> getEventETagByName(final String name) {
    // Same LIKE matching as getEventETag, but on name; when several events match, only the first
    // row SQLite returns is used.
    final String _sql = "SELECT etag FROM Event WHERE name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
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
  public Maybe<Event> getCalendar(final String uid) {
    // Reads the whole Event row, matching uid with LIKE, and builds one Event from the first match
    // or completes empty.
    final String _sql = "SELECT * FROM Event WHERE uid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return Maybe.fromCallable(new Callable<Event>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Event call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are resolved by name because SELECT * fixes no order; CursorUtil throws
          // if a column is absent.
          final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCalendarId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEtag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final Event _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final int _tmpCalendarId;
            _tmpCalendarId = _cursor.getInt(_cursorIndexOfCalendarId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEtag;
            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
            _result = new Event(_tmpUid,_tmpCalendarId,_tmpName,_tmpEtag);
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
}
