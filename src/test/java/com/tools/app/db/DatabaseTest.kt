/*
 * Runs Room DAOs against AppDatabase under Robolectric. Before each test the singleton is
 * initialized and every table is cleared, so ids and counts start from an empty store. Tests write
 * rows and read them back through other queries, which shows the group-id sets and JSON path lists
 * survive storage. The last test builds a version-1 file by hand and opens it through Room, which
 * has to migrate it.
 */
package com.tools.app.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * A getter, so every use asks AppDatabase for its current instance instead of holding one from
     * before initialize.
     */
    private val db get() = AppDatabase.getInstance()

    @Before
    fun open() {
        AppDatabase.initialize()
        db.clearAllTables()
    }

    @Test
    fun eachKindOfRecordIsSavedAndReadBack() = runBlocking {
        // upsert returns the new row id, which is used to fetch the row back; the group set comes
        // back as a set of Int.
        val id = db.translateDao().upsert(Translate().apply { sourceText = "hello"; targetLang = "fr"; groupIds.add(3) })
        assertEquals(setOf(3), db.translateDao().getById(id)!!.groupIds)
        val id7 = db.translate7Dao().upsert(Translate7().apply { sourceText = "hi"; status = 3; groupId = 9 })
        // groupId reads back as a Long, hence 9L.
        db.translate7Dao().getById(id7)!!.let { assertEquals("hi", it.sourceText); assertEquals(9L, it.groupId) }
        db.chatDao().upsert(Chat().apply { source = "a"; target = "b"; direction = 1 })
        assertEquals("b", db.chatDao().getAll().single().target)
        // imagePaths is stored as a JSON array string, and findById exposes it as the paths list.
        db.picTranslationDao().insertWithTimestamps(PicTranslation().apply { imagePaths = """["/x.jpg"]"""; resultJson = "[]" })
        // first takes only the current emission of the flow, which holds the one inserted row.
        val pic = db.picTranslationDao().observeAll().first().single()
        assertEquals(listOf("/x.jpg"), db.picTranslationDao().findById(pic.id!!)!!.paths)
        db.docTranslationDao().insertWithTimestamps(DocTranslation().apply { fileName = "a.pdf"; format = "pdf"; resultPath = "/r.pdf" })
        val doc = db.docTranslationDao().observeAll().first().single()
        assertEquals("/r.pdf", db.docTranslationDao().findById(doc.id!!)!!.translatedPath)
        db.docTranslationDao().deleteByIdsWithCleanup(listOf(doc.id!!))
        assertNull(db.docTranslationDao().findById(doc.id!!))
    }

    @Test
    fun flowEmitsAfterInsert() = runBlocking {
        // Unlimited capacity, so the collector never suspends on send while the test is waiting.
        val lists = Channel<List<Translate7>>(Channel.UNLIMITED)
        // Collects on the IO dispatcher as a child of runBlocking, which therefore cannot return
        // until job.cancel below.
        val job = launch(Dispatchers.IO) { db.translate7Dao().loadByGroup(5).collect { lists.send(it) } }
        // The first emission is the empty table.
        assertTrue(withTimeout(5_000) { lists.receive() }.isEmpty())
        db.translate7Dao().upsert(Translate7().apply { groupIds.add(5) })
        // A late invalidation from the clear in open() may emit the empty list once more first.
        assertEquals(1, withTimeout(5_000) { var list = lists.receive(); while (list.isEmpty()) list = lists.receive(); list }.size)
        job.cancel()
    }

    @Test
    fun favouriteFolderIsRenamedAndDeleted() = runBlocking {
        db.phraseGroupDao().insert(PhraseGroup().apply { name = "Work"; type = 1 })
        val group = db.phraseGroupDao().observeAll().first().single()
        group.name = "Trips"
        // Upserting the fetched row keeps its id, so the folder is renamed rather than duplicated
        // and the count stays at 1.
        db.phraseGroupDao().upsert(group)
        assertTrue(db.phraseGroupDao().existsByName("Trips"))
        assertFalse(db.phraseGroupDao().existsByName("Work"))
        assertEquals(1, db.phraseGroupDao().count())
        db.phraseGroupDao().delete(group)
        assertEquals(0, db.phraseGroupDao().count())
    }

    @Test
    fun version1FileIsMigrated() {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("v1.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `Translate` (`id` INTEGER NOT NULL, `fromLang` TEXT NOT NULL, `toLang` TEXT NOT NULL, `source` TEXT NOT NULL, `target` TEXT NOT NULL, `targetTTS` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `Chat` (`id` INTEGER NOT NULL, `fromLang` TEXT NOT NULL, `toLang` TEXT NOT NULL, `source` TEXT NOT NULL, `target` TEXT NOT NULL, `targetTTS` TEXT NOT NULL, `direction` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `PicTranslation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `path` TEXT NOT NULL, `imgPath` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `savedPdfPath` TEXT NOT NULL, `savedWordPath` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `editTime` INTEGER NOT NULL, `size` INTEGER NOT NULL)")
            it.execSQL("CREATE TABLE `DocTranslation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `srcPath` TEXT NOT NULL, `dstUrl` TEXT NOT NULL, `format` TEXT NOT NULL, `dstPath` TEXT NOT NULL, `taskId` TEXT NOT NULL, `srcLang` TEXT NOT NULL, `dstLang` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `editTime` INTEGER NOT NULL, `size` INTEGER NOT NULL)")
            it.execSQL("INSERT INTO `Translate` VALUES (7, 'en', 'fr', 'hello', 'bonjour', '', 1)")
            // Setting the file's version to 1 makes Room treat it as an older database and migrate
            // it when it is opened.
            it.version = 1
        }
        // Main-thread queries are allowed because this test calls the DAOs synchronously.
        val migrated = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, file.path).allowMainThreadQueries().build()
        val old = migrated.translateDao().getById(7)!!
        // The migrated row has an empty group set. updateGroups(true, 2) then adds group 2, which
        // is stored and read back.
        assertTrue(old.groupIds.isEmpty())
        old.updateGroups(true, 2)
        migrated.translateDao().update(old)
        assertEquals(setOf(2), migrated.translateDao().getById(7)!!.groupIds)
        // The migration creates no folders.
        assertEquals(0, migrated.phraseGroupDao().count())
        migrated.close()
    }
}
