/*
 * Room data access for the PhraseGroup table. readAll converts rows for a live Flow and for the
 * single-row lookups, queryInt serves the existence and count queries, and insert, update and
 * delete run through prepared adapters that share bindColumns. The count column carries the
 * current-folder mark as 1 or 0, which getCurrent filters on. Each write runs in its own
 * transaction, and upsert wraps the interface's default logic in one transaction so its steps
 * commit together.
 */
package com.tools.app.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the PhraseGroup table. category holds name, cid holds category and count holds
 * isCurrent; the position the interface names is the row id.
 */
public final class PhraseGroupDaoImpl implements PhraseGroupDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PhraseGroup> insertionAdapter;

  /**
   * Deletes by id only; the other fields of the group passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter<PhraseGroup> deletionAdapter;

  /**
   * Binds the id twice, as the new value and in WHERE, so a row keeps its id. update returns
   * nothing, so updating a missing id passes silently.
   */
  private final EntityDeletionOrUpdateAdapter<PhraseGroup> updateAdapter;

  public PhraseGroupDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<PhraseGroup>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next one.
        return "INSERT OR ABORT INTO `PhraseGroup` (`id`,`category`,`cid`,`count`,`icon`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PhraseGroup entity) {
        bindColumns(statement, entity);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PhraseGroup>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PhraseGroup` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PhraseGroup entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PhraseGroup>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `PhraseGroup` SET `id` = ?,`category` = ?,`cid` = ?,`count` = ?,`icon` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PhraseGroup entity) {
        bindColumns(statement, entity);
        statement.bindLong(7, entity.getId());
      }
    };
  }

  private static void bindColumns(final SupportSQLiteStatement statement, final PhraseGroup entity) {
    // Slot 1 carries the id, which the INSERT passes through nullif and the UPDATE writes back
    // unchanged.
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getName());
    statement.bindString(3, entity.getCategory());
    // SQLite has no boolean type, so the mark is stored as 1 or 0, and readAll turns any nonzero
    // value back into true.
    statement.bindLong(4, entity.isCurrent() ? 1 : 0);
    if (entity.getIcon() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getIcon());
    }
    statement.bindLong(6, entity.getType());
  }

  // Reads every row of the cursor; the caller closes it.
  private static List<PhraseGroup> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final List<PhraseGroup> _result = new ArrayList<PhraseGroup>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final PhraseGroup _item = new PhraseGroup();
      _item.setId(_cursor.getInt(_cursorIndexOfId));
      _item.setName(_cursor.getString(_cursorIndexOfName));
      _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
      _item.setCurrent(_cursor.getInt(_cursorIndexOfIsCurrent) != 0);
      // icon is the only nullable column, so only it gets the isNull check.
      _item.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
      _item.setType(_cursor.getInt(_cursorIndexOfType));
      _result.add(_item);
    }
    return _result;
  }

  /**
   * Returns the first row, or null when the query matches none, then closes the cursor and returns
   * the pooled query.
   */
  private PhraseGroup queryFirst(final RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<PhraseGroup> _rows = readAll(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private int queryInt(final RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // An empty cursor reads as 0, so a lookup that finds nothing counts as absent.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<PhraseGroup>> observeAll() {
    // Lowest id first, so groups whose ids SQLite assigned come in the order they were created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PhraseGroup ORDER BY id ASC", 0);
    // Room re-runs the query and emits a new list whenever the PhraseGroup table changes; the
    // query is released in finalize, not after each run.
    return CoroutinesRoom.createFlow(database, false, new String[] {"PhraseGroup"}, new Callable<List<PhraseGroup>>() {
      @Override
      public List<PhraseGroup> call() throws Exception {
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
  public PhraseGroup getCurrent() {
    // If several rows carry the mark, the lowest id wins; if none is marked, the result is null.
    return queryFirst(RoomSQLiteQuery.acquire("SELECT * FROM PhraseGroup WHERE count == 1 ORDER BY id ASC LIMIT 1", 0));
  }

  @Override
  public PhraseGroup get(final int index) {
    // The index is matched against the row id, e.g. get(3) returns the group whose id is 3, not
    // the fourth row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PhraseGroup WHERE id == ? LIMIT 1", 1);
    _statement.bindLong(1, index);
    return queryFirst(_statement);
  }

  @Override
  public boolean existsByName(final String name) {
    // Compares against the category column, which holds the group's name, and matches only exact,
    // case-sensitive text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM PhraseGroup WHERE category = ? LIMIT 1)", 1);
    _statement.bindString(1, name);
    return queryInt(_statement) != 0;
  }

  @Override
  public void insert(final PhraseGroup phraseGroup) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With id 0, SQLite assigns the id; a nonzero id already in the table aborts the insert and
      // rolls it back.
      insertionAdapter.insert(phraseGroup);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final PhraseGroup phraseGroup) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(phraseGroup);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final PhraseGroup phraseGroup) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handle(phraseGroup);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int count() {
    // Counts every row, phrasebooks and folders alike.
    return queryInt(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM PhraseGroup", 0));
  }

  @Override
  public void upsert(final PhraseGroup phraseGroup) {
    database.beginTransaction();
    try {
      // Runs the interface's default upsert inside one transaction, so the reads and writes it
      // makes through this DAO commit together.
      PhraseGroupDao.DefaultImpls.upsert(this, phraseGroup);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed; each column maps to a number or a string.
    return Collections.emptyList();
  }
}
