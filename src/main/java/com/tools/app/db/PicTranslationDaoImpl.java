/*
 * Implements the DAO with statements bound by hand. The constructor builds an insert adapter, an
 * update adapter and a shared delete-all statement once, and they are reused. Inserts and updates
 * bind the same seven columns through bindColumns, so that column order lives in one place, and
 * every SELECT * result is mapped back to entities by readAll. Each write runs in its own
 * transaction, which commits only when the statement returns without throwing. observeAll re-runs
 * its query whenever Room reports a change to the PicTranslation table.
 */
package com.tools.app.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the PicTranslation table. path holds imagePaths, content holds resultJson,
 * createTime holds createdAt and editTime holds updatedAt. title, imgPath, savedPdfPath and
 * savedWordPath have no property and are written empty.
 */
public final class PicTranslationDaoImpl implements PicTranslationDao {
  /**
   * Every statement is compiled against this database, and every transaction is opened on it.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PicTranslation> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PicTranslation> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public PicTranslationDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // The column order here must match bindColumns for indexes 1 to 7 and the loop below for 8 to
    // 11. OR ABORT makes a duplicate id throw a constraint error and roll the transaction back.
    this.insertionAdapter = new EntityInsertionAdapter<PicTranslation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `PicTranslation` (`path`,`content`,`type`,`createTime`,`editTime`,`size`,`id`,`title`,`imgPath`,`savedPdfPath`,`savedWordPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PicTranslation entity) {
        bindColumns(statement, entity);
        // The bound empty strings fill the four trailing columns of the INSERT, so changing the
        // query's column list means changing this range.
        for (int _i = 8; _i <= 11; _i++) {
          statement.bindString(_i, "");
        }
      }
    };
    // The id is bound twice, as the SET value at 7 by bindColumns and as the WHERE key at 8. A row
    // therefore keeps its id, and the four columns with no property keep their stored values.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PicTranslation>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `PicTranslation` SET `path` = ?,`content` = ?,`type` = ?,`createTime` = ?,`editTime` = ?,`size` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PicTranslation entity) {
        bindColumns(statement, entity);
        bindId(statement, 8, entity);
      }
    };
    // acquire hands out the compiled statement and release returns it, so concurrent callers never
    // share one bound statement.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PicTranslation";
      }
    };
  }

  // A null id binds NULL: SQLite assigns one on insert, and an update matches no row.
  private static void bindId(final SupportSQLiteStatement statement, final int index, final PicTranslation entity) {
    if (entity.getId() == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, entity.getId());
    }
  }

  /**
   * Binds positions 1 to 7 in the order both queries list them. The Kotlin properties are
   * non-null, so only the id can bind NULL.
   */
  private static void bindColumns(final SupportSQLiteStatement statement, final PicTranslation entity) {
    statement.bindString(1, entity.getImagePaths());
    statement.bindString(2, entity.getResultJson());
    statement.bindString(3, entity.getType());
    statement.bindLong(4, entity.getCreatedAt());
    statement.bindLong(5, entity.getUpdatedAt());
    statement.bindLong(6, entity.getSize());
    bindId(statement, 7, entity);
  }

  private static List<PicTranslation> readAll(final Cursor _cursor) {
    // Column indexes are looked up once per cursor, and a missing column throws before any row is
    // read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
    final int _cursorIndexOfResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editTime");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
    // getCount sizes the list up front; an empty cursor yields an empty list, never null.
    final List<PicTranslation> _result = new ArrayList<PicTranslation>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final PicTranslation _item = new PicTranslation();
      _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
      _item.setImagePaths(_cursor.getString(_cursorIndexOfImagePaths));
      _item.setResultJson(_cursor.getString(_cursorIndexOfResultJson));
      _item.setType(_cursor.getString(_cursorIndexOfType));
      _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
      _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
      _item.setSize(_cursor.getLong(_cursorIndexOfSize));
      _result.add(_item);
    }
    return _result;
  }

  @Override
  public Flow<List<PicTranslation>> observeAll() {
    // Rows come highest id first. The statement is kept for every re-run of the flow and is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PicTranslation ORDER BY id DESC", 0);
    // The table name array tells Room which invalidations re-run the query; false means the read
    // is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"PicTranslation"}, new Callable<List<PicTranslation>>() {
      @Override
      public List<PicTranslation> call() throws Exception {
        // Each emission opens and closes its own cursor, so no cursor outlives one call.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to RoomSQLiteQuery when the Callable is garbage collected,
      // because the flow may run the query many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PicTranslation findById(final long id) {
    // LIMIT 1 together with readAll yields at most one row; no match returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PicTranslation WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, id);
    // Throws if called from inside a suspending Room transaction, where this blocking call must
    // not run.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<PicTranslation> _rows = readAll(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean exists(final long id) {
    // EXISTS always returns one row holding 0 or 1. For example, if id 5 is present the row holds
    // 1 and the method returns true; moveToFirst still guards against an empty cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM PicTranslation WHERE id = ? LIMIT 1)", 1);
    _statement.bindLong(1, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(final PicTranslation doc) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when the id matches, and 0 for an unknown or
      // null id.
      final int _total = updateAdapter.handle(doc);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final PicTranslation doc) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      insertionAdapter.insert(doc);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally after it ends,
    // so it goes back to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<Long> ids) {
    database.assertNotSuspendingTransaction();
    // Builds one placeholder per id, so three ids give IN (?,?,?). The statement is compiled on
    // each call because its length varies with the list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PicTranslation WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    // ids must hold no null elements, because each is unboxed to a long, and they are bound in
    // list order.
    for (Long _item : ids) {
      _stmt.bindLong(_argIndex++, _item);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void upsert(final PicTranslation doc) {
    // Wraps the interface's default upsert in one transaction, so whatever DAO calls it makes
    // commit or roll back together.
    database.beginTransaction();
    try {
      PicTranslationDao.DefaultImpls.upsert(this, doc);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertWithTimestamps(final PicTranslation doc) {
    // Uses the same pattern: the default insertWithTimestamps runs against this DAO inside a
    // single transaction.
    database.beginTransaction();
    try {
      PicTranslationDao.DefaultImpls.insertWithTimestamps(this, doc);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * No type converters are needed, because every column maps to a String, a Long or a nullable
   * Long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
