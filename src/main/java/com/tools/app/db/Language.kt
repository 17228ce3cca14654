/*
 * Language entry parsed by Gson from the zh and code keys. Its identity is the code alone: equals
 * and hashCode ignore the name, the offline flag and the grouping, so two entries with the same
 * code match in sets and maps.
 */
package com.tools.app.db

import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("zh")
    val zhName: String,
    @SerializedName("code")
    val code: String,
    var offlineSupport: Boolean=false,
    var group: String? = null,
    var groupIndex: Int? = null,
) {
    /**
     * AUTO2 is a single shared instance with code auto in the default group; its fields are vars,
     * so a change made by one caller is seen by every caller.
     */
    companion object {
        private const val DEFAULT_GROUP = "常"
        private val AUTO2 = Language("自动检测","auto",false, DEFAULT_GROUP,null)
        fun getAuto(): Language = AUTO2
        fun getDefaultGroup(): String = DEFAULT_GROUP
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this::class.java != other?.javaClass) return false
        other as Language
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        return "Language(zh=$zhName, code=$code, isOfflineSupport=$offlineSupport, group=$group, groupIndex=$groupIndex)"
    }
}
