/*
 * Room queries and writes for the chats table, plus upsert, which fills in a missing id and
 * timestamp and then updates or inserts depending on whether the id is already stored.
 */
package com.tools.app.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tools.app.common.incrementCount

@Dao
interface ChatDao {

    @Query("SELECT * FROM chats ORDER BY chatId ASC")
    fun getAll(): List<Chat>

    /**
     * Returns at most limit rows, newest timestamp first.
     */
    @Query("SELECT * FROM chats WHERE timestamp IS NOT NULL ORDER BY timestamp DESC LIMIT :limit")
    fun findRecent(limit: Int): List<Chat>

    @Query("SELECT EXISTS(SELECT 1 FROM chats WHERE chatId = :id LIMIT 1)")
    fun exists(id: Long): Boolean

    /**
     * A duplicate chatId makes the insert fail instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(chat: Chat)

    @Insert
    fun insertAll(vararg chat: Chat)

    @Update
    fun update(chat: Chat): Int

    @Delete
    fun delete(chat: Chat)

    @Transaction
    @Query("DELETE FROM chats")
    fun clear()

    @Transaction
    fun upsert(chat: Chat) {
        // Zero means unassigned, so callers may leave chatId at 0 and it is taken from
        // incrementCount("CHAT").
        if (chat.chatId == 0L) chat.chatId = incrementCount("CHAT")
        if (chat.timestamp == 0L) chat.timestamp = System.currentTimeMillis()
        // The existence check runs after the id is set, so a newly numbered chat goes to
        // insertAll, which uses Room's default ABORT on conflict.
        if (exists(chat.chatId)) {
            update(chat)
        } else {
            insertAll(chat)
        }
    }
}
