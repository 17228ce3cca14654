/*
 * Room entity for the translations table. It holds source and target text with their languages,
 * status, sort order, phonetic and romanization, an image path, notes and a nullable groupId
 * column. It also carries an in-memory groupIds set that is not persisted. updateGroups and
 * containsGroup behave exactly as in Translate, reading the current phrase group from the database
 * when no id is given, and equals and hashCode cover every field, both group fields included.
 */
package com.tools.app.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "translations")
class Translate7 : Serializable{

    companion object

    /**
     * A value of 0 lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var sourceId: Long = 0

    var sourceText: String = ""

    var status: Int = 0

    var sortOrder: Int = 0

    var sourceLang: String = ""

    var phonetic: String = ""

    var romanization: String = ""

    var imagePath: String = ""

    var notes: String = ""

    var updatedAt: Long = 0L

    @Ignore
    var groupIds: MutableSet<Int> = mutableSetOf<Int>()

    /**
     * Example: groupIds is empty, isUp is true and groupId is null; if no group is flagged
     * current, the default group's id is added and returned. When isUp is false, the caller gets
     * the membership from before the removal.
     */
    fun updateGroups(isUp: Boolean, groupId: Int? = null): Set<Int> {
        val result = mutableSetOf<Int>()
        if (isUp) {
            groupIds.add(groupId ?: (AppDatabase.instance.phraseGroupDao().getCurrent() ?: PhraseGroup.defaultGroup()).id)
            result.addAll(groupIds)
        } else {
            result.addAll(groupIds)
            groupId?.let { groupIds.remove(groupId) } ?: groupIds.clear()
        }
        return result
    }

    var targetText: String = ""

    var targetLang: String = ""

    /**
     * This is a Long that defaults to 0 and is separate from the Int ids in groupIds; updateGroups
     * never changes it.
     */
    var groupId: Long? = 0

    /**
     * The comparison covers all stored columns plus the in-memory groupIds, so two copies of the
     * same row differ if their sets differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this::class.java != other?.javaClass) return false
        other as Translate7
        if (sourceId != other.sourceId) return false
        if (status != other.status) return false
        if (sortOrder != other.sortOrder) return false
        if (sourceText != other.sourceText) return false
        if (sourceLang != other.sourceLang) return false
        if (targetText != other.targetText) return false
        if (targetLang != other.targetLang) return false
        if (groupId!= other.groupId) return false
        if (phonetic != other.phonetic) return false
        if (romanization != other.romanization) return false
        if (imagePath != other.imagePath) return false
        if (notes != other.notes) return false
        if (updatedAt != other.updatedAt) return false
        if (groupIds != other.groupIds) return false
        return true
    }

    /**
     * Because groupIds is mutable, the hash changes whenever updateGroups runs, so an instance
     * kept in a hash-based collection is no longer found there.
     */
    override fun hashCode(): Int {
        var result = sourceId.hashCode()
        result = 31 * result + sourceText.hashCode()
        result = 31 * result + status
        result = 31 * result + sortOrder
        result = 31 * result + sourceLang.hashCode()
        result = 31 * result + phonetic.hashCode()
        result = 31 * result + romanization.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + imagePath.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + groupIds.hashCode()
        result = 31 * result + targetText.hashCode()
        result = 31 * result + targetLang.hashCode()
        result = 31 * result + (groupId?.hashCode() ?: 0)
        return result
    }

    // A null groupId checks whether the item belongs to any group at all.
    fun containsGroup(groupId: Int? = null): Boolean {
        // The inner return leaves the function directly; the size check runs only when groupId is
        // null.
        return groupId?.let{ return groupIds.contains(it) } ?: (groupIds.size > 0)
    }
}
