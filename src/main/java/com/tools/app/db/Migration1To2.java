/*
 * Upgrades a version-1 database to version 2 by adding favoriteGroups to Translate and creating
 * the PhraseGroup and Translate7 tables.
 */
package com.tools.app.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration1To2 extends Migration {
    public Migration1To2() {
        // Covers only the step from version 1 to version 2.
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // 新增分组的字段
        database.execSQL("ALTER TABLE `Translate` ADD COLUMN `favoriteGroups` TEXT NOT NULL DEFAULT ''");
        // 新增分组
        database.execSQL("CREATE TABLE IF NOT EXISTS `PhraseGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `cid` TEXT NOT NULL, `count` INTEGER NOT NULL, `icon` TEXT, `type` INTEGER NOT NULL)");
        // Both CREATE statements must match AppDatabase_Impl.createAllTables column for column, or
        // onValidateSchema rejects the upgraded file. The added NOT NULL column needs DEFAULT ''
        // so existing Translate rows receive a value.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Translate7` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `man` INTEGER NOT NULL, `fromLang` TEXT NOT NULL, `toLang` TEXT NOT NULL, `fromLangStr` TEXT NOT NULL, `toLangStr` TEXT NOT NULL, `parentId` INTEGER, `source` TEXT NOT NULL, `phraseTarget` TEXT NOT NULL, `targetTTS` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `oldText` TEXT NOT NULL, `favoriteGroups` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
    }
}
