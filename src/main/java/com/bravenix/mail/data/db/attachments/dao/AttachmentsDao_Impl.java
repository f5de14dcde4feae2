/*
 * Stores and reads mail attachment records in an `attachments` table through Room, implementing
 * AttachmentsDao. Two statement adapters built in the constructor turn a RoomAttachmentRecord into
 * bound SQL, for an insert and for an update keyed on id. Writes run at once, on the calling
 * thread, inside a transaction. Reads bind their arguments as soon as the method is called but run
 * the query only when the returned Maybe or Single is subscribed to, mapping each cursor row back
 * into a RoomAttachmentRecord by column name. All methods share one RoomDatabase instance, and
 * every query string names the same sixteen columns in the same order.
 */
package com.bravenix.mail.data.db.attachments.dao;

import android.database.Cursor;
import io.reactivex.Maybe;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.bravenix.mail.model.attachments.RoomAttachmentRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each query here reads every column, either through SELECT * or by listing all sixteen names. So
 * adding, renaming or retyping a column means updating the insert and update SQL, both bind
 * methods, and every cursor-reading block together.
 */
public final class AttachmentsDao_Impl implements AttachmentsDao {
  /**
   * Shared by every operation in this class. The write methods use it for transactions, and every
   * read Callable passes it to DBUtil.query when it runs.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert, so its SQL string and bind order stay fixed for the
   * life of this object.
   */
  private final EntityInsertionAdapter<RoomAttachmentRecord> __insertionAdapterOfRoomAttachmentRecord;

  /**
   * Built once and reused for every update. Its WHERE clause binds the record's own id, so the
   * update only touches the row whose id matches the record passed in.
   */
  private final EntityDeletionOrUpdateAdapter<RoomAttachmentRecord> __updateAdapterOfRoomAttachmentRecord;

  /**
   * Both adapters capture the same database, so their statements run on the connection and within
   * the transaction that insert() and update() open.
   */
  public AttachmentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomAttachmentRecord = new EntityInsertionAdapter<RoomAttachmentRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as SQL NULL, so a record built with id 0 is stored under
        // whatever id the table assigns instead of the literal 0. OR ABORT makes a constraint
        // clash, such as an id that already exists, fail the statement with an exception rather
        // than replace the row.
        return "INSERT OR ABORT INTO `attachments` (`id`,`size`,`message_id`,`file_Path`,`content_id`,`disposition`,`name`,`mime_type`,`stored_data`,`section_id`,`md5`,`lines`,`encoding`,`content`,`originalMessageId`,`charset`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomAttachmentRecord value) {
        // Parameter indexes 1 to 16 must follow the column order in createQuery exactly. Binding
        // size at 2 and message_id at 3 against a reordered column list would store each value in
        // the wrong column without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSize());
        stmt.bindLong(3, value.getMessageId());
        // Each nullable String field is checked before binding, because bindString does not accept
        // null. Missing text is stored as SQL NULL, never as an empty string, which matters to the
        // queries below that compare disposition and content_id against ''.
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentId());
        }
        if (value.getDisposition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisposition());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMimeType());
        }
        if (value.getStoredData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStoredData());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionId());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        // lines and originalMessageId are primitives, so they are bound directly with no null
        // branch, and a default 0 is stored as 0.
        stmt.bindLong(12, value.getLines());
        if (value.getEncoding() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEncoding());
        }
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        stmt.bindLong(15, value.getOriginalMessageId());
        if (value.getCharset() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCharset());
        }
      }
    };
    // UPDATE OR IGNORE skips the write if it would break a constraint, with no exception, so a
    // failed update cannot be told apart from a successful one at this level.
    this.__updateAdapterOfRoomAttachmentRecord = new EntityDeletionOrUpdateAdapter<RoomAttachmentRecord>(__db) {
      @Override
      public String createQuery() {
        // The first sixteen placeholders set the new values and the seventeenth selects the row.
        // Because both are filled from the same getId(), the SET of id only rewrites it to its
        // current value.
        return "UPDATE OR IGNORE `attachments` SET `id` = ?,`size` = ?,`message_id` = ?,`file_Path` = ?,`content_id` = ?,`disposition` = ?,`name` = ?,`mime_type` = ?,`stored_data` = ?,`section_id` = ?,`md5` = ?,`lines` = ?,`encoding` = ?,`content` = ?,`originalMessageId` = ?,`charset` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomAttachmentRecord value) {
        // Indexes 1 to 16 mirror the insert bind one for one. Unlike the insert, id is bound here
        // as given, with no nullif, so an id of 0 is written as 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSize());
        stmt.bindLong(3, value.getMessageId());
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentId());
        }
        if (value.getDisposition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisposition());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMimeType());
        }
        if (value.getStoredData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStoredData());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionId());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        stmt.bindLong(12, value.getLines());
        if (value.getEncoding() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEncoding());
        }
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        stmt.bindLong(15, value.getOriginalMessageId());
        if (value.getCharset() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCharset());
        }
        // Index 17 fills the WHERE placeholder. If no row has this id, the UPDATE matches nothing
        // and the table is left unchanged.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  /**
   * Runs synchronously on the caller's thread and returns the row id that insertAndReturnId
   * reports for the new row. If the record was built with id 0, this return value is the only way
   * to learn the id the table assigned.
   */
  @Override
  public long insert(final RoomAttachmentRecord attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, for example on an OR ABORT conflict, setTransactionSuccessful is skipped.
      // The finally block then ends the transaction without committing and the exception reaches
      // the caller.
      long _result = __insertionAdapterOfRoomAttachmentRecord.insertAndReturnId(attachment);
      // Marks the transaction for commit. It has to come after the insert, because marking it
      // earlier would commit even when a later step failed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction sits in finally so the transaction is always closed. It commits only if
      // setTransactionSuccessful was reached and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Runs synchronously, like insert(). The row count that handle() reports is discarded, so
   * callers get no signal when no row matched or when OR IGNORE dropped the change.
   */
  @Override
  public void update(final RoomAttachmentRecord attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the record through the update adapter and executes it once.
      __updateAdapterOfRoomAttachmentRecord.handle(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Maybe that succeeds with the record whose id equals attachmentId, or completes empty
   * when there is no such row. Nothing touches the database until subscription, and each
   * subscription runs the query again.
   */
  @Override
  public Maybe<RoomAttachmentRecord> attachment(final long attachmentId) {
    final String _sql = "SELECT * FROM attachments WHERE id = ?";
    // The statement is acquired and bound once, here, and that same bound statement is reused by
    // every later run of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attachmentId);
    // Maybe.fromCallable turns a null return into an empty completion. That is how the "no row"
    // branch below reaches subscribers, and no NoSuchElement-style error is raised.
    return Maybe.fromCallable(new Callable<RoomAttachmentRecord>() {
      @Override
      public RoomAttachmentRecord call() throws Exception {
        // The false argument asks for the cursor as it is, and null means no cancellation signal.
        // The cursor is closed in the finally block even when column lookup or row mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name, so the order in which SELECT * returns columns
          // does not matter. getColumnIndexOrThrow throws if a column is missing from the table,
          // which fails the Maybe with that exception.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_Path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfStoredData = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_data");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          final RoomAttachmentRecord _result;
          // moveToFirst reads at most one row. If several rows matched, only the first one the
          // cursor returns is mapped, and the query has no ORDER BY to decide which one that is.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpStoredData;
            _tmpStoredData = _cursor.getString(_cursorIndexOfStoredData);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _result = new RoomAttachmentRecord(_tmpId,_tmpSize,_tmpMessageId,_tmpFilePath,_tmpContentId,_tmpDisposition,_tmpName,_tmpMimeType,_tmpStoredData,_tmpSectionId,_tmpMd5,_tmpLines,_tmpEncoding,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
          } else {
            // Reached when the cursor is empty. The null result becomes an empty Maybe.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // _statement is shared by every run of the Callable, so release() is called on it only when the
      // Callable itself is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up an attachment by content_id. The result is the first matching row, or an empty Maybe
   * when nothing matches.
   */
  @Override
  public Maybe<RoomAttachmentRecord> attachmentByContentId(final String contentId) {
    final String _sql = "SELECT * FROM attachments WHERE content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contentId is bound as SQL NULL. In SQL, content_id = NULL is never true, so a null
    // argument always yields an empty Maybe, even for rows whose content_id is NULL.
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    return Maybe.fromCallable(new Callable<RoomAttachmentRecord>() {
      @Override
      public RoomAttachmentRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_Path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfStoredData = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_data");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          final RoomAttachmentRecord _result;
          // Only the first row is used. Because content_id is not the key, several rows can share
          // a value, and the one returned is whichever the cursor yields first.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpStoredData;
            _tmpStoredData = _cursor.getString(_cursorIndexOfStoredData);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _result = new RoomAttachmentRecord(_tmpId,_tmpSize,_tmpMessageId,_tmpFilePath,_tmpContentId,_tmpDisposition,_tmpName,_tmpMimeType,_tmpStoredData,_tmpSectionId,_tmpMd5,_tmpLines,_tmpEncoding,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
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
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows of one message whose disposition is 'attachment'. The list is empty when none
   * match, and the Single never fails for lack of rows.
   */
  @Override
  public Single<List<RoomAttachmentRecord>> messageAttachments(final long messageId) {
    // COLLATE NOCASE on the literal makes the disposition test ignore ASCII case, so 'Attachment'
    // and 'ATTACHMENT' both match. Rows whose disposition is NULL never match.
    final String _sql = "SELECT * FROM attachments WHERE message_id = ? AND disposition='attachment' COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    // RxRoom.createSingle runs the Callable on subscription. The Callable here always returns a
    // list, possibly empty, never null.
    return RxRoom.createSingle(new Callable<List<RoomAttachmentRecord>>() {
      @Override
      public List<RoomAttachmentRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_Path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfStoredData = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_data");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          // The list is presized to the cursor's row count so that adding each mapped row never
          // has to grow it.
          final List<RoomAttachmentRecord> _result = new ArrayList<RoomAttachmentRecord>(_cursor.getCount());
          // moveToNext starts before the first row, so this loop visits each row exactly once and
          // does not run at all for an empty result.
          while(_cursor.moveToNext()) {
            final RoomAttachmentRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpStoredData;
            _tmpStoredData = _cursor.getString(_cursorIndexOfStoredData);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _item = new RoomAttachmentRecord(_tmpId,_tmpSize,_tmpMessageId,_tmpFilePath,_tmpContentId,_tmpDisposition,_tmpName,_tmpMimeType,_tmpStoredData,_tmpSectionId,_tmpMd5,_tmpLines,_tmpEncoding,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows of one message that count as inline content: disposition 'inline', or a
   * content_id that is not empty. A row can match both this query and messageAttachments, for
   * example an 'attachment' row that has a content_id.
   */
  @Override
  public Single<List<RoomAttachmentRecord>> messageInlines(final long messageId) {
    // content_id != '' is NULL, not true, when content_id is NULL. So a row with NULL content_id
    // is kept only if its disposition is 'inline'. For example, a row with disposition
    // 'attachment' and content_id NULL is left out, while one with content_id 'img1' is kept.
    final String _sql = "SELECT * FROM attachments WHERE message_id = ? AND (disposition='inline' OR content_id !='')  COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    return RxRoom.createSingle(new Callable<List<RoomAttachmentRecord>>() {
      @Override
      public List<RoomAttachmentRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_Path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfStoredData = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_data");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          final List<RoomAttachmentRecord> _result = new ArrayList<RoomAttachmentRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomAttachmentRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpStoredData;
            _tmpStoredData = _cursor.getString(_cursorIndexOfStoredData);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _item = new RoomAttachmentRecord(_tmpId,_tmpSize,_tmpMessageId,_tmpFilePath,_tmpContentId,_tmpDisposition,_tmpName,_tmpMimeType,_tmpStoredData,_tmpSectionId,_tmpMd5,_tmpLines,_tmpEncoding,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row for the message with no disposition filter, so it covers both the
   * messageAttachments and messageInlines results plus rows neither of them selects.
   */
  @Override
  public Single<List<RoomAttachmentRecord>> messageAttachmentsAndInlines(final long messageId) {
    final String _sql = "SELECT * FROM attachments WHERE message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    return RxRoom.createSingle(new Callable<List<RoomAttachmentRecord>>() {
      @Override
      public List<RoomAttachmentRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_Path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfStoredData = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_data");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          final List<RoomAttachmentRecord> _result = new ArrayList<RoomAttachmentRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomAttachmentRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpStoredData;
            _tmpStoredData = _cursor.getString(_cursorIndexOfStoredData);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _item = new RoomAttachmentRecord(_tmpId,_tmpSize,_tmpMessageId,_tmpFilePath,_tmpContentId,_tmpDisposition,_tmpName,_tmpMimeType,_tmpStoredData,_tmpSectionId,_tmpMd5,_tmpLines,_tmpEncoding,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns only the ids of the message's rows, as a primitive array in cursor order. A message
   * with no rows gives a zero-length array, not an error.
   */
  @Override
  public Single<int[]> allMessageAttachmentsIds(final long messageId) {
    final String _sql = "SELECT id FROM attachments WHERE message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    return RxRoom.createSingle(new Callable<int[]>() {
      @Override
      public int[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from getCount before the loop, so _index ends at exactly the array length and no
          // bounds check is needed.
          final int[] _result = new int[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final int _item;
            // Column 0 is safe to use here because the SELECT lists only id. Adding columns in
            // front of id would make this read the wrong value.
            _item = _cursor.getInt(0);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fetches the rows whose id is in ids. The result order follows the cursor, not the order of
   * ids, and a repeated id yields its row only once, because IN matches each row at most once. Ids
   * with no row are left out, so the list can be shorter than the array.
   */
  @Override
  public Single<List<RoomAttachmentRecord>> attachments(final int[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM attachments WHERE id IN (");
    final int _inputSize = ids.length;
    // One "?" is appended per element, comma-separated. For ids = {4, 9, 12} the SQL becomes
    // "SELECT * FROM attachments WHERE id IN (?,?,?)". An empty array gives "IN ()", which SQLite
    // accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The count of bound arguments equals the array length, because the IN list is the only place
    // holding placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so element k of ids binds to index k+1. With {4, 9, 12}
    // that is 1→4, 2→9, 3→12, and the loop leaves _argIndex at 4.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return RxRoom.createSingle(new Callable<List<RoomAttachmentRecord>>() {
      @Override
      public List<RoomAttachmentRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_Path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfStoredData = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_data");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          // The mapping below matches the other list queries. The loop variable is named _item_1
          // only because _item is already used by the binding loop above.
          final List<RoomAttachmentRecord> _result = new ArrayList<RoomAttachmentRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomAttachmentRecord _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpStoredData;
            _tmpStoredData = _cursor.getString(_cursorIndexOfStoredData);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _item_1 = new RoomAttachmentRecord(_tmpId,_tmpSize,_tmpMessageId,_tmpFilePath,_tmpContentId,_tmpDisposition,_tmpName,_tmpMimeType,_tmpStoredData,_tmpSectionId,_tmpMd5,_tmpLines,_tmpEncoding,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the parts of a message that carry no attachment disposition: rows with an empty
   * disposition, and inline text parts that have no content_id. Unlike the other list queries it
   * returns a Maybe, but because the Callable always returns a list, the Maybe emits a possibly
   * empty list and never completes empty.
   */
  @Override
  public Maybe<List<RoomAttachmentRecord>> messageStructure(final long messageId) {
    // 'text/'||'%' concatenates to the LIKE pattern 'text/%', so text/plain and text/html match.
    // SQLite's default LIKE ignores ASCII case, so 'TEXT/HTML' matches too. disposition = '' and
    // content_id = '' do not match NULL, so a part with NULL disposition or NULL content_id is
    // excluded.
    final String _sql = "SELECT * FROM attachments WHERE message_id = ? AND (disposition='' OR  (disposition='inline' AND mime_type LIKE 'text/'||'%' AND content_id='')) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    // Maybe.fromCallable runs this query on each subscription using the statement bound above,
    // like the other read methods.
    return Maybe.fromCallable(new Callable<List<RoomAttachmentRecord>>() {
      @Override
      public List<RoomAttachmentRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_Path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "disposition");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfStoredData = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_data");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
          final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOriginalMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMessageId");
          final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
          // Presized from the row count. An empty cursor gives an empty list, which the Maybe
          // still emits as a success value.
          final List<RoomAttachmentRecord> _result = new ArrayList<RoomAttachmentRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomAttachmentRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpDisposition;
            _tmpDisposition = _cursor.getString(_cursorIndexOfDisposition);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMimeType;
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            final String _tmpStoredData;
            _tmpStoredData = _cursor.getString(_cursorIndexOfStoredData);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            final int _tmpLines;
            _tmpLines = _cursor.getInt(_cursorIndexOfLines);
            final String _tmpEncoding;
            _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOriginalMessageId;
            _tmpOriginalMessageId = _cursor.getInt(_cursorIndexOfOriginalMessageId);
            final String _tmpCharset;
            _tmpCharset = _cursor.getString(_cursorIndexOfCharset);
            _item = new RoomAttachmentRecord(_tmpId,_tmpSize,_tmpMessageId,_tmpFilePath,_tmpContentId,_tmpDisposition,_tmpName,_tmpMimeType,_tmpStoredData,_tmpSectionId,_tmpMd5,_tmpLines,_tmpEncoding,_tmpContent,_tmpOriginalMessageId,_tmpCharset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing returns the statement to Room's shared pool, so this statement must not be
        // used again after this point.
        _statement.release();
      }
    });
  }
}
