/*
 * Stores and reads Folder rows through Room. The constructor builds three adapters that hold the
 * insert, delete and update statements, and each write method runs its adapter inside one
 * transaction. Read methods bind their arguments into a pooled RoomSQLiteQuery and wrap the cursor
 * work in a Callable, so the query runs when the returned Maybe, Single or Flowable is subscribed,
 * not when the method is called. Every full row goes through __entityCursorConverter_Folder, and
 * __readFolders, __readInts and __count share the cursor loops. Queries that take a variable
 * number of values build their IN list at call time.
 */
package com.bravenix.mail.data.db.folder;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.folder.UnreadCount;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of FolderDao over the Folder table. Flowables re-run their query whenever
 * the Folder table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderDao_Impl implements FolderDao {
  // Database that every statement and query in this class runs against; it also owns the
  // transactions opened by the write methods.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, so the INSERT text is compiled
  // for this database only once.
  private final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

  // Deletes match on id alone, so only the id of each passed Folder matters here.
  private final EntityDeletionOrUpdateAdapter<Folder> __deletionAdapterOfFolder;

  private final EntityDeletionOrUpdateAdapter<Folder> __updateAdapterOfFolder;

  public FolderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter pairs a SQL string with a bind method whose positions must match the
    // column order in that string.
    this.__insertionAdapterOfFolder = new EntityInsertionAdapter<Folder>(__db) {
      @Override
      public String createQuery() {
        // nullif stores NULL instead of an id of 0, so a Folder that has not been saved yet passes
        // 0 and the row id comes from the table. OR ABORT makes a constraint conflict throw, which
        // leaves the surrounding transaction unmarked so that it rolls back.
        return "INSERT OR ABORT INTO `Folder` (`id`,`accountId`,`name`,`fullName`,`folderType`,`parentFolderId`,`unreadMessageCount`,`messageCount`,`highestmodseq`,`nextUid`,`uidvalidity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        // Placeholder positions here follow the column list of the INSERT: 1 is id, 2 is
        // accountId, and 11 is uidvalidity.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAccountId());
        // Only the two String columns can be null; every numeric getter is bound directly with
        // bindLong.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullName());
        }
        stmt.bindLong(5, value.getFolderType());
        stmt.bindLong(6, value.getParentFolderId());
        stmt.bindLong(7, value.getUnreadMessageCount());
        stmt.bindLong(8, value.getMessageCount());
        stmt.bindLong(9, value.getHighestmodseq());
        stmt.bindLong(10, value.getNextUid());
        stmt.bindLong(11, value.getUidvalidity());
      }
    };
    this.__deletionAdapterOfFolder = new EntityDeletionOrUpdateAdapter<Folder>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Folder` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites every column of the row whose id equals the Folder's id; a Folder whose id matches
    // no row changes nothing.
    this.__updateAdapterOfFolder = new EntityDeletionOrUpdateAdapter<Folder>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Folder` SET `id` = ?,`accountId` = ?,`name` = ?,`fullName` = ?,`folderType` = ?,`parentFolderId` = ?,`unreadMessageCount` = ?,`messageCount` = ?,`highestmodseq` = ?,`nextUid` = ?,`uidvalidity` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAccountId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullName());
        }
        stmt.bindLong(5, value.getFolderType());
        stmt.bindLong(6, value.getParentFolderId());
        stmt.bindLong(7, value.getUnreadMessageCount());
        stmt.bindLong(8, value.getMessageCount());
        stmt.bindLong(9, value.getHighestmodseq());
        stmt.bindLong(10, value.getNextUid());
        stmt.bindLong(11, value.getUidvalidity());
        // Position 12 feeds the WHERE clause, so the id is bound twice: once as the new value in
        // SET and once to locate the row.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  // Row ids come back in the same order as the passed folders; if one insert fails, none of the
  // folders in this call are kept.
  @Override
  public long[] insert(Folder... folders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if every insert succeeded; otherwise
      // endTransaction in the finally block rolls the batch back.
      long[] _result = __insertionAdapterOfFolder.insertAndReturnIdsArray(folders);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Folder... folders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound UPDATE once for each folder, all within this one
      // transaction.
      __updateAdapterOfFolder.handleMultiple(folders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Folder... folders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFolder.handleMultiple(folders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<Folder> getFolderById(long id) {
    final String _sql = "SELECT * FROM folder WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Maybe.fromCallable completes empty when call returns null, so a missing id gives an empty
    // Maybe instead of an error.
    return Maybe.fromCallable(new Callable<Folder>() {
      @Override
      public Folder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read.
          return _cursor.moveToFirst() ? __entityCursorConverter_Folder(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is collected, because the Maybe may run
      // the query each time it is subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Folder> getFolderByName(long accountId, String name) {
    // This method runs the same query as getFolder(long, String); with a null name, fullName =
    // NULL matches no row in SQL, so the result is empty.
    final String _sql = "SELECT * FROM folder WHERE accountId = ? AND fullName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, accountId);
    if (name == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, name);
    }
    return Maybe.fromCallable(new Callable<Folder>() {
      @Override
      public Folder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_Folder(_cursor) : null;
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

  @Override
  public Maybe<Folder> getFolder(long accountId, int type) {
    final String _sql = "SELECT * FROM folder WHERE accountId = ? AND folderType = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, accountId);
    _statement.bindLong(2, type);
    return Maybe.fromCallable(new Callable<Folder>() {
      @Override
      public Folder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_Folder(_cursor) : null;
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

  @Override
  public Maybe<Folder> getFolder(long accountId, String name) {
    final String _sql = "SELECT * FROM folder WHERE accountId = ? AND fullName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, accountId);
    if (name == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, name);
    }
    return Maybe.fromCallable(new Callable<Folder>() {
      @Override
      public Folder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_Folder(_cursor) : null;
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

  // Runs on the caller's thread and returns immediately; with no matching folders it returns an
  // empty list.
  @Override
  public List<Folder> getFoldersByAccountId(long accountId) {
    final String _sql = "SELECT * FROM folder WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, accountId);
    __db.assertNotSuspendingTransaction();
    try {
      return __readFolders(_statement);
    } finally {
      // This method is synchronous, so the pooled statement can go back to the pool as soon as the
      // cursor has been read.
      _statement.release();
    }
  }

  @Override
  public Single<List<Folder>> getFoldersByAccountIdSingle(long accountId) {
    final String _sql = "SELECT * FROM folder WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, accountId);
    // RxRoom.createSingle runs the query each time the Single is subscribed.
    return RxRoom.createSingle(new Callable<List<Folder>>() {
      @Override
      public List<Folder> call() throws Exception {
        return __readFolders(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Folder>> getFoldersByTypeFlowable(int type) {
    final String _sql = "SELECT * FROM folder WHERE folderType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    // Passing "Folder" as the observed table makes the Flowable query again after any write to
    // that table, including the inserts, updates and deletes in this class.
    return RxRoom.createFlowable(__db, false, new String[]{"Folder"}, new Callable<List<Folder>>() {
      @Override
      public List<Folder> call() throws Exception {
        return __readFolders(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Folder>> getFoldersByAccountIdFlowable(long accountId) {
    final String _sql = "SELECT * FROM folder WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, accountId);
    return RxRoom.createFlowable(__db, false, new String[]{"Folder"}, new Callable<List<Folder>>() {
      @Override
      public List<Folder> call() throws Exception {
        return __readFolders(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Integer>> getUnreadCountForAllInboxes() {
    // Returns one entry for each folder with folderType 4, in no set order, rather than a single
    // total.
    final String _sql = "SELECT unreadMessageCount FROM folder WHERE folderType = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"Folder"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        return __readInts(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Integer>> getUnreadCountForFolder(int type, long... folderIds) {
    // The ids are account ids: the unread count of the folder of this type in each account.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For example, type 2 with account ids 7 and 9 builds "... folderType = ? AND accountId IN
    // (?,?)", acquires 3 arguments, and binds 2, 7 and 9 at positions 1, 2 and 3.
    _stringBuilder.append("SELECT unreadMessageCount FROM folder WHERE folderType = ? AND accountId IN (");
    final int _inputSize = folderIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The type takes position 1, so the account ids start at position 2.
    _argIndex = 2;
    for (long _item : folderIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return RxRoom.createFlowable(__db, false, new String[]{"Folder"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        return __readInts(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<UnreadCount>> getUnreadCountFlowable(List<Integer> foldersIds) {
    // The values are folder types: the unread messages of all folders of each type are summed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // GROUP BY yields one row per type that has at least one folder, so a requested type with no
    // folders is missing from the result rather than reported as 0.
    _stringBuilder.append("SELECT folderType, SUM(unreadMessageCount) AS unreadCount FROM folder WHERE folderType IN (");
    final int _inputSize = foldersIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY folderType");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // A null entry binds NULL, and folderType IN (NULL) matches no row.
    for (Integer _item : foldersIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return RxRoom.createFlowable(__db, false, new String[]{"Folder"}, new Callable<List<UnreadCount>>() {
      @Override
      public List<UnreadCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column 0 is folderType and column 1 is the alias unreadCount, in the order of the
          // SELECT.
          final List<UnreadCount> _result = new ArrayList<UnreadCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UnreadCount _item = new UnreadCount();
            _item.setFolderType(_cursor.getInt(0));
            _item.setUnreadCount(_cursor.getInt(1));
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

  @Override
  public Single<Integer> getFoldersCountExcludeTypes(int... types) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // SQLite accepts an empty list here, so passing no types counts every folder.
    _stringBuilder.append("SELECT COUNT(*) FROM folder WHERE folderType NOT IN (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int _item : types) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The statement is bound before __count wraps it; __count then owns its release.
    return __count(_statement);
  }

  @Override
  public Single<Integer> getCountOfChildren(long parentId) {
    final String _sql = "SELECT COUNT(*) FROM folder WHERE parentFolderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, parentId);
    return __count(_statement);
  }

  // Shared by both count queries; the query runs on each subscription, and the statement is
  // released when the Callable is collected.
  private Single<Integer> __count(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always returns one row, so the 0 fallback applies only if the cursor is
          // unexpectedly empty.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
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

  // Reads only column 0 of each row, keeping SQL NULL as a null element instead of turning it into
  // 0.
  private List<Integer> __readInts(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getInt(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Used by the synchronous list query and by the Single and Flowable list queries; the caller
  // keeps ownership of the statement and releases it.
  private List<Folder> __readFolders(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Folder(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns are found by name, so the mapping does not depend on the column order returned by
  // SELECT *; a missing column throws IllegalArgumentException.
  private Folder __entityCursorConverter_Folder(Cursor _cursor) {
    final Folder _item = new Folder();
    _item.setId(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")));
    _item.setAccountId(_cursor.getLong(_cursor.getColumnIndexOrThrow("accountId")));
    // getString gives null for a NULL name or fullName, while the numeric getters below read NULL
    // as 0.
    _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
    _item.setFullName(_cursor.getString(_cursor.getColumnIndexOrThrow("fullName")));
    _item.setFolderType(_cursor.getInt(_cursor.getColumnIndexOrThrow("folderType")));
    _item.setParentFolderId(_cursor.getLong(_cursor.getColumnIndexOrThrow("parentFolderId")));
    _item.setUnreadMessageCount(_cursor.getInt(_cursor.getColumnIndexOrThrow("unreadMessageCount")));
    _item.setMessageCount(_cursor.getInt(_cursor.getColumnIndexOrThrow("messageCount")));
    _item.setHighestmodseq(_cursor.getLong(_cursor.getColumnIndexOrThrow("highestmodseq")));
    _item.setNextUid(_cursor.getLong(_cursor.getColumnIndexOrThrow("nextUid")));
    _item.setUidvalidity(_cursor.getLong(_cursor.getColumnIndexOrThrow("uidvalidity")));
    return _item;
  }
}
