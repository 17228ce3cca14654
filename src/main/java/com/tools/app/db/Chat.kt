/*
 * Room entity for the chats table, where each row carries source and target text, romanization, a
 * direction code, a note and a timestamp. chatId has no autoGenerate, so ChatDao.upsert assigns it
 * when it is zero.
 */
package com.tools.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chats")
class Chat() {
    companion object

    @PrimaryKey
    var chatId: Long = 0

    var source: String = ""

    var target: String = ""

    var text: String = ""

    var romanization : String = ""

    var direction: Int = 0

    var note: String = ""

    var timestamp: Long = 0L

    /**
     * Only the id, source, target and direction appear; text, romanization, note and timestamp are
     * left out.
     */
    override fun toString(): String {
        return "Chat(" +
                "id = ‘${chatId}’," +
                "source='${source}', " +
                "target='${target}'," +
                "direction=${direction}"

    }
}
