/*
 * A Room entity for one saved photo translation: the image list is stored as a JSON array string
 * and parsed on demand, and several properties map to columns with other names.
 */
package com.tools.app.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONArray

/**
 * A saved photo translation: its images and the translated results as JSON.
 */
@Entity
class PicTranslation {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    // A JSON array of the image paths.
    @ColumnInfo(name = "path")
    var imagePaths: String = "[]"

    @ColumnInfo(name = "content")
    var resultJson: String = ""

    var type: String = ""

    @ColumnInfo(name = "createTime")
    var createdAt: Long = 0L

    @ColumnInfo(name = "editTime")
    var updatedAt: Long = 0L

    var size: Long = 0L

    /**
     * Parses imagePaths on every read. For example, ["a.jpg","b.jpg"] gives two paths, and the
     * default [] gives an empty list; text that is not a JSON array throws JSONException.
     */
    val paths: List<String>
        get() = JSONArray(imagePaths).let { array -> List(array.length()) { array.getString(it) } }
}
