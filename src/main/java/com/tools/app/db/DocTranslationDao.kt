/*
 * Room access for the doc_data table that pairs row deletion with file cleanup. clearAll deletes
 * every row and then the audio files through FileUtils. deleteByIdsWithCleanup loads each row,
 * calls its deleteFiles, and then bulk-deletes. insertWithTimestamps stamps both times before it
 * inserts.
 */
package com.tools.app.db

import android.content.Context
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

import com.tools.app.common.FileUtils

@Dao
interface DocTranslationDao {
    /**
     * Most recently updated first; Room re-emits the list on the Flow whenever the table changes.
     */
    @Query("SELECT * FROM doc_data ORDER BY updatedAt DESC")
    fun observeAll(): Flow<List<DocTranslation>>

    @Query("SELECT * FROM doc_data WHERE id = :id LIMIT 1")
    fun findById(id: Long): DocTranslation?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(doc: DocTranslation)

    @Transaction
    @Query("DELETE FROM doc_data")
    fun deleteAll()

    @Transaction
    fun clearAll(context: Context) {
        deleteAll()
        FileUtils.deleteAllAudioFiles(context)
    }

    @Transaction
    fun deleteByIdsWithCleanup(ids: List<Long>) {
        // The rows must be loaded before deleteByIds runs, because afterwards findById returns
        // null and their files can no longer be reached; ids with no row are skipped.
        ids.forEach { id ->
            findById(id)?.let { doc ->
                doc.deleteFiles()
            }
        }
        deleteByIds(ids)
    }

    @Query("DELETE FROM doc_data WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Long>)

    @Transaction
    fun insertWithTimestamps(doc: DocTranslation) {
        // The two clock reads are separate, so createdAt can end up a millisecond later than
        // updatedAt.
        doc.updatedAt = System.currentTimeMillis()
        doc.createdAt = System.currentTimeMillis()
        insert(doc)
    }
}
