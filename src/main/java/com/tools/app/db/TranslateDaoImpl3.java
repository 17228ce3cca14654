/*
 * Stores and reads Translate records in the SQLite table `Translate` through Room, as the
 * TranslateDao implementation. Writes go through entity adapters built in the constructor, each
 * binding a Translate's fields to numbered placeholders, and every write method runs its statement
 * inside its own transaction. Reads run SQL and copy each cursor row into a new Translate, using
 * the same column-to-property pairing that the writers use. One IdSetConverter turns the group-id
 * collection into the favoriteGroups text and back on both paths. The three Flow queries re-run
 * their SQL whenever Room reports the table changed, while the other reads are one-shot blocking
 * calls.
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

public final class TranslateDaoImpl3 implements TranslateDao {
  /**
   * Room database that every method below checks, opens transactions on, compiles statements
   * against or queries.
   */
  private final RoomDatabase database;

  /**
   * One converter instance shared by the insert and update binders and by every read, so group ids
   * are written and parsed by the same rules.
   */
  private final IdSetConverter converter = new IdSetConverter();

  /**
   * Writes a whole row with INSERT OR REPLACE, so inserting a Translate whose id already has a row
   * replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Translate> insertionAdapter;

  /**
   * Deletes by primary key only; none of the other fields of the passed Translate are read.
   */
  private final EntityDeletionOrUpdateAdapter<Translate> deletionAdapter;

  /**
   * Rewrites every column of the row whose id matches the entity's own id.
   */
  private final EntityDeletionOrUpdateAdapter<Translate> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds the adapters once; each keeps its SQL and binder and is reused by the public methods,
   * so all of them rely on this constructor having run.
   */
  public TranslateDaoImpl3(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Translate>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Translate entity) {
        // Placeholder 1 is the id column. The rest of the pairing is positional: sourceText goes
        // to fromLang, targetText to toLang, sourceLang to source, targetLang to target, phonetic
        // to targetTTS, updatedAt to createTime and the group ids to favoriteGroups. Every read
        // method maps them back the same way, so changing the pairing on one side alone would swap
        // fields on a round trip.
        statement.bindLong(1, entity.getRecordId());
        // Null strings are bound as NULL explicitly, because bindString rejects null.
        if (entity.getSourceText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSourceText());
        }
        if (entity.getTargetText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTargetText());
        }
        if (entity.getSourceLang() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSourceLang());
        }
        if (entity.getTargetLang() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTargetLang());
        }
        if (entity.getPhonetic() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhonetic());
        }
        statement.bindLong(7, entity.getUpdatedAt());
        // The collection is flattened to one text value; a null result from joinIds is stored as
        // NULL, which the loadByGroup pattern can never match.
        final String _tmp = converter.joinIds(entity.getGroupIds());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
      }

      @Override
      protected String createQuery() {
        // The column order here must match the placeholder indexes used in bind above.
        return "INSERT OR REPLACE INTO `Translate` (`id`,`fromLang`,`toLang`,`source`,`target`,`targetTTS`,`createTime`,`favoriteGroups`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Translate>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Translate` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Translate entity) {
        // Only the id is bound: a Translate with recordId 7 removes row 7, whatever text it
        // carries.
        statement.bindLong(1, entity.getRecordId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Translate>(__db) {
      @Override
      protected String createQuery() {
        // The SET list rewrites every column including id, and the WHERE clause finds the row by
        // id. OR ABORT makes a constraint failure throw, which also undoes the whole update batch
        // through the transaction in update.
        return "UPDATE OR ABORT `Translate` SET `id` = ?,`fromLang` = ?,`toLang` = ?,`source` = ?,`target` = ?,`targetTTS` = ?,`createTime` = ?,`favoriteGroups` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Translate entity) {
        // Binds the same fields at the same indexes as the insert binder, then adds the WHERE id
        // at 9.
        statement.bindLong(1, entity.getRecordId());
        if (entity.getSourceText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSourceText());
        }
        if (entity.getTargetText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTargetText());
        }
        if (entity.getSourceLang() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSourceLang());
        }
        if (entity.getTargetLang() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTargetLang());
        }
        if (entity.getPhonetic() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhonetic());
        }
        statement.bindLong(7, entity.getUpdatedAt());
        final String _tmp = converter.joinIds(entity.getGroupIds());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // Placeholder 9 gets the same recordId as placeholder 1, so the id never changes; a
        // Translate whose id has no row updates nothing and raises no error.
        statement.bindLong(9, entity.getRecordId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Translate";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Translate translate) {
    // Room rejects this blocking call when it is made from within a suspending transaction.
    database.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if insert returns normally; endTransaction in
    // finally then commits, or rolls back after an exception.
    database.beginTransaction();
    try {
      // No row id is returned to the caller; for a duplicate id the REPLACE conflict rule decides
      // the outcome.
      insertionAdapter.insert(translate);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final Translate translate) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle reports how many rows it removed, but the count is dropped, so deleting a Translate
      // with no row is silent.
      deletionAdapter.handle(translate);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByIds(final List<Long> ids) {
    database.assertNotSuspendingTransaction();
    // Builds one placeholder per id: three ids give "delete from Translate where id in (?,?,?)".
    // The SQL depends on the list size, so it is rebuilt and compiled on every call instead of
    // being cached like the adapters.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from Translate where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // Binds in list order starting at index 1. A null element is bound as NULL, and since NULL
    // equals no id under IN, it removes nothing.
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution is inside the transaction; compiling and binding happen before it begins.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final Translate... translates) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs one UPDATE per element of the varargs array in this single transaction, so an
      // exception on any element rolls back the earlier ones too; an empty array changes nothing.
      updateAdapter.handleMultiple(translates);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Translate getById(final long id) {
    final String _sql = "select * from Translate where id = ?";
    // Takes a pooled query object sized for one argument; release in finally hands it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The check runs before the query, so misuse throws before any cursor is opened.
    database.assertNotSuspendingTransaction();
    // The cursor is closed in finally, even when a column lookup below throws.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Looks up each column by name in the select * result; getColumnIndexOrThrow throws if the
      // table lacks one, for example a schema without favoriteGroups.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
      final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
      final int _cursorIndexOfSourceLang = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTargetLang = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfPhonetic = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
      final Translate _result;
      // id is the primary key, so at most one row matches; no row gives null rather than an empty
      // Translate.
      if (_cursor.moveToFirst()) {
        _result = new Translate();
        final long _tmpRecordId;
        // id and createTime are read with getLong and no NULL check, unlike the text columns.
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _result.setRecordId(_tmpRecordId);
        final String _tmpSourceText;
        if (_cursor.isNull(_cursorIndexOfSourceText)) {
          _tmpSourceText = null;
        } else {
          _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
        }
        _result.setSourceText(_tmpSourceText);
        final String _tmpTargetText;
        if (_cursor.isNull(_cursorIndexOfTargetText)) {
          _tmpTargetText = null;
        } else {
          _tmpTargetText = _cursor.getString(_cursorIndexOfTargetText);
        }
        _result.setTargetText(_tmpTargetText);
        final String _tmpSourceLang;
        if (_cursor.isNull(_cursorIndexOfSourceLang)) {
          _tmpSourceLang = null;
        } else {
          _tmpSourceLang = _cursor.getString(_cursorIndexOfSourceLang);
        }
        _result.setSourceLang(_tmpSourceLang);
        final String _tmpTargetLang;
        if (_cursor.isNull(_cursorIndexOfTargetLang)) {
          _tmpTargetLang = null;
        } else {
          _tmpTargetLang = _cursor.getString(_cursorIndexOfTargetLang);
        }
        _result.setTargetLang(_tmpTargetLang);
        final String _tmpPhonetic;
        if (_cursor.isNull(_cursorIndexOfPhonetic)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
        }
        _result.setPhonetic(_tmpPhonetic);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpGroupIds;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmpGroupIds = null;
        } else {
          _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
        }
        // parseIds receives null when favoriteGroups is NULL, so its handling of null decides the
        // group ids of such records.
        _result.setGroupIds(converter.parseIds(_tmpGroupIds));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Translate> loadPage(final int offset) {
    // Pages hold at most 50 rows, newest createTime first, and offset counts rows, not pages: the
    // third page is offset 100, which gives rows 101 to 150.
    final String _sql = "select * from Translate order by createTime desc limit 50 offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int offset is widened to long; SQLite treats a negative offset as zero.
    _statement.bindLong(_argIndex, offset);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
      final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
      final int _cursorIndexOfSourceLang = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTargetLang = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfPhonetic = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
      // Pre-sized to the cursor's row count; an empty result gives an empty list, never null.
      final List<Translate> _result = new ArrayList<Translate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Translate _item;
        _item = new Translate();
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final String _tmpSourceText;
        if (_cursor.isNull(_cursorIndexOfSourceText)) {
          _tmpSourceText = null;
        } else {
          _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
        }
        _item.setSourceText(_tmpSourceText);
        final String _tmpTargetText;
        if (_cursor.isNull(_cursorIndexOfTargetText)) {
          _tmpTargetText = null;
        } else {
          _tmpTargetText = _cursor.getString(_cursorIndexOfTargetText);
        }
        _item.setTargetText(_tmpTargetText);
        final String _tmpSourceLang;
        if (_cursor.isNull(_cursorIndexOfSourceLang)) {
          _tmpSourceLang = null;
        } else {
          _tmpSourceLang = _cursor.getString(_cursorIndexOfSourceLang);
        }
        _item.setSourceLang(_tmpSourceLang);
        final String _tmpTargetLang;
        if (_cursor.isNull(_cursorIndexOfTargetLang)) {
          _tmpTargetLang = null;
        } else {
          _tmpTargetLang = _cursor.getString(_cursorIndexOfTargetLang);
        }
        _item.setTargetLang(_tmpTargetLang);
        final String _tmpPhonetic;
        if (_cursor.isNull(_cursorIndexOfPhonetic)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
        }
        _item.setPhonetic(_tmpPhonetic);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpGroupIds;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmpGroupIds = null;
        } else {
          _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
        }
        _item.setGroupIds(converter.parseIds(_tmpGroupIds));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "select count(*) from Translate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row even on an empty table, giving 0; the else branch covers only a
      // cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<Translate>> getRecent(final int limit) {
    // SQLite reads a negative LIMIT as no limit, so passing -1 returns every row, newest first.
    final String _sql = "select * from Translate order by createTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound once, outside the callable, so every re-run of the flow uses the same
    // limit.
    _statement.bindLong(_argIndex, limit);
    // createFlow watches the Translate table: the callable runs when the flow is collected and
    // again each time Room invalidates that table, so any write made by the methods above makes
    // collectors receive a fresh list. The false argument means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"Translate"}, new Callable<List<Translate>>() {
      @Override
      public List<Translate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
          final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
          final int _cursorIndexOfSourceLang = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTargetLang = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfPhonetic = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
          final List<Translate> _result = new ArrayList<Translate>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Translate _item;
            _item = new Translate();
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.setRecordId(_tmpRecordId);
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfSourceText)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
            }
            _item.setSourceText(_tmpSourceText);
            final String _tmpTargetText;
            if (_cursor.isNull(_cursorIndexOfTargetText)) {
              _tmpTargetText = null;
            } else {
              _tmpTargetText = _cursor.getString(_cursorIndexOfTargetText);
            }
            _item.setTargetText(_tmpTargetText);
            final String _tmpSourceLang;
            if (_cursor.isNull(_cursorIndexOfSourceLang)) {
              _tmpSourceLang = null;
            } else {
              _tmpSourceLang = _cursor.getString(_cursorIndexOfSourceLang);
            }
            _item.setSourceLang(_tmpSourceLang);
            final String _tmpTargetLang;
            if (_cursor.isNull(_cursorIndexOfTargetLang)) {
              _tmpTargetLang = null;
            } else {
              _tmpTargetLang = _cursor.getString(_cursorIndexOfTargetLang);
            }
            _item.setTargetLang(_tmpTargetLang);
            final String _tmpPhonetic;
            if (_cursor.isNull(_cursorIndexOfPhonetic)) {
              _tmpPhonetic = null;
            } else {
              _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
            }
            _item.setPhonetic(_tmpPhonetic);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpGroupIds;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmpGroupIds = null;
            } else {
              _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
            }
            _item.setGroupIds(converter.parseIds(_tmpGroupIds));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the callable itself is finalized, because
        // each re-run of the flow needs it still bound; releasing it inside call would return it
        // to the pool while the flow can still run.
        _statement.release();
      }
    });
  }

  /**
   * Same as getRecent but oldest first, since createTime sorts ascending. A negative limit
   * likewise returns every row.
   */
  @Override
  public Flow<List<Translate>> homeList(final int limit) {
    final String _sql = "select * from Translate order by createTime limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With ascending order, a limit of 10 carries the ten earliest createTime values, not the
    // latest ones.
    _statement.bindLong(_argIndex, limit);
    // Watches the same table as getRecent, so every write re-emits this list too.
    return CoroutinesRoom.createFlow(database, false, new String[] {"Translate"}, new Callable<List<Translate>>() {
      @Override
      public List<Translate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
          final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
          final int _cursorIndexOfSourceLang = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTargetLang = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfPhonetic = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
          final List<Translate> _result = new ArrayList<Translate>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Translate _item;
            _item = new Translate();
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.setRecordId(_tmpRecordId);
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfSourceText)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
            }
            _item.setSourceText(_tmpSourceText);
            final String _tmpTargetText;
            if (_cursor.isNull(_cursorIndexOfTargetText)) {
              _tmpTargetText = null;
            } else {
              _tmpTargetText = _cursor.getString(_cursorIndexOfTargetText);
            }
            _item.setTargetText(_tmpTargetText);
            final String _tmpSourceLang;
            if (_cursor.isNull(_cursorIndexOfSourceLang)) {
              _tmpSourceLang = null;
            } else {
              _tmpSourceLang = _cursor.getString(_cursorIndexOfSourceLang);
            }
            _item.setSourceLang(_tmpSourceLang);
            final String _tmpTargetLang;
            if (_cursor.isNull(_cursorIndexOfTargetLang)) {
              _tmpTargetLang = null;
            } else {
              _tmpTargetLang = _cursor.getString(_cursorIndexOfTargetLang);
            }
            _item.setTargetLang(_tmpTargetLang);
            final String _tmpPhonetic;
            if (_cursor.isNull(_cursorIndexOfPhonetic)) {
              _tmpPhonetic = null;
            } else {
              _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
            }
            _item.setPhonetic(_tmpPhonetic);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpGroupIds;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmpGroupIds = null;
            } else {
              _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
            }
            _item.setGroupIds(converter.parseIds(_tmpGroupIds));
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
  public Flow<List<Translate>> loadByGroup(final int groupId) {
    // favoriteGroups is a comma-separated list; wrapping both sides in commas matches whole ids only
    final String _sql = "select * from Translate where ',' || favoriteGroups || ',' like '%,' || ? || ',%' order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a number and || turns it into text: groupId 12 gives the pattern
    // '%,12,%', which matches a stored '3,12' (wrapped as ',3,12,') but not '112' (wrapped as
    // ',112,'). A NULL favoriteGroups makes the whole concatenation NULL, so such rows are never
    // returned.
    _statement.bindLong(_argIndex, groupId);
    // Re-emits on every change to Translate, including changes to rows outside this group.
    return CoroutinesRoom.createFlow(database, false, new String[] {"Translate"}, new Callable<List<Translate>>() {
      @Override
      public List<Translate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
          final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
          final int _cursorIndexOfSourceLang = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTargetLang = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfPhonetic = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
          final List<Translate> _result = new ArrayList<Translate>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Translate _item;
            _item = new Translate();
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.setRecordId(_tmpRecordId);
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfSourceText)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
            }
            _item.setSourceText(_tmpSourceText);
            final String _tmpTargetText;
            if (_cursor.isNull(_cursorIndexOfTargetText)) {
              _tmpTargetText = null;
            } else {
              _tmpTargetText = _cursor.getString(_cursorIndexOfTargetText);
            }
            _item.setTargetText(_tmpTargetText);
            final String _tmpSourceLang;
            if (_cursor.isNull(_cursorIndexOfSourceLang)) {
              _tmpSourceLang = null;
            } else {
              _tmpSourceLang = _cursor.getString(_cursorIndexOfSourceLang);
            }
            _item.setSourceLang(_tmpSourceLang);
            final String _tmpTargetLang;
            if (_cursor.isNull(_cursorIndexOfTargetLang)) {
              _tmpTargetLang = null;
            } else {
              _tmpTargetLang = _cursor.getString(_cursorIndexOfTargetLang);
            }
            _item.setTargetLang(_tmpTargetLang);
            final String _tmpPhonetic;
            if (_cursor.isNull(_cursorIndexOfPhonetic)) {
              _tmpPhonetic = null;
            } else {
              _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
            }
            _item.setPhonetic(_tmpPhonetic);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpGroupIds;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmpGroupIds = null;
            } else {
              _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
            }
            _item.setGroupIds(converter.parseIds(_tmpGroupIds));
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
   * Lists no converter classes; the id conversion in this class goes through the converter field
   * instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Delegates to the interface's default implementation.
  @Override
  public long upsert(final Translate translate) {
    // Passes this instance as the receiver, so whatever the default body calls on the DAO reaches
    // the methods of this class.
    return TranslateDao.DefaultImpls.upsert(this, translate);
  }
}
