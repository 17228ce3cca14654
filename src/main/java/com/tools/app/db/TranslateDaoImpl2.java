/*
 * Stores and loads rows of the Translate7 table through Room, converting each row to and from a
 * Translate7 object column by column. insert, update and deleteByIds each write inside their own
 * transaction on the calling thread, and getById and countByType are blocking reads. The list
 * queries return Flows instead: their SQL and arguments are fixed when the method is called, and
 * Room re-runs that bound query whenever the Translate7 table changes. insert, update and every
 * row read share one fourteen-column mapping and one IdSetConverter for favoriteGroups. A column
 * change therefore has to be made in the insert SQL, the update SQL, both bind methods and every
 * cursor mapping together.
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
 * Holds no mutable state of its own. The database, the adapters and the converter are final fields
 * set once in the constructor, and every query object is acquired per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslateDaoImpl2 implements PhraseGroupDao2 {
  // Shared by every method: writes open transactions on it, reads query it, and the Flows register
  // with its invalidation tracker for the Translate7 table.
  private final RoomDatabase database;

  // Used by insert. Its statement is INSERT OR REPLACE, so inserting an entity whose key conflicts
  // with an existing row replaces that row instead of failing.
  private final EntityInsertionAdapter<Translate7> insertionAdapter;

  // Turns the entity's group ids into the single string stored in favoriteGroups: joinIds on
  // insert and update, parseIds on every row read. loadByGroup and countByType match against that
  // stored text directly, so its format and their LIKE pattern must agree.
  private final IdSetConverter favoriteGroupsConverter = new IdSetConverter();

  private final EntityDeletionOrUpdateAdapter<Translate7> deletionAdapter;

  // Used by update. It picks the row by id and overwrites all fourteen columns from the entity.
  private final EntityDeletionOrUpdateAdapter<Translate7> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  // Builds the adapters once against the given database. Room's SharedSQLiteStatement base lets
  // each adapter reuse its compiled statement instead of compiling again on every call.
  public TranslateDaoImpl2(RoomDatabase __db) {
    this.database = __db;
    // createQuery supplies the SQL, and Room calls bind once for each entity written with it.
    this.insertionAdapter = new EntityInsertionAdapter<Translate7>(__db) {
      @Override
      protected String createQuery() {
        // The fourteen placeholders follow the column list in order, and bind fills them by index
        // 1 to 14. Adding, removing or reordering a column means changing both together, along
        // with the update SQL.
        return "INSERT OR REPLACE INTO `Translate7` (`id`,`type`,`man`,`fromLang`,`toLang`,`fromLangStr`,`toLangStr`,`parentId`,`source`,`phraseTarget`,`targetTTS`,`createTime`,`oldText`,`favoriteGroups`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Mapping used by insert and update and mirrored by every read: sourceId goes to id, status
      // to type, sortOrder to man, sourceText to fromLang, sourceLang to toLang, targetText to
      // fromLangStr, targetLang to toLangStr, groupId to parentId, phonetic to source,
      // romanization to phraseTarget, notes to targetTTS, updatedAt to createTime, imagePath to
      // oldText, and groupIds to favoriteGroups.
      @Override
      protected void bind(SupportSQLiteStatement statement, Translate7 entity) {
        // id, type, man and createTime get no null check, so these four are always bound as
        // integers. Each other column is bound as SQL NULL when its getter returns null.
        statement.bindLong(1, entity.getSourceId());
        statement.bindLong(2, entity.getStatus());
        statement.bindLong(3, entity.getSortOrder());
        if (entity.getSourceText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSourceText());
        }
        if (entity.getSourceLang() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSourceLang());
        }
        if (entity.getTargetText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTargetText());
        }
        if (entity.getTargetLang() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTargetLang());
        }
        // groupId is a nullable Long. A null is stored as NULL in parentId, and the reads turn
        // that NULL back into null, not 0.
        if (entity.getGroupId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getGroupId());
        }
        if (entity.getPhonetic() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPhonetic());
        }
        if (entity.getRomanization() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRomanization());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNotes());
        }
        statement.bindLong(12, entity.getUpdatedAt());
        if (entity.getImagePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getImagePath());
        }
        // Whatever joinIds produces is stored as text. When it returns null, favoriteGroups is
        // stored as NULL.
        final String _tmp = favoriteGroupsConverter.joinIds(entity.getGroupIds());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Translate7>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Translate7` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Translate7 entity) {
        statement.bindLong(1, entity.getSourceId());
      }
    };
    // Room runs this statement once per entity passed to update.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Translate7>(__db) {
      @Override
      protected String createQuery() {
        // There are fifteen placeholders: the first fourteen set every column in the insert order,
        // and the fifteenth is the WHERE id. UPDATE OR ABORT makes a constraint violation abort
        // the statement and throw. An id with no matching row changes nothing and inserts nothing.
        return "UPDATE OR ABORT `Translate7` SET `id` = ?,`type` = ?,`man` = ?,`fromLang` = ?,`toLang` = ?,`fromLangStr` = ?,`toLangStr` = ?,`parentId` = ?,`source` = ?,`phraseTarget` = ?,`targetTTS` = ?,`createTime` = ?,`oldText` = ?,`favoriteGroups` = ? WHERE `id` = ?";
      }

      // Indexes 1 to 14 mirror the insert bind exactly, so a column change has to be made in both
      // methods.
      @Override
      protected void bind(SupportSQLiteStatement statement, Translate7 entity) {
        // The same id is bound here and at index 15, so the SET writes back the key the WHERE
        // clause matched and the id stays unchanged.
        statement.bindLong(1, entity.getSourceId());
        statement.bindLong(2, entity.getStatus());
        statement.bindLong(3, entity.getSortOrder());
        if (entity.getSourceText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSourceText());
        }
        if (entity.getSourceLang() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSourceLang());
        }
        if (entity.getTargetText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTargetText());
        }
        if (entity.getTargetLang() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTargetLang());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getGroupId());
        }
        if (entity.getPhonetic() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPhonetic());
        }
        if (entity.getRomanization() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRomanization());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNotes());
        }
        statement.bindLong(12, entity.getUpdatedAt());
        if (entity.getImagePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getImagePath());
        }
        final String _tmp = favoriteGroupsConverter.joinIds(entity.getGroupIds());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        // Index 15 feeds the WHERE clause. It must stay the last bind, matching the final
        // placeholder in the SQL.
        statement.bindLong(15, entity.getSourceId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "delete from Translate7";
        return query;
      }
    };
  }

  // The write sits in try/finally, so endTransaction() runs even when the adapter throws.
  // setTransactionSuccessful() is reached only if the write returns normally.
  @Override
  public void insert(final Translate7 translate) {
    // Room's guard against calling this blocking method from inside a suspending withTransaction
    // block; it throws rather than letting the call go ahead.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs on the calling thread, so callers must be off the main thread unless the database was
      // built to allow main-thread queries.
      insertionAdapter.insert(translate);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Applies every entity in the varargs inside one transaction. If any UPDATE throws, finally ends
  // the transaction without setTransactionSuccessful, so none of the earlier updates in that call
  // are kept. A call with no entities commits an empty transaction.
  @Override
  public void update(final Translate7... list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple binds and runs the update once per entity. The count of changed rows it
      // returns is discarded here, so ids absent from the table pass without any signal.
      updateAdapter.handleMultiple(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Builds the IN list at run time with one placeholder per id. For ids [4, 9] the SQL becomes
  // delete from Translate7 where id in (?,?), with 4 bound at index 1 and 9 at index 2. An empty
  // list gives in (), which SQLite accepts and which deletes nothing. A null element is bound as
  // NULL and matches no row.
  @Override
  public void deleteByIds(final List<Long> list) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from Translate7 where id in (");
    StringUtil.appendPlaceholders(_stringBuilder, list.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before beginTransaction() is called. A failure while
    // binding therefore happens before the try block, and endTransaction() is not reached for it.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // Placeholders are numbered from 1 in list order. The index must also advance for null items,
    // or every later id would shift onto the wrong placeholder.
    int _argIndex = 1;
    for (Long _item : list) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. It is ignored, so ids with no row
      // are not reported.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Blocking lookup by id. It returns a fully mapped Translate7, or null when no row matches.
  // RoomSQLiteQuery.acquire takes a query object from Room's pool, and the finally block closes
  // the cursor and gives the query back with release() even if mapping throws.
  @Override
  public Translate7 getById(final long id) {
    final String _sql = "select * from Translate7 where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    // Runs the bound query on the calling thread. The cursor must be closed in the finally block
    // below whatever happens.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, because select * does
      // not promise a column order. getColumnIndexOrThrow throws IllegalArgumentException if the
      // table lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMan = CursorUtil.getColumnIndexOrThrow(_cursor, "man");
      final int _cursorIndexOfFromLang = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
      final int _cursorIndexOfToLang = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
      final int _cursorIndexOfFromLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLangStr");
      final int _cursorIndexOfToLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "toLangStr");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPhraseTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "phraseTarget");
      final int _cursorIndexOfTargetTTS = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOldText = CursorUtil.getColumnIndexOrThrow(_cursor, "oldText");
      final int _cursorIndexOfFavoriteGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
      final Translate7 _result;
      // Only the first row is read. When nothing matched, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = new Translate7();
        // Each setter takes the column that the insert bind wrote its property to, so a row that
        // was written and then read back has the same values, apart from what the converter
        // changes.
        _result.setSourceId(_cursor.getLong(_cursorIndexOfId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfType));
        _result.setSortOrder(_cursor.getInt(_cursorIndexOfMan));
        final String _tmpSourceText;
        // isNull is checked first so that a SQL NULL becomes Java null instead of whatever
        // getString would return for it.
        if (_cursor.isNull(_cursorIndexOfFromLang)) {
          _tmpSourceText = null;
        } else {
          _tmpSourceText = _cursor.getString(_cursorIndexOfFromLang);
        }
        _result.setSourceText(_tmpSourceText);
        final String _tmpSourceLang;
        if (_cursor.isNull(_cursorIndexOfToLang)) {
          _tmpSourceLang = null;
        } else {
          _tmpSourceLang = _cursor.getString(_cursorIndexOfToLang);
        }
        _result.setSourceLang(_tmpSourceLang);
        final String _tmpTargetText;
        if (_cursor.isNull(_cursorIndexOfFromLangStr)) {
          _tmpTargetText = null;
        } else {
          _tmpTargetText = _cursor.getString(_cursorIndexOfFromLangStr);
        }
        _result.setTargetText(_tmpTargetText);
        final String _tmpTargetLang;
        if (_cursor.isNull(_cursorIndexOfToLangStr)) {
          _tmpTargetLang = null;
        } else {
          _tmpTargetLang = _cursor.getString(_cursorIndexOfToLangStr);
        }
        _result.setTargetLang(_tmpTargetLang);
        // parentId is read into a boxed Long, so a NULL column gives null. This matches how bind
        // stores a null groupId.
        final Long _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfParentId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpPhonetic;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(_cursorIndexOfSource);
        }
        _result.setPhonetic(_tmpPhonetic);
        final String _tmpRomanization;
        if (_cursor.isNull(_cursorIndexOfPhraseTarget)) {
          _tmpRomanization = null;
        } else {
          _tmpRomanization = _cursor.getString(_cursorIndexOfPhraseTarget);
        }
        _result.setRomanization(_tmpRomanization);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfTargetTTS)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfTargetTTS);
        }
        _result.setNotes(_tmpNotes);
        // createTime is read into updatedAt. It is also the sort column for the list queries and
        // the cutoff column for queryLatest.
        _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfCreateTime));
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfOldText)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfOldText);
        }
        _result.setImagePath(_tmpImagePath);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFavoriteGroups)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFavoriteGroups);
        }
        // The raw favoriteGroups text, possibly null, goes to parseIds. What the entity receives
        // for a NULL column is decided by IdSetConverter.
        _result.setGroupIds(favoriteGroupsConverter.parseIds(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow of rows whose type is in statusList, whose source text contains "status":1 and
  // whose man is 1, with the largest createTime first. The SQL and its arguments are fixed by this
  // call, and the Flow re-runs the same bound query each time Room reports a write to Translate7.
  @Override
  public Flow<List<Translate7>> listByTypes(final List<Integer> statusList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Translate7 WHERE type IN (");
    final int _inputSize = statusList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The LIKE is a plain substring test on the text stored in source, which holds the entity's
    // phonetic. A value containing "status":1 passes, and one that only contains "status":0 does
    // not.
    _stringBuilder.append(") AND source LIKE '%\"status\":1%' AND man == 1 ORDER BY createTime DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders. For statusList [1, 2, 3] the SQL reads
    // type IN (?,?,?) and three values are bound. An empty list yields IN (), so the Flow emits
    // only empty lists.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are copied into the query here, on the caller's thread, before the Flow is collected.
    // Changing statusList afterwards does not change the query.
    for (Integer _item : statusList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // createFlow runs call() when the Flow is collected and again whenever the invalidation
    // tracker sees Translate7 change. The false argument means each run is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Translate7"}, new Callable<List<Translate7>>() {
      @Override
      public List<Translate7> call() throws Exception {
        // Each run queries with the same bound statement. Its cursor is closed in the finally
        // block after that run, even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMan = CursorUtil.getColumnIndexOrThrow(_cursor, "man");
          final int _cursorIndexOfFromLang = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
          final int _cursorIndexOfToLang = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
          final int _cursorIndexOfFromLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLangStr");
          final int _cursorIndexOfToLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "toLangStr");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfPhraseTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "phraseTarget");
          final int _cursorIndexOfTargetTTS = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOldText = CursorUtil.getColumnIndexOrThrow(_cursor, "oldText");
          final int _cursorIndexOfFavoriteGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
          // The list is presized from getCount, and rows are appended in cursor order, so the
          // SQL's ORDER BY is the order collectors see.
          final List<Translate7> _result = new ArrayList<Translate7>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and an empty
          // list is emitted.
          while (_cursor.moveToNext()) {
            final Translate7 _item_1;
            _item_1 = new Translate7();
            _item_1.setSourceId(_cursor.getLong(_cursorIndexOfId));
            _item_1.setStatus(_cursor.getInt(_cursorIndexOfType));
            _item_1.setSortOrder(_cursor.getInt(_cursorIndexOfMan));
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfFromLang)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfFromLang);
            }
            _item_1.setSourceText(_tmpSourceText);
            final String _tmpSourceLang;
            if (_cursor.isNull(_cursorIndexOfToLang)) {
              _tmpSourceLang = null;
            } else {
              _tmpSourceLang = _cursor.getString(_cursorIndexOfToLang);
            }
            _item_1.setSourceLang(_tmpSourceLang);
            final String _tmpTargetText;
            if (_cursor.isNull(_cursorIndexOfFromLangStr)) {
              _tmpTargetText = null;
            } else {
              _tmpTargetText = _cursor.getString(_cursorIndexOfFromLangStr);
            }
            _item_1.setTargetText(_tmpTargetText);
            final String _tmpTargetLang;
            if (_cursor.isNull(_cursorIndexOfToLangStr)) {
              _tmpTargetLang = null;
            } else {
              _tmpTargetLang = _cursor.getString(_cursorIndexOfToLangStr);
            }
            _item_1.setTargetLang(_tmpTargetLang);
            final Long _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getLong(_cursorIndexOfParentId);
            }
            _item_1.setGroupId(_tmpGroupId);
            final String _tmpPhonetic;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpPhonetic = null;
            } else {
              _tmpPhonetic = _cursor.getString(_cursorIndexOfSource);
            }
            _item_1.setPhonetic(_tmpPhonetic);
            final String _tmpRomanization;
            if (_cursor.isNull(_cursorIndexOfPhraseTarget)) {
              _tmpRomanization = null;
            } else {
              _tmpRomanization = _cursor.getString(_cursorIndexOfPhraseTarget);
            }
            _item_1.setRomanization(_tmpRomanization);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfTargetTTS)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfTargetTTS);
            }
            _item_1.setNotes(_tmpNotes);
            _item_1.setUpdatedAt(_cursor.getLong(_cursorIndexOfCreateTime));
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfOldText)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfOldText);
            }
            _item_1.setImagePath(_tmpImagePath);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFavoriteGroups)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFavoriteGroups);
            }
            _item_1.setGroupIds(favoriteGroupsConverter.parseIds(_tmp));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the garbage collector finalizes this Callable, not
      // after each run, because every re-emission of the Flow reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Applies the same source and man filters as listByTypes, but leaves out rows whose type is 4 or
  // 5 instead of taking an IN list. It has no arguments, so acquire reserves zero bind slots. Rows
  // come with the largest createTime first.
  @Override
  public Flow<List<Translate7>> listActive() {
    final String _sql = "SELECT * FROM Translate7 WHERE source LIKE '%\"status\":1%' AND type != 4 AND type != 5 AND man == 1 ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each collection, and each change to Translate7 after it, re-runs this Callable. The cursor
    // is closed after every run, while the statement lives until finalize.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Translate7"}, new Callable<List<Translate7>>() {
      @Override
      public List<Translate7> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMan = CursorUtil.getColumnIndexOrThrow(_cursor, "man");
          final int _cursorIndexOfFromLang = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
          final int _cursorIndexOfToLang = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
          final int _cursorIndexOfFromLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLangStr");
          final int _cursorIndexOfToLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "toLangStr");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfPhraseTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "phraseTarget");
          final int _cursorIndexOfTargetTTS = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOldText = CursorUtil.getColumnIndexOrThrow(_cursor, "oldText");
          final int _cursorIndexOfFavoriteGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
          final List<Translate7> _result = new ArrayList<Translate7>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Translate7 _item;
            _item = new Translate7();
            _item.setSourceId(_cursor.getLong(_cursorIndexOfId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfType));
            _item.setSortOrder(_cursor.getInt(_cursorIndexOfMan));
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfFromLang)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfFromLang);
            }
            _item.setSourceText(_tmpSourceText);
            final String _tmpSourceLang;
            if (_cursor.isNull(_cursorIndexOfToLang)) {
              _tmpSourceLang = null;
            } else {
              _tmpSourceLang = _cursor.getString(_cursorIndexOfToLang);
            }
            _item.setSourceLang(_tmpSourceLang);
            final String _tmpTargetText;
            if (_cursor.isNull(_cursorIndexOfFromLangStr)) {
              _tmpTargetText = null;
            } else {
              _tmpTargetText = _cursor.getString(_cursorIndexOfFromLangStr);
            }
            _item.setTargetText(_tmpTargetText);
            final String _tmpTargetLang;
            if (_cursor.isNull(_cursorIndexOfToLangStr)) {
              _tmpTargetLang = null;
            } else {
              _tmpTargetLang = _cursor.getString(_cursorIndexOfToLangStr);
            }
            _item.setTargetLang(_tmpTargetLang);
            final Long _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getLong(_cursorIndexOfParentId);
            }
            _item.setGroupId(_tmpGroupId);
            final String _tmpPhonetic;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpPhonetic = null;
            } else {
              _tmpPhonetic = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setPhonetic(_tmpPhonetic);
            final String _tmpRomanization;
            if (_cursor.isNull(_cursorIndexOfPhraseTarget)) {
              _tmpRomanization = null;
            } else {
              _tmpRomanization = _cursor.getString(_cursorIndexOfPhraseTarget);
            }
            _item.setRomanization(_tmpRomanization);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfTargetTTS)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfTargetTTS);
            }
            _item.setNotes(_tmpNotes);
            _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfCreateTime));
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfOldText)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfOldText);
            }
            _item.setImagePath(_tmpImagePath);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFavoriteGroups)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFavoriteGroups);
            }
            _item.setGroupIds(favoriteGroupsConverter.parseIds(_tmp));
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

  // The following delegate to the interface's default implementations.
  @Override
  public long upsert(final Translate7 translate) {
    return PhraseGroupDao2.DefaultImpls.upsert(this, translate);
  }

  @Override
  public Flow<List<Translate7>> listLatestActive() {
    return PhraseGroupDao2.DefaultImpls.listLatestActive(this);
  }

  @Override
  public Flow<List<Translate7>> listHistory() {
    return PhraseGroupDao2.DefaultImpls.listHistory(this);
  }

  @Override
  public Flow<List<Translate7>> listMessages() {
    return PhraseGroupDao2.DefaultImpls.listMessages(this);
  }

  @Override
  public Flow<List<Translate7>> listCompleted() {
    return PhraseGroupDao2.DefaultImpls.listCompleted(this);
  }

  @Override
  public Flow<List<Translate7>> listFavorites() {
    return PhraseGroupDao2.DefaultImpls.listFavorites(this);
  }

  // Emits the rows whose favoriteGroups lists groupId, newest createTime first, and emits again
  // when Translate7 changes. For example, favoriteGroups '3,12' is compared as ',3,12,'. groupId
  // 12 builds the pattern '%,12,%' and matches, while groupId 2 builds '%,2,%' and does not,
  // although a bare substring test for 2 would have matched.
  @Override
  public Flow<List<Translate7>> loadByGroup(final int groupId) {
    // Matches groupId as a whole element of the comma-separated favoriteGroups column.
    final String _sql = "select * from Translate7 where ',' || favoriteGroups || ',' like '%,' || ? || ',%' order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // groupId is bound as an integer, and SQLite's || turns it into decimal text. Stored ids
    // therefore match only when they are written in plain decimal with nothing between an id and
    // its commas.
    _statement.bindLong(_argIndex, groupId);
    return CoroutinesRoom.createFlow(database, false, new String[]{"Translate7"}, new Callable<List<Translate7>>() {
      @Override
      public List<Translate7> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMan = CursorUtil.getColumnIndexOrThrow(_cursor, "man");
          final int _cursorIndexOfFromLang = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
          final int _cursorIndexOfToLang = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
          final int _cursorIndexOfFromLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLangStr");
          final int _cursorIndexOfToLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "toLangStr");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfPhraseTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "phraseTarget");
          final int _cursorIndexOfTargetTTS = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOldText = CursorUtil.getColumnIndexOrThrow(_cursor, "oldText");
          final int _cursorIndexOfFavoriteGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
          // Rows whose favoriteGroups is NULL never reach this loop, because ',' || NULL || ',' is
          // NULL and a NULL LIKE test is not true.
          final List<Translate7> _result = new ArrayList<Translate7>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Translate7 _item;
            _item = new Translate7();
            _item.setSourceId(_cursor.getLong(_cursorIndexOfId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfType));
            _item.setSortOrder(_cursor.getInt(_cursorIndexOfMan));
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfFromLang)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfFromLang);
            }
            _item.setSourceText(_tmpSourceText);
            final String _tmpSourceLang;
            if (_cursor.isNull(_cursorIndexOfToLang)) {
              _tmpSourceLang = null;
            } else {
              _tmpSourceLang = _cursor.getString(_cursorIndexOfToLang);
            }
            _item.setSourceLang(_tmpSourceLang);
            final String _tmpTargetText;
            if (_cursor.isNull(_cursorIndexOfFromLangStr)) {
              _tmpTargetText = null;
            } else {
              _tmpTargetText = _cursor.getString(_cursorIndexOfFromLangStr);
            }
            _item.setTargetText(_tmpTargetText);
            final String _tmpTargetLang;
            if (_cursor.isNull(_cursorIndexOfToLangStr)) {
              _tmpTargetLang = null;
            } else {
              _tmpTargetLang = _cursor.getString(_cursorIndexOfToLangStr);
            }
            _item.setTargetLang(_tmpTargetLang);
            final Long _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getLong(_cursorIndexOfParentId);
            }
            _item.setGroupId(_tmpGroupId);
            final String _tmpPhonetic;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpPhonetic = null;
            } else {
              _tmpPhonetic = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setPhonetic(_tmpPhonetic);
            final String _tmpRomanization;
            if (_cursor.isNull(_cursorIndexOfPhraseTarget)) {
              _tmpRomanization = null;
            } else {
              _tmpRomanization = _cursor.getString(_cursorIndexOfPhraseTarget);
            }
            _item.setRomanization(_tmpRomanization);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfTargetTTS)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfTargetTTS);
            }
            _item.setNotes(_tmpNotes);
            _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfCreateTime));
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfOldText)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfOldText);
            }
            _item.setImagePath(_tmpImagePath);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFavoriteGroups)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFavoriteGroups);
            }
            _item.setGroupIds(favoriteGroupsConverter.parseIds(_tmp));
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

  // Uses the same whole-element match as loadByGroup. The two WHERE clauses must stay
  // identical for the count to agree with the list.
  @Override
  public int countByType(final int groupId) {
    // Counts rows by favoriteGroups membership, not by the type column. With favoriteGroups values
    // '3,12', '12' and NULL in the table, groupId 12 gives 2.
    final String _sql = "select count(*) from Translate7 where ',' || favoriteGroups || ',' like '%,' || ? || ',%' order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Runs on the caller's thread and has the same suspending-transaction guard as the write
    // methods. It is not a Flow, so it does not update when rows change.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY always yields exactly one row. The 0 branch only covers a cursor
      // with no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // release gives the query back to Room's pool right after this single use, unlike the Flow
      // queries, which keep theirs until finalize.
      _statement.release();
    }
  }

  // Emits up to limit rows with createTime strictly greater than since, oldest first, whereas the
  // other lists run newest first. Example: with createTime values 900, 1000, 1500, 2000 and 2500,
  // since 1000 and limit 2, the rows at 1500 and 2000 come back. The row at 1000 is left out by
  // the strict greater-than.
  @Override
  public Flow<List<Translate7>> queryLatest(final int limit, final long since) {
    final String _sql = "select * from Translate7 where createTime > ? order by createTime limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, since);
    _argIndex = 2;
    // limit is bound as a number. A limit of 0 yields an empty list, and in SQLite a negative
    // LIMIT means no upper bound.
    _statement.bindLong(_argIndex, limit);
    // since and limit are fixed at call time, and a re-emission after a write uses the same
    // cutoff. A newly added row with a larger createTime therefore appears only while fewer than
    // limit rows are after since.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Translate7"}, new Callable<List<Translate7>>() {
      @Override
      public List<Translate7> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMan = CursorUtil.getColumnIndexOrThrow(_cursor, "man");
          final int _cursorIndexOfFromLang = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLang");
          final int _cursorIndexOfToLang = CursorUtil.getColumnIndexOrThrow(_cursor, "toLang");
          final int _cursorIndexOfFromLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLangStr");
          final int _cursorIndexOfToLangStr = CursorUtil.getColumnIndexOrThrow(_cursor, "toLangStr");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfPhraseTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "phraseTarget");
          final int _cursorIndexOfTargetTTS = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTTS");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOldText = CursorUtil.getColumnIndexOrThrow(_cursor, "oldText");
          final int _cursorIndexOfFavoriteGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteGroups");
          final List<Translate7> _result = new ArrayList<Translate7>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Translate7 _item;
            _item = new Translate7();
            _item.setSourceId(_cursor.getLong(_cursorIndexOfId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfType));
            _item.setSortOrder(_cursor.getInt(_cursorIndexOfMan));
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfFromLang)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfFromLang);
            }
            _item.setSourceText(_tmpSourceText);
            final String _tmpSourceLang;
            if (_cursor.isNull(_cursorIndexOfToLang)) {
              _tmpSourceLang = null;
            } else {
              _tmpSourceLang = _cursor.getString(_cursorIndexOfToLang);
            }
            _item.setSourceLang(_tmpSourceLang);
            final String _tmpTargetText;
            if (_cursor.isNull(_cursorIndexOfFromLangStr)) {
              _tmpTargetText = null;
            } else {
              _tmpTargetText = _cursor.getString(_cursorIndexOfFromLangStr);
            }
            _item.setTargetText(_tmpTargetText);
            final String _tmpTargetLang;
            if (_cursor.isNull(_cursorIndexOfToLangStr)) {
              _tmpTargetLang = null;
            } else {
              _tmpTargetLang = _cursor.getString(_cursorIndexOfToLangStr);
            }
            _item.setTargetLang(_tmpTargetLang);
            final Long _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getLong(_cursorIndexOfParentId);
            }
            _item.setGroupId(_tmpGroupId);
            final String _tmpPhonetic;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpPhonetic = null;
            } else {
              _tmpPhonetic = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setPhonetic(_tmpPhonetic);
            final String _tmpRomanization;
            if (_cursor.isNull(_cursorIndexOfPhraseTarget)) {
              _tmpRomanization = null;
            } else {
              _tmpRomanization = _cursor.getString(_cursorIndexOfPhraseTarget);
            }
            _item.setRomanization(_tmpRomanization);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfTargetTTS)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfTargetTTS);
            }
            _item.setNotes(_tmpNotes);
            _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfCreateTime));
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfOldText)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfOldText);
            }
            _item.setImagePath(_tmpImagePath);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFavoriteGroups)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFavoriteGroups);
            }
            _item.setGroupIds(favoriteGroupsConverter.parseIds(_tmp));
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

  // Reports no converters that must be supplied to the database builder. IdSetConverter is
  // constructed directly in the favoriteGroupsConverter field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
