/*
 * Room data access for the Chat table. Two list queries and an existence check read rows into Chat
 * objects, and the writes run through prepared adapters, each inside its own transaction. Entities
 * map to columns in one fixed order shared by bindColumns and queryList, so a column added to one
 * must also be added to the other and to the SQL strings. The direct reads and writes first assert
 * they are not inside a suspending transaction, and each query returns its pooled RoomSQLiteQuery
 * when done.
 */
package com.tools.app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Chat table. id holds chatId, fromLang holds text, toLang holds romanization,
 * targetTTS holds note and createTime holds timestamp; source, target and direction keep their names.
 */
public final class ChatDaoImpl implements ChatDao {
  private final RoomDatabase database;

  /**
   * INSERT OR ABORT means a chat whose id already exists throws a constraint error, and the
   * surrounding transaction is rolled back.
   */
  private final EntityInsertionAdapter<Chat> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Chat> deletionAdapter;

  /**
   * The id is bound twice, as the new value and in the WHERE clause, so an update never moves a
   * row to another id.
   */
  private final EntityDeletionOrUpdateAdapter<Chat> updateAdapter;

  /**
   * One compiled statement is shared by all clear calls, which acquire and release it around each
   * use.
   */
  private final SharedSQLiteStatement clearStatement;

  public ChatDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `Chat` (`id`,`fromLang`,`toLang`,`source`,`target`,`targetTTS`,`direction`,`createTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Chat entity) {
        bindColumns(statement, entity);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Chat` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Chat entity) {
        statement.bindLong(1, entity.getChatId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `Chat` SET `id` = ?,`fromLang` = ?,`toLang` = ?,`source` = ?,`target` = ?,`targetTTS` = ?,`direction` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Chat entity) {
        bindColumns(statement, entity);
        statement.bindLong(9, entity.getChatId());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Chat";
      }
    };
  }

  // Placeholders 1 to 8 in the column order of the INSERT and UPDATE above.
  private static void bindColumns(final SupportSQLiteStatement statement, final Chat entity) {
    statement.bindLong(1, entity.getChatId());
    // bindString does not take null, so each of these text getters must return a string.
    statement.bindString(2, entity.getText());
    statement.bindString(3, entity.getRomanization());
    statement.bindString(4, entity.getSource());
    statement.bindString(5, entity.getTarget());
    statement.bindString(6, entity.getNote());
    statement.bindLong(7, entity.getDirection());
    statement.bindLong(8, entity.getTimestamp());
  }

  /**
   * Shared reader for the list queries: it looks up each column by name once, then fills a Chat
   * per row, and a missing column throws before any row is read. The cursor is closed and the
   * pooled query returned in finally, so the statement must not be used after this returns.
   */
  private List<Chat> queryList(final RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
      final int _cursorIndexOfRomanization = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Chat _item = new Chat();
        _item.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _item.setRomanization(_cursor.getString(_cursorIndexOfRomanization));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setTarget(_cursor.getString(_cursorIndexOfTarget));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setDirection(_cursor.getInt(_cursorIndexOfDirection));
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Chat> getAll() {
    // Oldest id first.
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM Chat ORDER BY id ASC", 0));
  }

  @Override
  public List<Chat> findRecent(final int limit) {
    // SQLite treats a negative LIMIT as no limit, so limit -1 returns every row that has a
    // createTime, newest first, and limit 0 returns none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Chat WHERE createTime IS NOT NULL ORDER BY createTime DESC LIMIT ?", 1);
    _statement.bindLong(1, limit);
    return queryList(_statement);
  }

  @Override
  public boolean exists(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM Chat WHERE id = ? LIMIT 1)", 1);
    _statement.bindLong(1, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // EXISTS yields exactly one row holding 0 or 1; the moveToFirst guard makes an empty cursor
      // read as false.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final Chat chat) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(chat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final Chat... chat) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All the chats share one transaction: if any id clashes, the exception skips
      // setTransactionSuccessful and none of them are kept.
      insertionAdapter.insert(chat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(final Chat chat) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no row has this chat's id.
      final int _total = updateAdapter.handle(chat);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final Chat chat) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deleting a chat whose id is absent changes nothing and raises no error.
      deletionAdapter.handle(chat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so it goes back
    // to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public void upsert(final Chat chat) {
    database.beginTransaction();
    try {
      // Runs the interface's default upsert inside one transaction, so the DAO calls it makes
      // commit or roll back together.
      ChatDao.DefaultImpls.upsert(this, chat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is a number or a string.
    return Collections.emptyList();
  }
}
