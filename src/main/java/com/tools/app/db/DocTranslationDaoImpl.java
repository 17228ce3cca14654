/*
 * Room data access for the DocTranslation table. One reader turns cursor rows into DocTranslation
 * objects, both for a live Flow of all rows and for a lookup by id. The writes cover single
 * inserts, clearing the table and deleting by a list of ids. Three methods wrap the interface's
 * default implementations in a transaction so that their several steps commit together. The direct
 * queries and writes assert they are not inside a suspending transaction before touching the
 * database.
 */
package com.tools.app.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.CoroutinesRoom;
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
 * Room DAO for the DocTranslation table. title holds fileName, srcPath sourcePath, dstUrl
 * downloadUrl, dstPath resultPath, taskId fileId, srcLang sourceText, dstLang targetText,
 * createTime createdAt and editTime updatedAt.
 */
public final class DocTranslationDaoImpl implements DocTranslationDao {
  private final RoomDatabase database;

  /**
   * INSERT OR ABORT means inserting a row whose id already exists throws and rolls the transaction
   * back.
   */
  private final EntityInsertionAdapter<DocTranslation> insertionAdapter;

  /**
   * Compiled once and shared; deleteAll acquires and releases it around each use.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public DocTranslationDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<DocTranslation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `DocTranslation` (`id`,`title`,`srcPath`,`dstUrl`,`format`,`dstPath`,`taskId`,`srcLang`,`dstLang`,`createTime`,`editTime`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DocTranslation entity) {
        // A null id binds NULL, so SQLite assigns one.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // The entity's text fields are non-null Kotlin strings, so bindString gets a value for
        // each.
        statement.bindString(2, entity.getFileName());
        statement.bindString(3, entity.getSourcePath());
        statement.bindString(4, entity.getDownloadUrl());
        statement.bindString(5, entity.getFormat());
        statement.bindString(6, entity.getResultPath());
        statement.bindString(7, entity.getFileId());
        statement.bindString(8, entity.getSourceText());
        statement.bindString(9, entity.getTargetText());
        statement.bindLong(10, entity.getCreatedAt());
        statement.bindLong(11, entity.getUpdatedAt());
        statement.bindLong(12, entity.getSize());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DocTranslation";
      }
    };
  }

  /**
   * Resolves each column index by name once, so it works for any SELECT * over this table; it
   * leaves the cursor open for the caller to close.
   */
  private static List<DocTranslation> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "srcPath");
    final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dstUrl");
    final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
    final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dstPath");
    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
    final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "srcLang");
    final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "dstLang");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editTime");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
    final List<DocTranslation> _result = new ArrayList<DocTranslation>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final DocTranslation _item = new DocTranslation();
      // The id is read as null only when the column holds NULL, matching the entity's nullable id.
      _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
      _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
      _item.setSourcePath(_cursor.getString(_cursorIndexOfSourcePath));
      _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
      _item.setFormat(_cursor.getString(_cursorIndexOfFormat));
      _item.setResultPath(_cursor.getString(_cursorIndexOfResultPath));
      _item.setFileId(_cursor.getString(_cursorIndexOfFileId));
      _item.setSourceText(_cursor.getString(_cursorIndexOfSourceText));
      _item.setTargetText(_cursor.getString(_cursorIndexOfTargetText));
      _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
      _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
      _item.setSize(_cursor.getLong(_cursorIndexOfSize));
      _result.add(_item);
    }
    return _result;
  }

  @Override
  public Flow<List<DocTranslation>> observeAll() {
    // Most recently edited first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DocTranslation ORDER BY editTime DESC", 0);
    // The flow re-runs the query and emits a new list each time Room reports a change to the
    // DocTranslation table; the false argument means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"DocTranslation"}, new Callable<List<DocTranslation>>() {
      @Override
      public List<DocTranslation> call() throws Exception {
        // Unlike the one-shot queries, the statement is not released here because the flow reruns
        // it; it is released in finalize once the callable is collected.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return readAll(_cursor);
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
  public DocTranslation findById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DocTranslation WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<DocTranslation> _rows = readAll(_cursor);
      // Returns null when no row has this id.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final DocTranslation doc) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(doc);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, even when the
    // delete throws.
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
    // Builds one placeholder per id. For example, ids [4, 9] give "DELETE FROM DocTranslation
    // WHERE id IN (?,?)" with 4 and 9 bound in order. An empty list gives "IN ()", which SQLite
    // accepts and which deletes nothing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DocTranslation WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // The statement is compiled and bound before the transaction opens; only its execution runs
    // inside the transaction.
    final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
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
  public void clearAll(final Context context) {
    database.beginTransaction();
    try {
      // The default clearAll runs inside one transaction, so if it throws, the table changes it
      // made through this DAO are rolled back together.
      DocTranslationDao.DefaultImpls.clearAll(this, context);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByIdsWithCleanup(final List<Long> ids) {
    database.beginTransaction();
    try {
      // Runs the interface's deleteByIdsWithCleanup inside the same kind of single transaction.
      DocTranslationDao.DefaultImpls.deleteByIdsWithCleanup(this, ids);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertWithTimestamps(final DocTranslation doc) {
    database.beginTransaction();
    try {
      // An exception from insertWithTimestamps skips setTransactionSuccessful, so nothing it wrote
      // is kept.
      DocTranslationDao.DefaultImpls.insertWithTimestamps(this, doc);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because each column maps to a long or a string.
    return Collections.emptyList();
  }
}
