/*
 * Room database class behind AppDatabase that defines the SQLite schema for six tables, checks an
 * opened file against that schema, and hands out one lazily created DAO object per DAO type, each
 * bound to this database. Opening goes through createOpenHelper. The helper it returns drives the
 * RoomOpenHelper delegate, which creates tables in a fresh file or runs Migration1To2 (from
 * getAutoMigrations) on an older one. It then validates every table, records the open database and
 * starts the invalidation tracker. The table names in createAllTables, dropAllTables,
 * clearAllTables, createInvalidationTracker and onValidateSchema must stay in step, as must the
 * column definitions here and in Migration1To2.
 */
package com.tools.app.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once by its getter; volatile lets a getter's unlocked
  // null check see an instance fully built by another thread.
  private volatile DocTranslationDao docTranslationDao;

  private volatile PicTranslationDao picTranslationDao;

  private volatile ChatDao chatDao;

  private volatile PhraseGroupDao phraseGroupDao;

  private volatile TranslateDao translateDao;

  // Typed as PhraseGroupDao2 but filled by translate7Dao() with a TranslateDaoImpl2.
  private volatile PhraseGroupDao2 translate7Dao;

  // Double-checked lazy creation. Once the DAO exists, the first read returns it without locking.
  // Otherwise the lock on this database makes concurrent first callers all receive the same
  // TranslateDaoImpl3. The five getters below follow the same pattern with their own field.
  @Override
  public TranslateDao translateDao() {
    if (this.translateDao != null) {
      return this.translateDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked read and taking the lock; without it two instances could be built and one would
        // replace the other.
        if(this.translateDao == null) {
          this.translateDao = new TranslateDaoImpl3(this);
        }
        return this.translateDao;
      }
    }
  }

  // Same lazy pattern, cached in chatDao.
  @Override
  public ChatDao chatDao() {
    if (this.chatDao != null) {
      return this.chatDao;
    } else {
      synchronized(this) {
        if(this.chatDao == null) {
          this.chatDao = new ChatDaoImpl(this);
        }
        return this.chatDao;
      }
    }
  }

  @Override
  public PicTranslationDao picTranslationDao() {
    if (this.picTranslationDao != null) {
      return this.picTranslationDao;
    } else {
      synchronized(this) {
        if(this.picTranslationDao == null) {
          this.picTranslationDao = new PicTranslationDaoImpl(this);
        }
        return this.picTranslationDao;
      }
    }
  }

  // Same lazy pattern, cached in docTranslationDao.
  @Override
  public DocTranslationDao docTranslationDao() {
    if (this.docTranslationDao != null) {
      return this.docTranslationDao;
    } else {
      synchronized(this) {
        if(this.docTranslationDao == null) {
          this.docTranslationDao = new DocTranslationDaoImpl(this);
        }
        return this.docTranslationDao;
      }
    }
  }

  @Override
  public PhraseGroupDao phraseGroupDao() {
    if (this.phraseGroupDao != null) {
      return this.phraseGroupDao;
    } else {
      synchronized(this) {
        if(this.phraseGroupDao == null) {
          this.phraseGroupDao = new PhraseGroupDaoImpl(this);
        }
        return this.phraseGroupDao;
      }
    }
  }

  // Same pattern; the PhraseGroupDao2 returned here is a TranslateDaoImpl2, the class whose
  // converters getRequiredTypeConverters registers under PhraseGroupDao2.
  @Override
  public PhraseGroupDao2 translate7Dao() {
    if (this.translate7Dao != null) {
      return this.translate7Dao;
    } else {
      synchronized(this) {
        if(this.translate7Dao == null) {
          this.translate7Dao = new TranslateDaoImpl2(this);
        }
        return this.translate7Dao;
      }
    }
  }

  // Empties all six tables in one transaction, then compacts the file. The table list must match
  // the tables created in createAllTables.
  @Override
  public void clearAllTables() {
    // Rejects a call made on the main thread before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so if one throws, none of them is committed when
      // endTransaction runs.
      super.beginTransaction();
      // No foreign keys are declared for any table (every foreign-key set in onValidateSchema is
      // empty), so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `Translate`");
      _db.execSQL("DELETE FROM `Chat`");
      _db.execSQL("DELETE FROM `PicTranslation`");
      _db.execSQL("DELETE FROM `DocTranslation`");
      _db.execSQL("DELETE FROM `PhraseGroup`");
      _db.execSQL("DELETE FROM `Translate7`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws; the transaction commits only if setTransactionSuccessful
      // was reached, otherwise it rolls back.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log content into the main file before VACUUM rebuilds
      // it; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller has wrapped
      // this method in an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Registers the six table names so queries observing any of them can be invalidated when that
  // table changes. No shadow tables or views exist, so both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Translate","Chat","PicTranslation","DocTranslation","PhraseGroup","Translate7");
  }

  // Builds the open helper whose callback, a RoomOpenHelper, uses the delegate below to create,
  // migrate and validate the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 2 is the schema version; a file still at version 1 is brought to 2 by
    // Migration1To2 before onValidateSchema runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Translate` (`id` INTEGER NOT NULL, `fromLang` TEXT NOT NULL, `toLang` TEXT NOT NULL, `source` TEXT NOT NULL, `target` TEXT NOT NULL, `targetTTS` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `favoriteGroups` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Chat` (`id` INTEGER NOT NULL, `fromLang` TEXT NOT NULL, `toLang` TEXT NOT NULL, `source` TEXT NOT NULL, `target` TEXT NOT NULL, `targetTTS` TEXT NOT NULL, `direction` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // PicTranslation and DocTranslation declare id without NOT NULL, which is why
        // onValidateSchema marks their id columns as not required, unlike PhraseGroup's id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PicTranslation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `path` TEXT NOT NULL, `imgPath` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `savedPdfPath` TEXT NOT NULL, `savedWordPath` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `editTime` INTEGER NOT NULL, `size` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocTranslation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `srcPath` TEXT NOT NULL, `dstUrl` TEXT NOT NULL, `format` TEXT NOT NULL, `dstPath` TEXT NOT NULL, `taskId` TEXT NOT NULL, `srcLang` TEXT NOT NULL, `dstLang` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `editTime` INTEGER NOT NULL, `size` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhraseGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `cid` TEXT NOT NULL, `count` INTEGER NOT NULL, `icon` TEXT, `type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Translate7` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `man` INTEGER NOT NULL, `fromLang` TEXT NOT NULL, `toLang` TEXT NOT NULL, `fromLangStr` TEXT NOT NULL, `toLangStr` TEXT NOT NULL, `parentId` INTEGER, `source` TEXT NOT NULL, `phraseTarget` TEXT NOT NULL, `targetTTS` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `oldText` TEXT NOT NULL, `favoriteGroups` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        // The master table keeps a single row under a fixed id, so INSERT OR REPLACE overwrites it
        // instead of adding rows. The stored hash equals the first hash string passed to
        // RoomOpenHelper below and is compared with it on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82994d31be09b2409e2b4be0a0e503a5')");
      }

      // Called by RoomOpenHelper when the schema must be rebuilt from scratch; after the six
      // tables are dropped, each registered callback gets onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Translate`");
        _db.execSQL("DROP TABLE IF EXISTS `Chat`");
        _db.execSQL("DROP TABLE IF EXISTS `PicTranslation`");
        _db.execSQL("DROP TABLE IF EXISTS `DocTranslation`");
        _db.execSQL("DROP TABLE IF EXISTS `PhraseGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `Translate7`");
        // Guarded because mCallbacks may be null; the same check appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and sets up invalidation tracking before the callbacks run, so
        // callbacks receive a database with both already in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before migrations run; none of the tables in createAllTables is
        // an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one at a time: it builds the expected TableInfo, reads the actual one
      // from the file and compares them. The first mismatch returns a failure naming the entity
      // class, with the expected and found descriptions. Success is returned only if all six
      // tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 for
        // the single key column, 0 otherwise) and default value; the map's initial capacity equals
        // the column count, 8 here.
        final HashMap<String, TableInfo.Column> _columnsTranslate = new HashMap<String, TableInfo.Column>(8);
        _columnsTranslate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("fromLang", new TableInfo.Column("fromLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("toLang", new TableInfo.Column("toLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("targetTTS", new TableInfo.Column("targetTTS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the SQL literal '' to match DEFAULT '' in createAllTables and in
        // Migration1To2; a differing default fails the comparison.
        _columnsTranslate.put("favoriteGroups", new TableInfo.Column("favoriteGroups", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslate = new TableInfo("Translate", _columnsTranslate, _foreignKeysTranslate, _indicesTranslate);
        // Reads the table as it actually exists in the opened file.
        final TableInfo _existingTranslate = TableInfo.read(_db, "Translate");
        // Example: a Translate table lacking favoriteGroups does not equal the expected eight
        // columns, so this returns a failure and the five later tables are never checked.
        if (! _infoTranslate.equals(_existingTranslate)) {
          return new RoomOpenHelper.ValidationResult(false, "Translate(com.tools.app.db.Translate).\n"
                  + " Expected:\n" + _infoTranslate + "\n"
                  + " Found:\n" + _existingTranslate);
        }
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(8);
        _columnsChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("fromLang", new TableInfo.Column("fromLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("toLang", new TableInfo.Column("toLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("targetTTS", new TableInfo.Column("targetTTS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("Chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final TableInfo _existingChat = TableInfo.read(_db, "Chat");
        if (! _infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "Chat(com.tools.app.db.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        final HashMap<String, TableInfo.Column> _columnsPicTranslation = new HashMap<String, TableInfo.Column>(11);
        // Not-null is false for id here because the DDL declares it INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL; DocTranslation below does the same.
        _columnsPicTranslation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("savedPdfPath", new TableInfo.Column("savedPdfPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("savedWordPath", new TableInfo.Column("savedWordPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("editTime", new TableInfo.Column("editTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicTranslation.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPicTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPicTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPicTranslation = new TableInfo("PicTranslation", _columnsPicTranslation, _foreignKeysPicTranslation, _indicesPicTranslation);
        final TableInfo _existingPicTranslation = TableInfo.read(_db, "PicTranslation");
        if (! _infoPicTranslation.equals(_existingPicTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "PicTranslation(com.tools.app.db.PicTranslation).\n"
                  + " Expected:\n" + _infoPicTranslation + "\n"
                  + " Found:\n" + _existingPicTranslation);
        }
        final HashMap<String, TableInfo.Column> _columnsDocTranslation = new HashMap<String, TableInfo.Column>(12);
        _columnsDocTranslation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("srcPath", new TableInfo.Column("srcPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("dstUrl", new TableInfo.Column("dstUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("dstPath", new TableInfo.Column("dstPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("srcLang", new TableInfo.Column("srcLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("dstLang", new TableInfo.Column("dstLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("editTime", new TableInfo.Column("editTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTranslation.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocTranslation = new TableInfo("DocTranslation", _columnsDocTranslation, _foreignKeysDocTranslation, _indicesDocTranslation);
        final TableInfo _existingDocTranslation = TableInfo.read(_db, "DocTranslation");
        if (! _infoDocTranslation.equals(_existingDocTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "DocTranslation(com.tools.app.db.DocTranslation).\n"
                  + " Expected:\n" + _infoDocTranslation + "\n"
                  + " Found:\n" + _existingDocTranslation);
        }
        final HashMap<String, TableInfo.Column> _columnsPhraseGroup = new HashMap<String, TableInfo.Column>(6);
        // PhraseGroup's id is declared NOT NULL in the DDL, so it is marked not-null here, unlike
        // the two tables above.
        _columnsPhraseGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseGroup.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseGroup.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseGroup.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // icon is the only nullable TEXT column in the schema, mirroring icon TEXT without NOT
        // NULL.
        _columnsPhraseGroup.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhraseGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhraseGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhraseGroup = new TableInfo("PhraseGroup", _columnsPhraseGroup, _foreignKeysPhraseGroup, _indicesPhraseGroup);
        final TableInfo _existingPhraseGroup = TableInfo.read(_db, "PhraseGroup");
        if (! _infoPhraseGroup.equals(_existingPhraseGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "PhraseGroup(com.tools.app.db.PhraseGroup).\n"
                  + " Expected:\n" + _infoPhraseGroup + "\n"
                  + " Found:\n" + _existingPhraseGroup);
        }
        // Fourteen columns, matching the Translate7 statement in both createAllTables and
        // Migration1To2.
        final HashMap<String, TableInfo.Column> _columnsTranslate7 = new HashMap<String, TableInfo.Column>(14);
        _columnsTranslate7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("man", new TableInfo.Column("man", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("fromLang", new TableInfo.Column("fromLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("toLang", new TableInfo.Column("toLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("fromLangStr", new TableInfo.Column("fromLangStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("toLangStr", new TableInfo.Column("toLangStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // parentId is nullable in both DDL statements, so it is checked as not required.
        _columnsTranslate7.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("phraseTarget", new TableInfo.Column("phraseTarget", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("targetTTS", new TableInfo.Column("targetTTS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("oldText", new TableInfo.Column("oldText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate7.put("favoriteGroups", new TableInfo.Column("favoriteGroups", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslate7 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslate7 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslate7 = new TableInfo("Translate7", _columnsTranslate7, _foreignKeysTranslate7, _indicesTranslate7);
        final TableInfo _existingTranslate7 = TableInfo.read(_db, "Translate7");
        if (! _infoTranslate7.equals(_existingTranslate7)) {
          return new RoomOpenHelper.ValidationResult(false, "Translate7(com.tools.app.db.Translate7).\n"
                  + " Expected:\n" + _infoTranslate7 + "\n"
                  + " Found:\n" + _existingTranslate7);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "82994d31be09b2409e2b4be0a0e503a5", "d6a3a33e482917f99db2fa89e1d4cd1f");
    // Combines the context and file name from the Room configuration with the delegate-backed
    // callback and hands them to the configured factory, which builds the helper that opens the
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns Migration1To2 as the only migration in the list; the specs map is not read, and
  // Migration1To2 is built without one.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new Migration1To2());
    return _autoMigrations;
  }

  // Keys each DAO interface to the converter classes listed by the implementation its getter
  // creates, so PhraseGroupDao2 is paired with TranslateDaoImpl2.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TranslateDao.class, TranslateDaoImpl3.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PicTranslationDao.class, PicTranslationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DocTranslationDao.class, DocTranslationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhraseGroupDao.class, PhraseGroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhraseGroupDao2.class, TranslateDaoImpl2.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: no auto-migration spec class is required, consistent with getAutoMigrations using none.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
