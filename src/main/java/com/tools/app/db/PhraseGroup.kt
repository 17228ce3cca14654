/*
 * Room entity for a phrase group, stored with column names that differ from its field names.
 * Equality and hashing cover every stored field. defaultGroup builds an unsaved folder on demand
 * from a string resource.
 */
package com.tools.app.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.Utils
import com.mkfyg.translate.tool.R
import java.io.Serializable

/**
 * A phrasebook from the server (type 0) or a favourite folder (type 1). Favourites store the
 * folder's id in their favoriteGroups.
 */
@Entity
class PhraseGroup : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "category")
    var name: String = ""

    // The server's phrasebook id.
    @ColumnInfo(name = "cid")
    var category: String = ""

    // The schema keeps the current-folder mark in column count.
    @ColumnInfo(name = "count")
    var isCurrent: Boolean = false

    /**
     * Nullable, and stored as NULL when unset.
     */
    var icon: String? = null

    var type: Int = 0

    // Rows compare by their stored fields, as a data class's would: rows rebuilt from the database
    // match the selected folders, and a renamed folder differs, so its list is published anew.
    override fun equals(other: Any?) = other is PhraseGroup && other.id == id && other.name == name &&
        other.category == category && other.isCurrent == isCurrent && other.icon == icon && other.type == type

    /**
     * Built from the same six fields as equals, so equal groups hash alike. Because all six fields
     * are vars, a group must not change while it is a key in a hash-based set or map.
     */
    override fun hashCode() = listOf(id, name, category, isCurrent, icon, type).hashCode()

    companion object {
        // The built-in "mine" folder; it is not stored and has id 0.
        fun defaultGroup() = PhraseGroup().apply {
            // The resource is read on each call, so the name follows the application's current
            // locale.
            name = Utils.getApp().getString(R.string.phrase_book_mine)
            // Type 1 makes it a folder. Its id stays 0, so inserting it would store it under a new
            // id from SQLite.
            type = 1
        }
    }
}
