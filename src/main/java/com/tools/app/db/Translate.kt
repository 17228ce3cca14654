/*
 * Serializable translation record with Room column annotations and an in-memory set of
 * phrase-group ids marked @Ignore, so the set is never stored. updateGroups adds ids to or removes
 * them from that set and reports the membership, reading the current phrase group from the
 * database when no id is given. equals and hashCode cover every field, groupIds included.
 */
package com.tools.app.db

import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

class Translate: Serializable{

    @Ignore
    var groupIds: MutableSet<Int> = mutableSetOf<Int>()

    /**
     * When isUp is true, it adds groupId, or else the current group's id, or else the default
     * group's id, and returns the set after the add. When isUp is false, it returns the set as it
     * was before, then removes groupId or clears everything if groupId is null. Example: groupIds
     * {1,2}, isUp false, groupId 2 returns {1,2} and leaves {1}.
     */
    fun updateGroups(isUp: Boolean, groupId: Int? = null): Set<Int> {
        val result = mutableSetOf<Int>()
        if (isUp) {
            // A null groupId makes this query the database synchronously.
            groupIds.add(groupId ?: (AppDatabase.instance.phraseGroupDao().getCurrent() ?: PhraseGroup.defaultGroup()).id)
            result.addAll(groupIds)
        } else {
            result.addAll(groupIds)
            groupId?.let { groupIds.remove(groupId) } ?: groupIds.clear()
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        // There is no identity shortcut; a null other fails the class check.
        if (this::class.java != other?.javaClass) return false
        other as Translate
        if (recordId != other.recordId) return false
        if (sourceText != other.sourceText) return false
        if (targetText != other.targetText) return false
        if (sourceLang != other.sourceLang) return false
        if (targetLang != other.targetLang) return false
        if (phonetic != other.phonetic) return false
        if (updatedAt != other.updatedAt) return false
        if (groupIds != other.groupIds) return false

        return true
    }

    /**
     * groupIds feeds the hash, so an instance kept in a hash-based collection is no longer found
     * there after updateGroups changes its groups.
     */
    override fun hashCode(): Int {
        var result = recordId.hashCode()
        result = 31 * result + sourceText.hashCode()
        result = 31 * result + targetText.hashCode()
        result = 31 * result + sourceLang.hashCode()
        result = 31 * result + targetLang.hashCode()
        result = 31 * result + phonetic.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + groupIds.hashCode()
        return result
    }

    // A null groupId checks whether the item belongs to any group at all.
    fun containsGroup(groupId: Int? = null): Boolean {
        // The inner return leaves the function directly, so the ?: branch runs only when groupId
        // is null.
        return groupId?.let{ return groupIds.contains(it) } ?: (groupIds.size > 0)
    }

    /**
     * A value of 0 lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var recordId: Long = 0

    var updatedAt: Long = 0L

    var sourceText: String = ""

    var targetText: String = ""

    var sourceLang: String = ""

    var targetLang: String = ""

    var phonetic:String = ""
}
