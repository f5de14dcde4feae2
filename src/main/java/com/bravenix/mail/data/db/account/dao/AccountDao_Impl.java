/*
 * Stores and loads Account objects, including an embedded LdapInfo, in the account table through
 * Room. The constructor builds three statement adapters once, for insert, delete and update. Each
 * adapter binds one Account's fields to positional parameters, and each write method runs its
 * adapter over every given account inside a single transaction. The read methods run SELECT
 * queries and rebuild each Account column by column. AccountTypeConverter turns stored integers
 * back into status, security-type and account-type values, and 0/1 integers become booleans again.
 * Blocking readers run on the calling thread, while the RxJava readers defer the query until
 * subscription; the Flowable runs it again whenever the account table changes.
 */
package com.bravenix.mail.data.db.account.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravenix.mail.data.db.account.converter.AccountTypeConverter;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.account.LdapInfo;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps only the database and the three write adapters as fields. Each query method acquires its
 * own RoomSQLiteQuery on every call, so no read statement is shared between calls of different
 * methods.
 */
@SuppressWarnings("unchecked")
public final class AccountDao_Impl implements AccountDao {
  /**
   * Every read runs against this database, and every write is wrapped in one of its transactions.
   * All three adapters are constructed with this same instance, so writes and reads see the same
   * data.
   */
  private final RoomDatabase __db;

  /**
   * Binds an Account to the 28 parameters of the INSERT in exactly the column order written in its
   * SQL text. Parameter positions are hard-coded, so reordering columns in the SQL without
   * reordering the binds would silently store values in the wrong columns.
   */
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  /**
   * Deletes by primary key alone: only the id of each Account is read, and every other field is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  /**
   * Rewrites all 28 columns of the row whose id matches, using the same bind order as the
   * insertion adapter plus a 29th parameter for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  /**
   * Only sets up the adapters and their SQL text. Nothing is read from or written to the database
   * until one of the methods below is called.
   */
  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of an id of 0. If id is an integer primary key, SQLite
        // then assigns the next row id. Example: id 0 gives nullif(0, 0) = NULL and a fresh key,
        // while id 7 gives 7. OR ABORT makes a conflict, such as an existing row 7 under a primary
        // key, fail the statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `Account` (`id`,`name`,`email`,`unreadMessageCount`,`signature`,`status`,`imapHost`,`imapPort`,`imapSecurityType`,`accountSecurityType`,`accountType`,`smtpHost`,`smtpPort`,`smtpSecurityType`,`hasOutboxProblem`,`refreshToken`,`pbmUrl`,`autoconfigHost`,`pbmTokenExpirationTime`,`hasPbmProblem`,`imapLogin`,`smtpLogin`,`notificationsAllowed`,`ldapUri`,`ldapBaseDn`,`ldapBindDn`,`fullName`,`ldapSearchAllowed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // The id is always bound as a plain long, even when it is 0. The nullif in the SQL, not
        // this code, decides between keeping the given key and asking for a new one.
        stmt.bindLong(1, value.getId());
        // Every nullable String is checked first and bound as SQL NULL when absent, because the
        // platform statement rejects a null argument to bindString. The same pattern repeats for
        // each text column below.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        // The unread count is a primitive int, so it is always bound as a number and can never be
        // written as NULL.
        stmt.bindLong(4, value.getUnreadMessageCount());
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        // The status is stored as the integer from toAccountStatusId. On read, toAccountStatus
        // must map that integer back, so the two converter methods have to stay exact inverses.
        stmt.bindLong(6, AccountTypeConverter.toAccountStatusId(value.getStatus()));
        if (value.getImapHost() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImapHost());
        }
        // Ports are primitive ints and are stored as given, with no range check here. A port of 0
        // or 70000 is written unchanged.
        stmt.bindLong(8, value.getImapPort());
        // The value returned by toSecurityTypeName is bound with bindLong, so it is stored as an
        // integer. Columns 9, 10 and 14 all use this converter, and toSecurityType decodes all
        // three on read.
        stmt.bindLong(9, AccountTypeConverter.toSecurityTypeName(value.getImapSecurityType()));
        stmt.bindLong(10, AccountTypeConverter.toSecurityTypeName(value.getAccountSecurityType()));
        // The account type goes through its own converter pair, toAccountTypeId here and
        // toAccountType on read.
        stmt.bindLong(11, AccountTypeConverter.toAccountTypeId(value.getAccountType()));
        if (value.getSmtpHost() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSmtpHost());
        }
        stmt.bindLong(13, value.getSmtpPort());
        stmt.bindLong(14, AccountTypeConverter.toSecurityTypeName(value.getSmtpSecurityType()));
        // Booleans have no SQLite type, so true is stored as 1 and false as 0. Every read method
        // turns any nonzero value back into true.
        final int _tmp;
        _tmp = value.isHasOutboxProblem() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getRefreshToken() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRefreshToken());
        }
        if (value.getPbmUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPbmUrl());
        }
        if (value.getAutoconfigHost() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAutoconfigHost());
        }
        // The token expiry time is a boxed Long, so a missing value is stored as NULL rather than
        // 0. The readers keep that distinction by checking isNull before calling getLong.
        if (value.getPbmTokenExpirationTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getPbmTokenExpirationTime());
        }
        final int _tmp_1;
        _tmp_1 = value.isHasPbmProblem() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        if (value.getImapLogin() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getImapLogin());
        }
        if (value.getSmtpLogin() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSmtpLogin());
        }
        final int _tmp_2;
        _tmp_2 = value.isNotificationsAllowed() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        // The embedded LdapInfo is read once into a local, and its five fields fill parameters 24
        // to 28. A null LdapInfo and an LdapInfo with all fields null are written identically.
        final LdapInfo _tmpLdapInfo = value.getLdapInfo();
        if (_tmpLdapInfo != null) {
          if (_tmpLdapInfo.getLdapUri() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpLdapInfo.getLdapUri());
          }
          if (_tmpLdapInfo.getLdapBaseDn() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpLdapInfo.getLdapBaseDn());
          }
          if (_tmpLdapInfo.getLdapBindDn() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpLdapInfo.getLdapBindDn());
          }
          if (_tmpLdapInfo.getFullName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpLdapInfo.getFullName());
          }
          // ldapSearchAllowed is written as 1 or 0, like the other booleans, whenever an LdapInfo
          // is present.
          final int _tmp_3;
          _tmp_3 = _tmpLdapInfo.isLdapSearchAllowed() ? 1 : 0;
          stmt.bindLong(28, _tmp_3);
        } else {
          // All five LdapInfo positions are bound explicitly when it is null. The adapter reuses
          // one statement for every account in a batch and does not clear it, so unbound positions
          // would keep the previous account's LDAP values. Because reads always build an LdapInfo,
          // such a row reads back as a non-null LdapInfo with null strings and search not allowed.
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // The key is the only filter. An id with no matching row deletes nothing and raises no
        // error.
        return "DELETE FROM `Account` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Only getId is read here, so an Account carrying just the right id is enough to delete
        // its row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes id as well, but both the first and the last parameter come from the
        // same getId, so the key is rewritten to its own value. OR ABORT turns a constraint
        // conflict into an exception that stops the batch.
        return "UPDATE OR ABORT `Account` SET `id` = ?,`name` = ?,`email` = ?,`unreadMessageCount` = ?,`signature` = ?,`status` = ?,`imapHost` = ?,`imapPort` = ?,`imapSecurityType` = ?,`accountSecurityType` = ?,`accountType` = ?,`smtpHost` = ?,`smtpPort` = ?,`smtpSecurityType` = ?,`hasOutboxProblem` = ?,`refreshToken` = ?,`pbmUrl` = ?,`autoconfigHost` = ?,`pbmTokenExpirationTime` = ?,`hasPbmProblem` = ?,`imapLogin` = ?,`smtpLogin` = ?,`notificationsAllowed` = ?,`ldapUri` = ?,`ldapBaseDn` = ?,`ldapBindDn` = ?,`fullName` = ?,`ldapSearchAllowed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Positions 1 to 28 repeat the insertion adapter's binding exactly. A column added to
        // Account must be added at the same position in both SQL strings and in both bind methods,
        // or inserts and updates will disagree.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        stmt.bindLong(4, value.getUnreadMessageCount());
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        stmt.bindLong(6, AccountTypeConverter.toAccountStatusId(value.getStatus()));
        if (value.getImapHost() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImapHost());
        }
        stmt.bindLong(8, value.getImapPort());
        stmt.bindLong(9, AccountTypeConverter.toSecurityTypeName(value.getImapSecurityType()));
        stmt.bindLong(10, AccountTypeConverter.toSecurityTypeName(value.getAccountSecurityType()));
        stmt.bindLong(11, AccountTypeConverter.toAccountTypeId(value.getAccountType()));
        if (value.getSmtpHost() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSmtpHost());
        }
        stmt.bindLong(13, value.getSmtpPort());
        stmt.bindLong(14, AccountTypeConverter.toSecurityTypeName(value.getSmtpSecurityType()));
        final int _tmp;
        _tmp = value.isHasOutboxProblem() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getRefreshToken() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRefreshToken());
        }
        if (value.getPbmUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPbmUrl());
        }
        if (value.getAutoconfigHost() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAutoconfigHost());
        }
        if (value.getPbmTokenExpirationTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getPbmTokenExpirationTime());
        }
        final int _tmp_1;
        _tmp_1 = value.isHasPbmProblem() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        if (value.getImapLogin() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getImapLogin());
        }
        if (value.getSmtpLogin() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSmtpLogin());
        }
        final int _tmp_2;
        _tmp_2 = value.isNotificationsAllowed() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        // The same null handling as in the insertion adapter applies: all five embedded positions
        // are bound every time, so nothing carries over between accounts in one batch.
        final LdapInfo _tmpLdapInfo = value.getLdapInfo();
        if (_tmpLdapInfo != null) {
          if (_tmpLdapInfo.getLdapUri() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpLdapInfo.getLdapUri());
          }
          if (_tmpLdapInfo.getLdapBaseDn() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpLdapInfo.getLdapBaseDn());
          }
          if (_tmpLdapInfo.getLdapBindDn() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpLdapInfo.getLdapBindDn());
          }
          if (_tmpLdapInfo.getFullName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpLdapInfo.getFullName());
          }
          final int _tmp_3;
          _tmp_3 = _tmpLdapInfo.isLdapSearchAllowed() ? 1 : 0;
          stmt.bindLong(28, _tmp_3);
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Parameter 29 feeds WHERE id = ?. Example: an Account with id 7 rewrites only row 7. If
        // row 7 does not exist, zero rows change and no error occurs.
        stmt.bindLong(29, value.getId());
      }
    };
  }

  /**
   * Inserts every given account in one transaction. The result holds one row id per argument, in
   * argument order, and an empty argument list gives an empty array.
   */
  @Override
  public long[] insert(Account... t) {
    // Room's check that this blocking call is not made from inside one of its suspending
    // transactions. It runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    // Wraps the whole batch in one transaction, so a failure on any account rolls back the rows
    // already inserted by this call.
    __db.beginTransaction();
    try {
      // The adapter binds and executes each account in turn. Example: insert(a, b) returns an
      // array of length 2 whose first entry is a's new row id and whose second is b's.
      long[] _result = __insertionAdapterOfAccount.insertAndReturnIdsArray(t);
      // Reached only if every insert succeeded. Any exception skips it, and endTransaction then
      // rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. Being in
      // finally, it runs even when an insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given account by id in one transaction and returns how many rows were actually
   * removed.
   */
  @Override
  public int delete(Account... t) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the affected-row count of each delete. Example: delete(a, b) where
      // only a's id is stored returns 1, and an empty argument list returns 0.
      _total +=__deletionAdapterOfAccount.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every given account by id in one transaction. The affected-row count from
   * handleMultiple is discarded, so callers cannot tell whether any row matched.
   */
  @Override
  public void update(Account... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each account runs the shared UPDATE statement in turn. An OR ABORT failure throws before
      // setTransactionSuccessful, rolling back the updates already made in this call.
      __updateAdapterOfAccount.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking read of the whole table. The SQL has no ORDER BY, so the list comes in whatever order
   * SQLite returns.
   */
  @Override
  public List<Account> getAllAccounts() {
    final String _sql = "SELECT * FROM account";
    // Takes a query object from Room's pool with zero bind arguments. It must be handed back with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. The false flag asks for the cursor without copying it
    // into memory, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow fails at once if the table lacks a column that Account expects,
      // instead of mapping wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImapHost = CursorUtil.getColumnIndexOrThrow(_cursor, "imapHost");
      final int _cursorIndexOfImapPort = CursorUtil.getColumnIndexOrThrow(_cursor, "imapPort");
      final int _cursorIndexOfImapSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSecurityType");
      final int _cursorIndexOfAccountSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSecurityType");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
      final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
      final int _cursorIndexOfSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
      final int _cursorIndexOfHasOutboxProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOutboxProblem");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfPbmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmUrl");
      final int _cursorIndexOfAutoconfigHost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoconfigHost");
      final int _cursorIndexOfPbmTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmTokenExpirationTime");
      final int _cursorIndexOfHasPbmProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPbmProblem");
      final int _cursorIndexOfImapLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "imapLogin");
      final int _cursorIndexOfSmtpLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpLogin");
      final int _cursorIndexOfNotificationsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsAllowed");
      final int _cursorIndexOfLdapUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapUri");
      final int _cursorIndexOfLdapBaseDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBaseDn");
      final int _cursorIndexOfLdapBindDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBindDn");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfLdapSearchAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapSearchAllowed");
      // Sized from the cursor's row count. An empty table gives an empty list, never null.
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Account _item;
        final LdapInfo _tmpLdapInfo;
        // A new LdapInfo is built for every row, even when all five LDAP columns are NULL.
        // Accounts returned here therefore always carry a non-null LdapInfo, including ones
        // inserted with none.
        _tmpLdapInfo = new LdapInfo();
        _tmpLdapInfo.setLdapUri(_cursor.getString(_cursorIndexOfLdapUri));
        _tmpLdapInfo.setLdapBaseDn(_cursor.getString(_cursorIndexOfLdapBaseDn));
        _tmpLdapInfo.setLdapBindDn(_cursor.getString(_cursorIndexOfLdapBindDn));
        _tmpLdapInfo.setFullName(_cursor.getString(_cursorIndexOfFullName));
        final int _tmp;
        // Android's SQLite cursor returns 0 from getInt on a NULL column, so a NULL stored for a
        // missing LdapInfo reads back as search not allowed.
        _tmp = _cursor.getInt(_cursorIndexOfLdapSearchAllowed);
        _tmpLdapInfo.setLdapSearchAllowed(_tmp != 0);
        _item = new Account();
        final long _tmpId;
        // The id is read as a long, matching the bindLong used when it was written.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        _item.setUnreadMessageCount(_tmpUnreadMessageCount);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        // The stored integer is decoded with toAccountStatus, the inverse of the converter used by
        // both write adapters.
        _item.setStatus(AccountTypeConverter.toAccountStatus(_cursor.getInt(_cursorIndexOfStatus)));
        final String _tmpImapHost;
        _tmpImapHost = _cursor.getString(_cursorIndexOfImapHost);
        _item.setImapHost(_tmpImapHost);
        final int _tmpImapPort;
        _tmpImapPort = _cursor.getInt(_cursorIndexOfImapPort);
        _item.setImapPort(_tmpImapPort);
        // The same toSecurityType decoder serves the IMAP, account-level and SMTP security
        // columns, which mirrors the single encoder used on write.
        _item.setImapSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfImapSecurityType)));
        _item.setAccountSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfAccountSecurityType)));
        _item.setAccountType(AccountTypeConverter.toAccountType(_cursor.getInt(_cursorIndexOfAccountType)));
        final String _tmpSmtpHost;
        _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
        _item.setSmtpHost(_tmpSmtpHost);
        final int _tmpSmtpPort;
        _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
        _item.setSmtpPort(_tmpSmtpPort);
        _item.setSmtpSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfSmtpSecurityType)));
        final boolean _tmpHasOutboxProblem;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasOutboxProblem);
        // Any nonzero stored value counts as true. Example: 1 gives true, 0 gives false, and a
        // stray 2 also gives true.
        _tmpHasOutboxProblem = _tmp_1 != 0;
        _item.setHasOutboxProblem(_tmpHasOutboxProblem);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        _item.setRefreshToken(_tmpRefreshToken);
        final String _tmpPbmUrl;
        _tmpPbmUrl = _cursor.getString(_cursorIndexOfPbmUrl);
        _item.setPbmUrl(_tmpPbmUrl);
        final String _tmpAutoconfigHost;
        _tmpAutoconfigHost = _cursor.getString(_cursorIndexOfAutoconfigHost);
        _item.setAutoconfigHost(_tmpAutoconfigHost);
        final Long _tmpPbmTokenExpirationTime;
        // isNull is checked first because getLong would turn NULL into 0. This keeps "no expiry
        // stored" distinct from an expiry of 0.
        if (_cursor.isNull(_cursorIndexOfPbmTokenExpirationTime)) {
          _tmpPbmTokenExpirationTime = null;
        } else {
          _tmpPbmTokenExpirationTime = _cursor.getLong(_cursorIndexOfPbmTokenExpirationTime);
        }
        _item.setPbmTokenExpirationTime(_tmpPbmTokenExpirationTime);
        final boolean _tmpHasPbmProblem;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasPbmProblem);
        _tmpHasPbmProblem = _tmp_2 != 0;
        _item.setHasPbmProblem(_tmpHasPbmProblem);
        final String _tmpImapLogin;
        _tmpImapLogin = _cursor.getString(_cursorIndexOfImapLogin);
        _item.setImapLogin(_tmpImapLogin);
        final String _tmpSmtpLogin;
        _tmpSmtpLogin = _cursor.getString(_cursorIndexOfSmtpLogin);
        _item.setSmtpLogin(_tmpSmtpLogin);
        final boolean _tmpNotificationsAllowed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsAllowed);
        _tmpNotificationsAllowed = _tmp_3 != 0;
        _item.setNotificationsAllowed(_tmpNotificationsAllowed);
        // The LdapInfo assembled at the top of the loop is attached only after every scalar field
        // is set.
        _item.setLdapInfo(_tmpLdapInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its statement goes back to the pool. Both calls sit in
      // finally, so a converter or mapping exception still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live query over the whole account table. Nothing runs until subscription, and then it emits
   * the full list again after each change to the table.
   */
  @Override
  public Flowable<List<Account>> getAllAccountListFlowable() {
    final String _sql = "SELECT * FROM account";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom watches the table named "account" and calls the Callable again whenever Room reports
    // it changed. The false argument means each run is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"account"}, new Callable<List<Account>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Account> call() throws Exception {
        // Each emission opens a fresh cursor on the same statement. Unlike the blocking readers,
        // no assertNotSuspendingTransaction check is made here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImapHost = CursorUtil.getColumnIndexOrThrow(_cursor, "imapHost");
          final int _cursorIndexOfImapPort = CursorUtil.getColumnIndexOrThrow(_cursor, "imapPort");
          final int _cursorIndexOfImapSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSecurityType");
          final int _cursorIndexOfAccountSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSecurityType");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
          final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
          final int _cursorIndexOfSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
          final int _cursorIndexOfHasOutboxProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOutboxProblem");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfPbmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmUrl");
          final int _cursorIndexOfAutoconfigHost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoconfigHost");
          final int _cursorIndexOfPbmTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmTokenExpirationTime");
          final int _cursorIndexOfHasPbmProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPbmProblem");
          final int _cursorIndexOfImapLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "imapLogin");
          final int _cursorIndexOfSmtpLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpLogin");
          final int _cursorIndexOfNotificationsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsAllowed");
          final int _cursorIndexOfLdapUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapUri");
          final int _cursorIndexOfLdapBaseDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBaseDn");
          final int _cursorIndexOfLdapBindDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBindDn");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfLdapSearchAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapSearchAllowed");
          // The row mapping below matches getAllAccounts field for field. A column added to
          // Account has to be mapped in each reader method of this class.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Account _item;
            final LdapInfo _tmpLdapInfo;
            _tmpLdapInfo = new LdapInfo();
            _tmpLdapInfo.setLdapUri(_cursor.getString(_cursorIndexOfLdapUri));
            _tmpLdapInfo.setLdapBaseDn(_cursor.getString(_cursorIndexOfLdapBaseDn));
            _tmpLdapInfo.setLdapBindDn(_cursor.getString(_cursorIndexOfLdapBindDn));
            _tmpLdapInfo.setFullName(_cursor.getString(_cursorIndexOfFullName));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLdapSearchAllowed);
            _tmpLdapInfo.setLdapSearchAllowed(_tmp != 0);
            _item = new Account();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpUnreadMessageCount;
            _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
            _item.setUnreadMessageCount(_tmpUnreadMessageCount);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            _item.setSignature(_tmpSignature);
            _item.setStatus(AccountTypeConverter.toAccountStatus(_cursor.getInt(_cursorIndexOfStatus)));
            final String _tmpImapHost;
            _tmpImapHost = _cursor.getString(_cursorIndexOfImapHost);
            _item.setImapHost(_tmpImapHost);
            final int _tmpImapPort;
            _tmpImapPort = _cursor.getInt(_cursorIndexOfImapPort);
            _item.setImapPort(_tmpImapPort);
            _item.setImapSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfImapSecurityType)));
            _item.setAccountSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfAccountSecurityType)));
            _item.setAccountType(AccountTypeConverter.toAccountType(_cursor.getInt(_cursorIndexOfAccountType)));
            final String _tmpSmtpHost;
            _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
            _item.setSmtpHost(_tmpSmtpHost);
            final int _tmpSmtpPort;
            _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
            _item.setSmtpPort(_tmpSmtpPort);
            _item.setSmtpSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfSmtpSecurityType)));
            final boolean _tmpHasOutboxProblem;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasOutboxProblem);
            _tmpHasOutboxProblem = _tmp_1 != 0;
            _item.setHasOutboxProblem(_tmpHasOutboxProblem);
            final String _tmpRefreshToken;
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            _item.setRefreshToken(_tmpRefreshToken);
            final String _tmpPbmUrl;
            _tmpPbmUrl = _cursor.getString(_cursorIndexOfPbmUrl);
            _item.setPbmUrl(_tmpPbmUrl);
            final String _tmpAutoconfigHost;
            _tmpAutoconfigHost = _cursor.getString(_cursorIndexOfAutoconfigHost);
            _item.setAutoconfigHost(_tmpAutoconfigHost);
            final Long _tmpPbmTokenExpirationTime;
            if (_cursor.isNull(_cursorIndexOfPbmTokenExpirationTime)) {
              _tmpPbmTokenExpirationTime = null;
            } else {
              _tmpPbmTokenExpirationTime = _cursor.getLong(_cursorIndexOfPbmTokenExpirationTime);
            }
            _item.setPbmTokenExpirationTime(_tmpPbmTokenExpirationTime);
            final boolean _tmpHasPbmProblem;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasPbmProblem);
            _tmpHasPbmProblem = _tmp_2 != 0;
            _item.setHasPbmProblem(_tmpHasPbmProblem);
            final String _tmpImapLogin;
            _tmpImapLogin = _cursor.getString(_cursorIndexOfImapLogin);
            _item.setImapLogin(_tmpImapLogin);
            final String _tmpSmtpLogin;
            _tmpSmtpLogin = _cursor.getString(_cursorIndexOfSmtpLogin);
            _item.setSmtpLogin(_tmpSmtpLogin);
            final boolean _tmpNotificationsAllowed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsAllowed);
            _tmpNotificationsAllowed = _tmp_3 != 0;
            _item.setNotificationsAllowed(_tmpNotificationsAllowed);
            _item.setLdapInfo(_tmpLdapInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays alive for the next re-query and
          // is released in finalize.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Reads the whole table once per subscription and emits the list, which is empty rather than an
   * error when there are no accounts.
   */
  @Override
  public Single<List<Account>> getAllAccountListSingle() {
    final String _sql = "SELECT * FROM account";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle defers the Callable until subscription. The statement is bound once here and
    // released only through finalize, as in the Flowable.
    return RxRoom.createSingle(new Callable<List<Account>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Account> call() throws Exception {
        // Each subscription runs the same prepared statement, so subscribing twice queries twice
        // and returns two separate lists.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImapHost = CursorUtil.getColumnIndexOrThrow(_cursor, "imapHost");
          final int _cursorIndexOfImapPort = CursorUtil.getColumnIndexOrThrow(_cursor, "imapPort");
          final int _cursorIndexOfImapSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSecurityType");
          final int _cursorIndexOfAccountSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSecurityType");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
          final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
          final int _cursorIndexOfSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
          final int _cursorIndexOfHasOutboxProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOutboxProblem");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfPbmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmUrl");
          final int _cursorIndexOfAutoconfigHost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoconfigHost");
          final int _cursorIndexOfPbmTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmTokenExpirationTime");
          final int _cursorIndexOfHasPbmProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPbmProblem");
          final int _cursorIndexOfImapLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "imapLogin");
          final int _cursorIndexOfSmtpLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpLogin");
          final int _cursorIndexOfNotificationsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsAllowed");
          final int _cursorIndexOfLdapUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapUri");
          final int _cursorIndexOfLdapBaseDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBaseDn");
          final int _cursorIndexOfLdapBindDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBindDn");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfLdapSearchAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapSearchAllowed");
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Account _item;
            final LdapInfo _tmpLdapInfo;
            _tmpLdapInfo = new LdapInfo();
            _tmpLdapInfo.setLdapUri(_cursor.getString(_cursorIndexOfLdapUri));
            _tmpLdapInfo.setLdapBaseDn(_cursor.getString(_cursorIndexOfLdapBaseDn));
            _tmpLdapInfo.setLdapBindDn(_cursor.getString(_cursorIndexOfLdapBindDn));
            _tmpLdapInfo.setFullName(_cursor.getString(_cursorIndexOfFullName));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLdapSearchAllowed);
            _tmpLdapInfo.setLdapSearchAllowed(_tmp != 0);
            _item = new Account();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpUnreadMessageCount;
            _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
            _item.setUnreadMessageCount(_tmpUnreadMessageCount);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            _item.setSignature(_tmpSignature);
            _item.setStatus(AccountTypeConverter.toAccountStatus(_cursor.getInt(_cursorIndexOfStatus)));
            final String _tmpImapHost;
            _tmpImapHost = _cursor.getString(_cursorIndexOfImapHost);
            _item.setImapHost(_tmpImapHost);
            final int _tmpImapPort;
            _tmpImapPort = _cursor.getInt(_cursorIndexOfImapPort);
            _item.setImapPort(_tmpImapPort);
            _item.setImapSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfImapSecurityType)));
            _item.setAccountSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfAccountSecurityType)));
            _item.setAccountType(AccountTypeConverter.toAccountType(_cursor.getInt(_cursorIndexOfAccountType)));
            final String _tmpSmtpHost;
            _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
            _item.setSmtpHost(_tmpSmtpHost);
            final int _tmpSmtpPort;
            _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
            _item.setSmtpPort(_tmpSmtpPort);
            _item.setSmtpSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfSmtpSecurityType)));
            final boolean _tmpHasOutboxProblem;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasOutboxProblem);
            _tmpHasOutboxProblem = _tmp_1 != 0;
            _item.setHasOutboxProblem(_tmpHasOutboxProblem);
            final String _tmpRefreshToken;
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            _item.setRefreshToken(_tmpRefreshToken);
            final String _tmpPbmUrl;
            _tmpPbmUrl = _cursor.getString(_cursorIndexOfPbmUrl);
            _item.setPbmUrl(_tmpPbmUrl);
            final String _tmpAutoconfigHost;
            _tmpAutoconfigHost = _cursor.getString(_cursorIndexOfAutoconfigHost);
            _item.setAutoconfigHost(_tmpAutoconfigHost);
            final Long _tmpPbmTokenExpirationTime;
            if (_cursor.isNull(_cursorIndexOfPbmTokenExpirationTime)) {
              _tmpPbmTokenExpirationTime = null;
            } else {
              _tmpPbmTokenExpirationTime = _cursor.getLong(_cursorIndexOfPbmTokenExpirationTime);
            }
            _item.setPbmTokenExpirationTime(_tmpPbmTokenExpirationTime);
            final boolean _tmpHasPbmProblem;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasPbmProblem);
            _tmpHasPbmProblem = _tmp_2 != 0;
            _item.setHasPbmProblem(_tmpHasPbmProblem);
            final String _tmpImapLogin;
            _tmpImapLogin = _cursor.getString(_cursorIndexOfImapLogin);
            _item.setImapLogin(_tmpImapLogin);
            final String _tmpSmtpLogin;
            _tmpSmtpLogin = _cursor.getString(_cursorIndexOfSmtpLogin);
            _item.setSmtpLogin(_tmpSmtpLogin);
            final boolean _tmpNotificationsAllowed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsAllowed);
            _tmpNotificationsAllowed = _tmp_3 != 0;
            _item.setNotificationsAllowed(_tmpNotificationsAllowed);
            _item.setLdapInfo(_tmpLdapInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The pooled statement stays with the Callable so that a
          // later subscription can run it again.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Blocking lookup of a single account. It returns null when no row matches, and only the first
   * row the cursor yields when several match.
   */
  @Override
  public Account getAccountById(long accountId) {
    final String _sql = "SELECT * FROM account WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // accountId is a primitive long, so there is no null branch here, unlike the email lookups.
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImapHost = CursorUtil.getColumnIndexOrThrow(_cursor, "imapHost");
      final int _cursorIndexOfImapPort = CursorUtil.getColumnIndexOrThrow(_cursor, "imapPort");
      final int _cursorIndexOfImapSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSecurityType");
      final int _cursorIndexOfAccountSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSecurityType");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
      final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
      final int _cursorIndexOfSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
      final int _cursorIndexOfHasOutboxProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOutboxProblem");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfPbmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmUrl");
      final int _cursorIndexOfAutoconfigHost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoconfigHost");
      final int _cursorIndexOfPbmTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmTokenExpirationTime");
      final int _cursorIndexOfHasPbmProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPbmProblem");
      final int _cursorIndexOfImapLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "imapLogin");
      final int _cursorIndexOfSmtpLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpLogin");
      final int _cursorIndexOfNotificationsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsAllowed");
      final int _cursorIndexOfLdapUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapUri");
      final int _cursorIndexOfLdapBaseDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBaseDn");
      final int _cursorIndexOfLdapBindDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBindDn");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfLdapSearchAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapSearchAllowed");
      final Account _result;
      // moveToFirst returns false on an empty result, which selects the null branch. Example: with
      // no row for id 42, the method returns null and no Account or LdapInfo is built.
      if(_cursor.moveToFirst()) {
        final LdapInfo _tmpLdapInfo;
        _tmpLdapInfo = new LdapInfo();
        _tmpLdapInfo.setLdapUri(_cursor.getString(_cursorIndexOfLdapUri));
        _tmpLdapInfo.setLdapBaseDn(_cursor.getString(_cursorIndexOfLdapBaseDn));
        _tmpLdapInfo.setLdapBindDn(_cursor.getString(_cursorIndexOfLdapBindDn));
        _tmpLdapInfo.setFullName(_cursor.getString(_cursorIndexOfFullName));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLdapSearchAllowed);
        _tmpLdapInfo.setLdapSearchAllowed(_tmp != 0);
        _result = new Account();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        _result.setUnreadMessageCount(_tmpUnreadMessageCount);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        _result.setStatus(AccountTypeConverter.toAccountStatus(_cursor.getInt(_cursorIndexOfStatus)));
        final String _tmpImapHost;
        _tmpImapHost = _cursor.getString(_cursorIndexOfImapHost);
        _result.setImapHost(_tmpImapHost);
        final int _tmpImapPort;
        _tmpImapPort = _cursor.getInt(_cursorIndexOfImapPort);
        _result.setImapPort(_tmpImapPort);
        _result.setImapSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfImapSecurityType)));
        _result.setAccountSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfAccountSecurityType)));
        _result.setAccountType(AccountTypeConverter.toAccountType(_cursor.getInt(_cursorIndexOfAccountType)));
        final String _tmpSmtpHost;
        _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
        _result.setSmtpHost(_tmpSmtpHost);
        final int _tmpSmtpPort;
        _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
        _result.setSmtpPort(_tmpSmtpPort);
        _result.setSmtpSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfSmtpSecurityType)));
        final boolean _tmpHasOutboxProblem;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasOutboxProblem);
        _tmpHasOutboxProblem = _tmp_1 != 0;
        _result.setHasOutboxProblem(_tmpHasOutboxProblem);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        _result.setRefreshToken(_tmpRefreshToken);
        final String _tmpPbmUrl;
        _tmpPbmUrl = _cursor.getString(_cursorIndexOfPbmUrl);
        _result.setPbmUrl(_tmpPbmUrl);
        final String _tmpAutoconfigHost;
        _tmpAutoconfigHost = _cursor.getString(_cursorIndexOfAutoconfigHost);
        _result.setAutoconfigHost(_tmpAutoconfigHost);
        final Long _tmpPbmTokenExpirationTime;
        if (_cursor.isNull(_cursorIndexOfPbmTokenExpirationTime)) {
          _tmpPbmTokenExpirationTime = null;
        } else {
          _tmpPbmTokenExpirationTime = _cursor.getLong(_cursorIndexOfPbmTokenExpirationTime);
        }
        _result.setPbmTokenExpirationTime(_tmpPbmTokenExpirationTime);
        final boolean _tmpHasPbmProblem;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasPbmProblem);
        _tmpHasPbmProblem = _tmp_2 != 0;
        _result.setHasPbmProblem(_tmpHasPbmProblem);
        final String _tmpImapLogin;
        _tmpImapLogin = _cursor.getString(_cursorIndexOfImapLogin);
        _result.setImapLogin(_tmpImapLogin);
        final String _tmpSmtpLogin;
        _tmpSmtpLogin = _cursor.getString(_cursorIndexOfSmtpLogin);
        _result.setSmtpLogin(_tmpSmtpLogin);
        final boolean _tmpNotificationsAllowed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsAllowed);
        _tmpNotificationsAllowed = _tmp_3 != 0;
        _result.setNotificationsAllowed(_tmpNotificationsAllowed);
        _result.setLdapInfo(_tmpLdapInfo);
      } else {
        // A missing row is reported as null, not as an exception. Callers of this blocking variant
        // must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deferred form of getAccountById. It emits the Account if a row matches and completes with no
   * value if none does.
   */
  @Override
  public Maybe<Account> getAccountByIdMaybe(long accountId) {
    final String _sql = "SELECT * FROM account WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    // When the Callable returns null, Maybe.fromCallable completes empty instead of failing. A
    // cursor or mapping exception reaches the subscriber through onError.
    return Maybe.fromCallable(new Callable<Account>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Account call() throws Exception {
        // Unlike the Flowable, this Maybe does not track table changes. Each subscription queries
        // once and then finishes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImapHost = CursorUtil.getColumnIndexOrThrow(_cursor, "imapHost");
          final int _cursorIndexOfImapPort = CursorUtil.getColumnIndexOrThrow(_cursor, "imapPort");
          final int _cursorIndexOfImapSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSecurityType");
          final int _cursorIndexOfAccountSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSecurityType");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
          final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
          final int _cursorIndexOfSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
          final int _cursorIndexOfHasOutboxProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOutboxProblem");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfPbmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmUrl");
          final int _cursorIndexOfAutoconfigHost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoconfigHost");
          final int _cursorIndexOfPbmTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmTokenExpirationTime");
          final int _cursorIndexOfHasPbmProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPbmProblem");
          final int _cursorIndexOfImapLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "imapLogin");
          final int _cursorIndexOfSmtpLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpLogin");
          final int _cursorIndexOfNotificationsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsAllowed");
          final int _cursorIndexOfLdapUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapUri");
          final int _cursorIndexOfLdapBaseDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBaseDn");
          final int _cursorIndexOfLdapBindDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBindDn");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfLdapSearchAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapSearchAllowed");
          final Account _result;
          if(_cursor.moveToFirst()) {
            final LdapInfo _tmpLdapInfo;
            _tmpLdapInfo = new LdapInfo();
            _tmpLdapInfo.setLdapUri(_cursor.getString(_cursorIndexOfLdapUri));
            _tmpLdapInfo.setLdapBaseDn(_cursor.getString(_cursorIndexOfLdapBaseDn));
            _tmpLdapInfo.setLdapBindDn(_cursor.getString(_cursorIndexOfLdapBindDn));
            _tmpLdapInfo.setFullName(_cursor.getString(_cursorIndexOfFullName));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLdapSearchAllowed);
            _tmpLdapInfo.setLdapSearchAllowed(_tmp != 0);
            _result = new Account();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final int _tmpUnreadMessageCount;
            _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
            _result.setUnreadMessageCount(_tmpUnreadMessageCount);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            _result.setSignature(_tmpSignature);
            _result.setStatus(AccountTypeConverter.toAccountStatus(_cursor.getInt(_cursorIndexOfStatus)));
            final String _tmpImapHost;
            _tmpImapHost = _cursor.getString(_cursorIndexOfImapHost);
            _result.setImapHost(_tmpImapHost);
            final int _tmpImapPort;
            _tmpImapPort = _cursor.getInt(_cursorIndexOfImapPort);
            _result.setImapPort(_tmpImapPort);
            _result.setImapSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfImapSecurityType)));
            _result.setAccountSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfAccountSecurityType)));
            _result.setAccountType(AccountTypeConverter.toAccountType(_cursor.getInt(_cursorIndexOfAccountType)));
            final String _tmpSmtpHost;
            _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
            _result.setSmtpHost(_tmpSmtpHost);
            final int _tmpSmtpPort;
            _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
            _result.setSmtpPort(_tmpSmtpPort);
            _result.setSmtpSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfSmtpSecurityType)));
            final boolean _tmpHasOutboxProblem;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasOutboxProblem);
            _tmpHasOutboxProblem = _tmp_1 != 0;
            _result.setHasOutboxProblem(_tmpHasOutboxProblem);
            final String _tmpRefreshToken;
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            _result.setRefreshToken(_tmpRefreshToken);
            final String _tmpPbmUrl;
            _tmpPbmUrl = _cursor.getString(_cursorIndexOfPbmUrl);
            _result.setPbmUrl(_tmpPbmUrl);
            final String _tmpAutoconfigHost;
            _tmpAutoconfigHost = _cursor.getString(_cursorIndexOfAutoconfigHost);
            _result.setAutoconfigHost(_tmpAutoconfigHost);
            final Long _tmpPbmTokenExpirationTime;
            if (_cursor.isNull(_cursorIndexOfPbmTokenExpirationTime)) {
              _tmpPbmTokenExpirationTime = null;
            } else {
              _tmpPbmTokenExpirationTime = _cursor.getLong(_cursorIndexOfPbmTokenExpirationTime);
            }
            _result.setPbmTokenExpirationTime(_tmpPbmTokenExpirationTime);
            final boolean _tmpHasPbmProblem;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasPbmProblem);
            _tmpHasPbmProblem = _tmp_2 != 0;
            _result.setHasPbmProblem(_tmpHasPbmProblem);
            final String _tmpImapLogin;
            _tmpImapLogin = _cursor.getString(_cursorIndexOfImapLogin);
            _result.setImapLogin(_tmpImapLogin);
            final String _tmpSmtpLogin;
            _tmpSmtpLogin = _cursor.getString(_cursorIndexOfSmtpLogin);
            _result.setSmtpLogin(_tmpSmtpLogin);
            final boolean _tmpNotificationsAllowed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsAllowed);
            _tmpNotificationsAllowed = _tmp_3 != 0;
            _result.setNotificationsAllowed(_tmpNotificationsAllowed);
            _result.setLdapInfo(_tmpLdapInfo);
          } else {
            // Returning null here is what makes the Maybe complete without a value.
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
  public Account getAccountByEmail(String accountEmail) {
    final String _sql = "SELECT * FROM account WHERE email LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email is bound as SQL NULL. Since x LIKE NULL is never true, no row matches and the
    // method returns null.
    if (accountEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountEmail);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImapHost = CursorUtil.getColumnIndexOrThrow(_cursor, "imapHost");
      final int _cursorIndexOfImapPort = CursorUtil.getColumnIndexOrThrow(_cursor, "imapPort");
      final int _cursorIndexOfImapSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSecurityType");
      final int _cursorIndexOfAccountSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSecurityType");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
      final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
      final int _cursorIndexOfSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
      final int _cursorIndexOfHasOutboxProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOutboxProblem");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfPbmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmUrl");
      final int _cursorIndexOfAutoconfigHost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoconfigHost");
      final int _cursorIndexOfPbmTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmTokenExpirationTime");
      final int _cursorIndexOfHasPbmProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPbmProblem");
      final int _cursorIndexOfImapLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "imapLogin");
      final int _cursorIndexOfSmtpLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpLogin");
      final int _cursorIndexOfNotificationsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsAllowed");
      final int _cursorIndexOfLdapUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapUri");
      final int _cursorIndexOfLdapBaseDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBaseDn");
      final int _cursorIndexOfLdapBindDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBindDn");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfLdapSearchAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapSearchAllowed");
      final Account _result;
      // As with the id lookup, only the first row is mapped. If LIKE matches several accounts, the
      // rest are ignored.
      if(_cursor.moveToFirst()) {
        final LdapInfo _tmpLdapInfo;
        _tmpLdapInfo = new LdapInfo();
        _tmpLdapInfo.setLdapUri(_cursor.getString(_cursorIndexOfLdapUri));
        _tmpLdapInfo.setLdapBaseDn(_cursor.getString(_cursorIndexOfLdapBaseDn));
        _tmpLdapInfo.setLdapBindDn(_cursor.getString(_cursorIndexOfLdapBindDn));
        _tmpLdapInfo.setFullName(_cursor.getString(_cursorIndexOfFullName));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLdapSearchAllowed);
        _tmpLdapInfo.setLdapSearchAllowed(_tmp != 0);
        _result = new Account();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        _result.setUnreadMessageCount(_tmpUnreadMessageCount);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        _result.setStatus(AccountTypeConverter.toAccountStatus(_cursor.getInt(_cursorIndexOfStatus)));
        final String _tmpImapHost;
        _tmpImapHost = _cursor.getString(_cursorIndexOfImapHost);
        _result.setImapHost(_tmpImapHost);
        final int _tmpImapPort;
        _tmpImapPort = _cursor.getInt(_cursorIndexOfImapPort);
        _result.setImapPort(_tmpImapPort);
        _result.setImapSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfImapSecurityType)));
        _result.setAccountSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfAccountSecurityType)));
        _result.setAccountType(AccountTypeConverter.toAccountType(_cursor.getInt(_cursorIndexOfAccountType)));
        final String _tmpSmtpHost;
        _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
        _result.setSmtpHost(_tmpSmtpHost);
        final int _tmpSmtpPort;
        _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
        _result.setSmtpPort(_tmpSmtpPort);
        _result.setSmtpSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfSmtpSecurityType)));
        final boolean _tmpHasOutboxProblem;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasOutboxProblem);
        _tmpHasOutboxProblem = _tmp_1 != 0;
        _result.setHasOutboxProblem(_tmpHasOutboxProblem);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        _result.setRefreshToken(_tmpRefreshToken);
        final String _tmpPbmUrl;
        _tmpPbmUrl = _cursor.getString(_cursorIndexOfPbmUrl);
        _result.setPbmUrl(_tmpPbmUrl);
        final String _tmpAutoconfigHost;
        _tmpAutoconfigHost = _cursor.getString(_cursorIndexOfAutoconfigHost);
        _result.setAutoconfigHost(_tmpAutoconfigHost);
        final Long _tmpPbmTokenExpirationTime;
        if (_cursor.isNull(_cursorIndexOfPbmTokenExpirationTime)) {
          _tmpPbmTokenExpirationTime = null;
        } else {
          _tmpPbmTokenExpirationTime = _cursor.getLong(_cursorIndexOfPbmTokenExpirationTime);
        }
        _result.setPbmTokenExpirationTime(_tmpPbmTokenExpirationTime);
        final boolean _tmpHasPbmProblem;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasPbmProblem);
        _tmpHasPbmProblem = _tmp_2 != 0;
        _result.setHasPbmProblem(_tmpHasPbmProblem);
        final String _tmpImapLogin;
        _tmpImapLogin = _cursor.getString(_cursorIndexOfImapLogin);
        _result.setImapLogin(_tmpImapLogin);
        final String _tmpSmtpLogin;
        _tmpSmtpLogin = _cursor.getString(_cursorIndexOfSmtpLogin);
        _result.setSmtpLogin(_tmpSmtpLogin);
        final boolean _tmpNotificationsAllowed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsAllowed);
        _tmpNotificationsAllowed = _tmp_3 != 0;
        _result.setNotificationsAllowed(_tmpNotificationsAllowed);
        _result.setLdapInfo(_tmpLdapInfo);
      } else {
        // No match, whether from a null argument or an unknown address, gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deferred email lookup. It emits the first account whose email matches under LIKE and completes
   * empty otherwise.
   */
  @Override
  public Maybe<Account> getAccountByEmailMaybe(String accountEmail) {
    final String _sql = "SELECT * FROM account WHERE email LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens now, when the Maybe is created, not at subscription. The email in effect is
    // therefore the one passed to this call.
    if (accountEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountEmail);
    }
    return Maybe.fromCallable(new Callable<Account>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Account call() throws Exception {
        // Each subscription runs the query again on the same bound statement. The statement
        // returns to the pool only when the Callable is finalized.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImapHost = CursorUtil.getColumnIndexOrThrow(_cursor, "imapHost");
          final int _cursorIndexOfImapPort = CursorUtil.getColumnIndexOrThrow(_cursor, "imapPort");
          final int _cursorIndexOfImapSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSecurityType");
          final int _cursorIndexOfAccountSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSecurityType");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
          final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
          final int _cursorIndexOfSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
          final int _cursorIndexOfHasOutboxProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOutboxProblem");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfPbmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmUrl");
          final int _cursorIndexOfAutoconfigHost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoconfigHost");
          final int _cursorIndexOfPbmTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pbmTokenExpirationTime");
          final int _cursorIndexOfHasPbmProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPbmProblem");
          final int _cursorIndexOfImapLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "imapLogin");
          final int _cursorIndexOfSmtpLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpLogin");
          final int _cursorIndexOfNotificationsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsAllowed");
          final int _cursorIndexOfLdapUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapUri");
          final int _cursorIndexOfLdapBaseDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBaseDn");
          final int _cursorIndexOfLdapBindDn = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapBindDn");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfLdapSearchAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "ldapSearchAllowed");
          final Account _result;
          if(_cursor.moveToFirst()) {
            final LdapInfo _tmpLdapInfo;
            _tmpLdapInfo = new LdapInfo();
            _tmpLdapInfo.setLdapUri(_cursor.getString(_cursorIndexOfLdapUri));
            _tmpLdapInfo.setLdapBaseDn(_cursor.getString(_cursorIndexOfLdapBaseDn));
            _tmpLdapInfo.setLdapBindDn(_cursor.getString(_cursorIndexOfLdapBindDn));
            _tmpLdapInfo.setFullName(_cursor.getString(_cursorIndexOfFullName));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLdapSearchAllowed);
            _tmpLdapInfo.setLdapSearchAllowed(_tmp != 0);
            _result = new Account();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final int _tmpUnreadMessageCount;
            _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
            _result.setUnreadMessageCount(_tmpUnreadMessageCount);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            _result.setSignature(_tmpSignature);
            _result.setStatus(AccountTypeConverter.toAccountStatus(_cursor.getInt(_cursorIndexOfStatus)));
            final String _tmpImapHost;
            _tmpImapHost = _cursor.getString(_cursorIndexOfImapHost);
            _result.setImapHost(_tmpImapHost);
            final int _tmpImapPort;
            _tmpImapPort = _cursor.getInt(_cursorIndexOfImapPort);
            _result.setImapPort(_tmpImapPort);
            _result.setImapSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfImapSecurityType)));
            _result.setAccountSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfAccountSecurityType)));
            _result.setAccountType(AccountTypeConverter.toAccountType(_cursor.getInt(_cursorIndexOfAccountType)));
            final String _tmpSmtpHost;
            _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
            _result.setSmtpHost(_tmpSmtpHost);
            final int _tmpSmtpPort;
            _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
            _result.setSmtpPort(_tmpSmtpPort);
            _result.setSmtpSecurityType(AccountTypeConverter.toSecurityType(_cursor.getInt(_cursorIndexOfSmtpSecurityType)));
            final boolean _tmpHasOutboxProblem;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasOutboxProblem);
            _tmpHasOutboxProblem = _tmp_1 != 0;
            _result.setHasOutboxProblem(_tmpHasOutboxProblem);
            final String _tmpRefreshToken;
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            _result.setRefreshToken(_tmpRefreshToken);
            final String _tmpPbmUrl;
            _tmpPbmUrl = _cursor.getString(_cursorIndexOfPbmUrl);
            _result.setPbmUrl(_tmpPbmUrl);
            final String _tmpAutoconfigHost;
            _tmpAutoconfigHost = _cursor.getString(_cursorIndexOfAutoconfigHost);
            _result.setAutoconfigHost(_tmpAutoconfigHost);
            final Long _tmpPbmTokenExpirationTime;
            if (_cursor.isNull(_cursorIndexOfPbmTokenExpirationTime)) {
              _tmpPbmTokenExpirationTime = null;
            } else {
              _tmpPbmTokenExpirationTime = _cursor.getLong(_cursorIndexOfPbmTokenExpirationTime);
            }
            _result.setPbmTokenExpirationTime(_tmpPbmTokenExpirationTime);
            final boolean _tmpHasPbmProblem;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasPbmProblem);
            _tmpHasPbmProblem = _tmp_2 != 0;
            _result.setHasPbmProblem(_tmpHasPbmProblem);
            final String _tmpImapLogin;
            _tmpImapLogin = _cursor.getString(_cursorIndexOfImapLogin);
            _result.setImapLogin(_tmpImapLogin);
            final String _tmpSmtpLogin;
            _tmpSmtpLogin = _cursor.getString(_cursorIndexOfSmtpLogin);
            _result.setSmtpLogin(_tmpSmtpLogin);
            final boolean _tmpNotificationsAllowed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsAllowed);
            _tmpNotificationsAllowed = _tmp_3 != 0;
            _result.setNotificationsAllowed(_tmpNotificationsAllowed);
            _result.setLdapInfo(_tmpLdapInfo);
          } else {
            // Yields an empty completion of the Maybe, just as a null email or an unknown address
            // does.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Counts the stored accounts once per subscription and emits the number as a Single.
   */
  @Override
  public Single<Integer> getAccountsCount() {
    // COUNT(*) returns exactly one row even for an empty table. Example: no accounts gives 0, and
    // 0 is emitted normally.
    final String _sql = "SELECT COUNT(*) FROM account";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable is deferred to subscription. Its statement, which has no bind arguments, is
    // released only in finalize.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // Column 0 is the only column of the COUNT query. A NULL there is turned into a null
            // result rather than 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // A null result becomes an EmptyResultSetException that carries the SQL text, and the
          // Single delivers it as an error. RxJava Singles cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays with the Callable until it
          // is finalized.
          _cursor.close();
        }
      }
    });
  }
}
