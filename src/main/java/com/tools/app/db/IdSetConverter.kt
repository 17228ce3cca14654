/*
 * Room type converter that stores a set of int ids as a comma-separated string and reads it back.
 */
package com.tools.app.db

import androidx.room.TypeConverter

class IdSetConverter {
    @TypeConverter
    fun parseIds(value: String?): Set<Int> {
        // Pieces that are not numbers are dropped: "3,x,1" gives {1,3}, and null gives an empty
        // set.
        return value
            ?.split(",")
            ?.mapNotNull { it.toIntOrNull() }
            ?.toSortedSet() ?: mutableSetOf<Int>()
    }

    @TypeConverter
    fun joinIds(set: Set<Int>?): String {
        return set?.joinToString(",") ?: ""
    }
}
