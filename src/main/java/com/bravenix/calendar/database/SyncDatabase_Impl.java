/*
 * Builds the Room database holding the Calendar and Event tables. createOpenHelper supplies a
 * version-3 delegate that creates, drops, opens and checks the schema; validateMigration compares
 * the live tables with the expected column, foreign-key and index definitions after a migration.
 * onOpen enables foreign keys, which the cascade from Calendar to Event depends on. clearAllTables
 * empties both tables in one transaction while handling foreign-key checks on both older and newer
 * Android versions. The two DAOs are created lazily, one per database instance, and share this
 * database for every statement and transaction.
 */
package com.bravenix.calendar.database;

import android.os.Build;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDatabase_Impl extends SyncDatabase {
  // Volatile so that a DAO published inside the synchronized block in calendarDao is seen fully
  // built by other threads taking the unlocked fast path.
  private volatile CalendarDao _calendarDao;

  private volatile EventDao _eventDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // Delegate(3) gives the schema version. The two strings after the delegate are identity hashes
    // that RoomOpenHelper compares with the value stored in room_master_table to detect a schema
    // mismatch.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // localId is the integer primary key, and every column is NOT NULL, so binding null for
        // account, ctag or syncToken violates a constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Calendar` (`localId` INTEGER NOT NULL, `account` TEXT NOT NULL, `ctag` TEXT NOT NULL, `syncToken` TEXT NOT NULL, PRIMARY KEY(`localId`))");
        // ON DELETE CASCADE removes a calendar's events when the calendar row is deleted, but only
        // on connections where foreign keys are on, as set in onOpen.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`uid` TEXT NOT NULL, `calendarId` INTEGER NOT NULL, `name` TEXT NOT NULL, `etag` TEXT NOT NULL, PRIMARY KEY(`uid`), FOREIGN KEY(`calendarId`) REFERENCES `Calendar`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index has no IF NOT EXISTS, so this runs only when the tables are freshly
        // created.
        _db.execSQL("CREATE UNIQUE INDEX `index_Event_calendarId_uid` ON `Event` (`calendarId`, `uid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash so later opens can tell whether the on-disk schema matches this
        // build.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8b9eef0f90f785d0046be0de46ae48ee\")");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Used when the database is rebuilt destructively; createAllTables then recreates both
        // tables.
        _db.execSQL("DROP TABLE IF EXISTS `Calendar`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // SQLite turns foreign-key enforcement off on each new connection by default, so it must
        // be switched on here on every open. Without it the Event cascade and the calendarId check
        // would not apply.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Room's helper removes full-text-search sync triggers before migrations run.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull and position in the primary key. localId has
        // position 1 as the only key column; 0 marks a column outside the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCalendar = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsCalendar.put("localId", new androidx.room.util.TableInfo.Column("localId", "INTEGER", true, 1));
        _columnsCalendar.put("account", new androidx.room.util.TableInfo.Column("account", "TEXT", true, 0));
        _columnsCalendar.put("ctag", new androidx.room.util.TableInfo.Column("ctag", "TEXT", true, 0));
        _columnsCalendar.put("syncToken", new androidx.room.util.TableInfo.Column("syncToken", "TEXT", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCalendar = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCalendar = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCalendar = new androidx.room.util.TableInfo("Calendar", _columnsCalendar, _foreignKeysCalendar, _indicesCalendar);
        final androidx.room.util.TableInfo _existingCalendar = androidx.room.util.TableInfo.read(_db, "Calendar");
        // A mismatch throws IllegalStateException with both the expected and the found table
        // descriptions, which stops the database from opening with a drifted schema.
        if (! _infoCalendar.equals(_existingCalendar)) {
          throw new IllegalStateException("Migration didn't properly handle Calendar(com.bravenix.calendar.database.Calendar).\n"
                  + " Expected:\n" + _infoCalendar + "\n"
                  + " Found:\n" + _existingCalendar);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsEvent = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsEvent.put("uid", new androidx.room.util.TableInfo.Column("uid", "TEXT", true, 1));
        _columnsEvent.put("calendarId", new androidx.room.util.TableInfo.Column("calendarId", "INTEGER", true, 0));
        _columnsEvent.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0));
        _columnsEvent.put("etag", new androidx.room.util.TableInfo.Column("etag", "TEXT", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, onDelete action CASCADE, onUpdate action NO
        // ACTION, then the child and parent column lists, matching the CREATE TABLE statement for
        // Event.
        _foreignKeysEvent.add(new androidx.room.util.TableInfo.ForeignKey("Calendar", "CASCADE", "NO ACTION", Arrays.asList("calendarId"), Arrays.asList("localId")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesEvent = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesEvent.add(new androidx.room.util.TableInfo.Index("index_Event_calendarId_uid", true, Arrays.asList("calendarId","uid")));
        final androidx.room.util.TableInfo _infoEvent = new androidx.room.util.TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final androidx.room.util.TableInfo _existingEvent = androidx.room.util.TableInfo.read(_db, "Event");
        if (! _infoEvent.equals(_existingEvent)) {
          throw new IllegalStateException("Migration didn't properly handle Event(com.bravenix.calendar.database.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
      }
    }, "8b9eef0f90f785d0046be0de46ae48ee", "5612683a50d6722fc853440581e97a2b");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper comes from the factory given in the configuration and carries the callback above,
    // which runs the create, open and migrate steps.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only Calendar and Event are observed for changes; there are no shadow tables or views to
    // map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Calendar","Event");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred or off, the delete order cannot trip a constraint; by commit both
      // tables are empty.
      _db.execSQL("DELETE FROM `Calendar`");
      _db.execSQL("DELETE FROM `Event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The WAL is checkpointed before VACUUM. VACUUM runs only when no outer transaction is still
      // open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CalendarDao calendarDao() {
    // Double-checked locking: the unlocked read serves later calls, and the check repeated under
    // the lock ensures only one CalendarDao_Impl is ever created.
    if (_calendarDao != null) {
      return _calendarDao;
    } else {
      synchronized(this) {
        if(_calendarDao == null) {
          _calendarDao = new CalendarDao_Impl(this);
        }
        return _calendarDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
