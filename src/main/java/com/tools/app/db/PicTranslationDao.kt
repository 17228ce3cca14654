/*
 * Room access for the pic_data table. upsert always refreshes updatedAt and sets createdAt only on
 * the insert path, while insertWithTimestamps stamps both times unconditionally. Bulk and by-id
 * deletes remove rows only, with no file handling.
 */
package com.tools.app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface PicTranslationDao {

    /**
     * Highest id first.
     */
    @Query("SELECT * FROM pic_data ORDER BY id DESC")
    fun observeAll(): Flow<List<PicTranslation>>

    @Query("SELECT * FROM pic_data WHERE id = :id LIMIT 1")
    fun findById(id: Long): PicTranslation?

    @Query("SELECT EXISTS(SELECT 1 FROM pic_data WHERE id = :id LIMIT 1)")
    fun exists(id: Long): Boolean

    /**
     * Returns the number of rows changed, which is 0 when no row has that id.
     */
    @Update
    fun update(doc: PicTranslation): Int

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(doc: PicTranslation)

    @Transaction
    @Query("DELETE FROM pic_data")
    fun deleteAll()

    @Query("DELETE FROM pic_data WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Long>)



    @Transaction
    fun upsert(doc: PicTranslation) {
        // This is set before the branch, so the update and the insert both store the new time.
        doc.updatedAt = System.currentTimeMillis()
        val docId = doc.id
        // A null id skips the existence check and goes straight to insert; on update, createdAt
        // keeps whatever value the object already holds.
        if (docId != null && exists(docId)) {
            update(doc)
        } else {
            doc.createdAt = System.currentTimeMillis()
            insert(doc)
        }
    }
    @Transaction
    fun insertWithTimestamps(doc: PicTranslation) {
        // The two clock reads are separate, so the timestamps can differ by a millisecond.
        doc.updatedAt = System.currentTimeMillis()
        doc.createdAt = System.currentTimeMillis()
        insert(doc)
    }
}
