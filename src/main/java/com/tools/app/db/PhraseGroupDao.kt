/*
 * Room access for the phrase_groups table, with results ordered by position. getCurrent returns
 * the first group flagged is_current. upsert decides between update and insert by a lookup through
 * get.
 */
package com.tools.app.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface PhraseGroupDao {

    /**
     * Room re-emits the list on the Flow whenever phrase_groups changes.
     */
    @Query("SELECT * FROM phrase_groups ORDER BY position ASC")
    fun observeAll(): Flow<List<PhraseGroup>>

    /**
     * If several rows are flagged current, the one with the lowest position is returned; if none
     * is flagged, the result is null.
     */
    @Query("SELECT * FROM phrase_groups WHERE is_current == 1 ORDER BY position ASC LIMIT 1")
    fun getCurrent(): PhraseGroup?

    @Query("SELECT * FROM phrase_groups WHERE position == :index LIMIT 1")
    fun get(index: Int): PhraseGroup?

    @Query("SELECT EXISTS(SELECT 1 FROM phrase_groups WHERE name = :name LIMIT 1)")
    fun existsByName(name: String): Boolean

    /**
     * A duplicate primary key makes the insert fail instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(phraseGroup: PhraseGroup)

    @Update
    fun update(phraseGroup: PhraseGroup)

    @Delete
    fun delete(phraseGroup: PhraseGroup)

    @Query("SELECT COUNT(*) FROM phrase_groups")
    fun count(): Int

    @Transaction
    fun upsert(phraseGroup: PhraseGroup) {
        // The group's id is passed to get, which matches on position, so the branch depends on
        // whether some group sits at a position equal to that id.
        if(get(phraseGroup.id) != null) update(phraseGroup) else insert(phraseGroup)
    }
}
