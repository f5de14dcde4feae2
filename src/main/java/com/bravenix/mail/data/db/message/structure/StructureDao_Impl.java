/*
 * Stores and reads rows of the `structure` table, where each row describes one part of a message,
 * and converts each row to and from a fourteen-field StructureRoomRecord. Writes go through save,
 * which runs a single insertion-adapter call inside a transaction. Each of the six read methods
 * binds one int argument into a pooled statement and returns an RxJava Single whose callable runs
 * the query only when subscribed. The by-id lookups (attachment, inline, structure) return the
 * first matching row or fail with EmptyResultSetException, while the by-message lookups
 * (attachments, inlines, structures) return a list that may be empty. Every method works against
 * the one RoomDatabase passed to the constructor.
 */
package com.bravenix.mail.data.db.message.structure;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;

import com.bravenix.mail.model.structure.StructureRoomRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the StructureDao methods it overrides. Besides the two final fields set in the
 * constructor it has no state, so calls do not depend on one another except through the database
 * contents.
 */
public final class StructureDao_Impl extends StructureDao {
  /**
   * Database that every transaction and query in this class runs against; the statements and
   * cursors created below are all opened through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every save call. It supplies the insert SQL and
   * copies one record's fields into the statement's placeholders.
   */
  private final EntityInsertionAdapter<StructureRoomRecord> __insertionAdapterOfStructureRoomRecord;

  /**
   * Only stores the database and builds the adapter; it does no database work.
   */
  public StructureDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter's two overrides must stay in step: the column list in createQuery fixes which
    // field each numbered placeholder in bind belongs to.
    this.__insertionAdapterOfStructureRoomRecord = new EntityInsertionAdapter<StructureRoomRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, end the statement with an
        // exception rather than replace or skip the row. nullif(?, 0) writes NULL whenever the
        // bound id is 0, so a record created with id 0 has no key chosen by the caller; with an
        // integer primary key, SQLite then assigns the next rowid. A record with id 12 keeps 12.
        return "INSERT OR ABORT INTO `structure` (`id`,`messageId`,`sectionId`,`mimeType`,`md5`,`size`,`lines`,`encoding`,`name`,`disposition`,`contentId`,`content`,`originalMessageId`,`charset`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions are 1-based and follow the column list above: 1 is id, 2 is
      // messageId, and so on up to 14 for charset.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final StructureRoomRecord value) {
        // The int id is widened to long for binding. A value of 0 becomes NULL only because of the
        // nullif in the SQL, not because of anything here.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMessageId());
        // Each nullable String field is tested first and bound as SQL NULL when absent, so a
        // missing value is stored as NULL and never as text. The same pattern repeats for every
        // String column below.
        if (value.getSectionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionId());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMimeType());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMd5());
        }
        // size and lines are primitives and are always bound as numbers, so a record cannot store
        // NULL in these columns; an unset value arrives as 0.
        stmt.bindLong(6, value.getSize());
        stmt.bindLong(7, value.getLines());
        if (value.getEncoding() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEncoding());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getDisposition() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisposition());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContent());
        }
        // originalMessageId is also primitive and always bound, so its column never receives NULL
        // from this adapter.
        stmt.bindLong(13, value.getOriginalMessageId());
        // charset fills the last placeholder, 14. If a column is added to the insert SQL, a
        // matching bind has to be added at the same position.
        if (value.getCharset() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCharset());
        }
      }
    };
  }

  /**
   * Blocking write of one record on the calling thread. It returns only after the transaction has
   * ended, either committed or rolled back.
   */
  @Override
  public void save(final StructureRoomRecord structure) {
    // Room's guard against making this blocking call inside a suspending transaction. It runs
    // before beginTransaction so that no transaction is opened when the call is refused.
    __db.assertNotSuspendingTransaction();
    // Beginning a transaction here lets the insert join an outer transaction if the caller already
    // has one open on this thread, instead of committing on its own.
    __db.beginTransaction();
    try {
      // If the insert throws, for example because OR ABORT hit a duplicate id, control skips
      // setTransactionSuccessful and goes straight to the finally block.
      __insertionAdapterOfStructureRoomRecord.insert(structure);
      // The insert is committed only when this flag is set before endTransaction. Without it,
      // endTransaction would roll the row back even after a clean insert.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths, so the transaction is always closed. It commits if the flag was set
      // and rolls back otherwise, and the exception still reaches the caller.
      __db.endTransaction();
    }
  }

  /**
   * Looks up one part by its id, but only when that row's disposition is 'attachment'. The id
   * exists but has another disposition gives the same error as an id that does not exist.
   */
  @Override
  public Single<StructureRoomRecord> attachment(final int id) {
    // A row whose disposition is NULL never matches, because comparing NULL with = yields NULL
    // rather than true.
    final String _sql = "SELECT * FROM structure WHERE id =?  AND disposition = 'attachment'";
    // Takes a statement from Room's shared pool with room for one argument. It is handed back only
    // by the finalize override below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here, before any subscription. Every later run of the callable reuses
    // this same value.
    _statement.bindLong(_argIndex, id);
    // Nothing is queried yet. The callable runs on each subscription, on whatever thread the
    // subscriber's scheduler provides, and anything it throws reaches the subscriber through
    // onError.
    return RxRoom.createSingle(new Callable<StructureRoomRecord>() {
      // Returns the pooled statement only when the callable is garbage-collected. Because of this,
      // the statement stays bound and usable for repeated subscriptions to the same Single.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs the bound query, maps at most one row, and either returns it or throws so that the
      // Single fails.
      @Override
      public StructureRoomRecord call() throws Exception {
        // false asks for the cursor as it is, without copying it into memory first; null means the
        // query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name because SELECT * does not fix their order in code. If any
          // of these fourteen names is missing from the result, this throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          final StructureRoomRecord _result;
          // moveToFirst is false for an empty result. When several rows match, only the first is
          // mapped and the rest are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // The getters match the types used when binding: ids, lines and originalMessageId are
            // read as int, and size as long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpSectionId;
            // getString returns null for a NULL column, which gives back the null that the adapter
            // stored for a missing field.
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final long _tmpSize;
            // size is read with getLong, so values above the int range come back whole.
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            // Constructor arguments follow the same order as the table's column list, from id
            // through charset.
            _result = new StructureRoomRecord(_tmpId,_tmpMessageId,_tmpSectionId,_tmpMimeType,_tmpMd5,_tmpSize,_tmpLines,_tmpEncoding,_tmpName,_tmpDisposition,_tmpContentId,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
          } else {
            _result = null;
          }
          // An empty result becomes an exception rather than a null value, because a Single cannot
          // emit null. The message contains the SQL text but not the bound id.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Runs after the return value is computed or the exception is raised, so the cursor is
          // closed on both paths.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Collects every attachment-disposition part of one message. When none exist the Single succeeds
   * with an empty list instead of failing.
   */
  @Override
  public Single<List<StructureRoomRecord>> attachments(final int messageId) {
    // Unlike the by-id query, this filters on messageId, so one call can return many rows.
    final String _sql = "SELECT * FROM structure WHERE messageId = ? AND disposition = 'attachment'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int messageId is widened to long for binding, as the ids are in the other queries.
    _statement.bindLong(_argIndex, messageId);
    return RxRoom.createSingle(new Callable<List<StructureRoomRecord>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<StructureRoomRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          // The list is sized from the row count so it does not need to grow while rows are added.
          // A count of 0 produces an empty list.
          final List<StructureRoomRecord> _result = new ArrayList<StructureRoomRecord>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once in cursor order.
          // No ORDER BY is given, so that order is whatever SQLite produces.
          while(_cursor.moveToNext()) {
            final StructureRoomRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            // A new record is built for each row. Nothing is shared between list items except the
            // column indices looked up above.
            _item = new StructureRoomRecord(_tmpId,_tmpMessageId,_tmpSectionId,_tmpMimeType,_tmpMd5,_tmpSize,_tmpLines,_tmpEncoding,_tmpName,_tmpDisposition,_tmpContentId,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
            _result.add(_item);
          }
          // An empty list is returned normally, so a message with no attachments appears to
          // subscribers as success.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same as attachment, except that it matches only rows whose disposition is exactly 'inline'.
   */
  @Override
  public Single<StructureRoomRecord> inline(final int id) {
    // Rows whose disposition is 'attachment' or NULL are excluded, so one id can be found by
    // attachment or by inline but never by both.
    final String _sql = "SELECT * FROM structure WHERE id = ? AND disposition = 'inline'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id comes from the caller as is; there is no check for a zero or negative value, and such
    // an id simply matches no row.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<StructureRoomRecord>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public StructureRoomRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          final StructureRoomRecord _result;
          // Only the first matching row is used. When there are none, the check below fails the
          // Single.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _result = new StructureRoomRecord(_tmpId,_tmpMessageId,_tmpSectionId,_tmpMimeType,_tmpMd5,_tmpSize,_tmpLines,_tmpEncoding,_tmpName,_tmpDisposition,_tmpContentId,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
          } else {
            _result = null;
          }
          // Having no inline row with this id is reported the same way as in attachment, as
          // EmptyResultSetException with the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Lists one message's inline parts. No match gives an empty list, not an error.
   */
  @Override
  public Single<List<StructureRoomRecord>> inlines(final int messageId) {
    // The counterpart of the attachments query with the disposition literal changed to 'inline'.
    // Rows of any other disposition belong to neither list.
    final String _sql = "SELECT * FROM structure WHERE messageId = ? AND disposition = 'inline'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    return RxRoom.createSingle(new Callable<List<StructureRoomRecord>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<StructureRoomRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          // The capacity comes from getCount, so the whole result is counted before mapping
          // starts.
          final List<StructureRoomRecord> _result = new ArrayList<StructureRoomRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StructureRoomRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _item = new StructureRoomRecord(_tmpId,_tmpMessageId,_tmpSectionId,_tmpMimeType,_tmpMd5,_tmpSize,_tmpLines,_tmpEncoding,_tmpName,_tmpDisposition,_tmpContentId,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
            _result.add(_item);
          }
          // The list is built fresh on each run, so each subscription receives its own copy.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Looks up any part by id regardless of disposition, including rows whose disposition is NULL.
   */
  @Override
  public Single<StructureRoomRecord> structure(final int id) {
    // There is no disposition filter, so any row reachable through attachment or inline can also
    // be reached here.
    final String _sql = "SELECT * FROM structure WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<StructureRoomRecord>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public StructureRoomRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          final StructureRoomRecord _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _result = new StructureRoomRecord(_tmpId,_tmpMessageId,_tmpSectionId,_tmpMimeType,_tmpMd5,_tmpSize,_tmpLines,_tmpEncoding,_tmpName,_tmpDisposition,_tmpContentId,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
          } else {
            _result = null;
          }
          // The only failure that is not a database error: an id with no row at all.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns every part of one message, whatever its disposition, so its result covers the
   * attachments and inlines results for the same messageId plus any other rows.
   */
  @Override
  public Single<List<StructureRoomRecord>> structures(final int messageId) {
    // A message with no stored parts yields an empty list rather than an error.
    final String _sql = "SELECT * FROM structure WHERE messageId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    return RxRoom.createSingle(new Callable<List<StructureRoomRecord>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<StructureRoomRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          final List<StructureRoomRecord> _result = new ArrayList<StructureRoomRecord>(_cursor.getCount());
          // Rows are mapped in cursor order and appended in turn, so list positions follow the
          // order SQLite returns.
          while(_cursor.moveToNext()) {
            final StructureRoomRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _item = new StructureRoomRecord(_tmpId,_tmpMessageId,_tmpSectionId,_tmpMimeType,_tmpMd5,_tmpSize,_tmpLines,_tmpEncoding,_tmpName,_tmpDisposition,_tmpContentId,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
            _result.add(_item);
          }
          // An empty list cannot be told apart from a message that was never stored; both return
          // with no items.
          return _result;
        } finally {
          // Closing in finally releases the cursor even if a column lookup or row mapping above
          // threw partway through the loop.
          _cursor.close();
        }
      }
    });
  }
}
