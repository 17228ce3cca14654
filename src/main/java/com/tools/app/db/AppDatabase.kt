/*
 * Declares the Room database over six entity tables at schema version 2 and exposes one DAO per
 * table through a single lazily built instance stored in the file translate.db. getInstance and
 * the instance property return the same object, and initialize can open it ahead of use.
 */
package com.tools.app.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils

@Database(
    entities = [Translate::class, Chat::class, PicTranslation::class, DocTranslation::class, PhraseGroup::class, Translate7::class],
    version = 2
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun translateDao(): TranslateDao

    abstract fun chatDao(): ChatDao

    abstract fun picTranslationDao(): PicTranslationDao

    abstract fun docTranslationDao(): DocTranslationDao

    abstract fun phraseGroupDao(): PhraseGroupDao

    abstract fun translate7Dao(): PhraseGroupDao2

    companion object {
        // Screens read and write on the main thread. Migration1To2 comes from
        // AppDatabase_Impl.getAutoMigrations.
        @get:JvmName("instance")
        val instance: AppDatabase by lazy {
            Room.databaseBuilder(Utils.getApp(), AppDatabase::class.java, "translate.db")
                .allowMainThreadQueries()
                .build()
        }

        /**
         * The property's JVM getter is renamed to instance so that this Java-style getInstance can
         * exist beside it.
         */
        fun getInstance() = instance

        // Opening the file now creates or migrates it here rather than at the first query.
        fun initialize(open: Boolean = true) {
            if (open) instance.openHelper.writableDatabase
        }
    }
}
