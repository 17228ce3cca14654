/*
 * Room entity for one document translation task. It stores the source file path, the server task
 * id and download address, the saved result path, the language pair, timestamps and the page
 * count, and it is Serializable. The properties uri, originalPath, translatedPath and fileType
 * read and write the stored fields directly, so either name changes the same column.
 */
package com.tools.app.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File
import java.io.Serializable

/**
 * A document translation task and its result. sourceText and targetText hold the language codes.
 */
@Entity
class DocTranslation : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    @ColumnInfo(name = "title")
    var fileName: String = ""

    @ColumnInfo(name = "srcPath")
    var sourcePath: String = ""

    @ColumnInfo(name = "dstUrl")
    var downloadUrl: String = ""

    var format: String = ""

    @ColumnInfo(name = "dstPath")
    var resultPath: String = ""

    @ColumnInfo(name = "taskId")
    var fileId: String = ""

    @ColumnInfo(name = "srcLang")
    var sourceText: String = ""

    @ColumnInfo(name = "dstLang")
    var targetText: String = ""

    @ColumnInfo(name = "createTime")
    var createdAt: Long = 0L

    @ColumnInfo(name = "editTime")
    var updatedAt: Long = 0L

    // The page count.
    var size: Long = 0L

    // The server's address of the translated file.
    var uri: String
        get() = downloadUrl
        set(value) { downloadUrl = value }

    var originalPath: String
        get() = sourcePath
        set(value) { sourcePath = value }

    var translatedPath: String
        get() = resultPath
        set(value) { resultPath = value }

    var fileType: String
        get() = format
        set(value) { format = value }

    /**
     * Widens the page count to the Long column, e.g. 12 becomes 12L.
     */
    fun setPages(pages: Int) {
        size = pages.toLong()
    }

    // Removes the translated file saved on this device; the source document is the user's.
    fun deleteFiles() {
        // An empty resultPath means there is no saved result, so nothing is touched. File.delete
        // returns false instead of throwing when the file is already gone, and that result is
        // dropped.
        if (resultPath.isNotEmpty()) File(resultPath).delete()
    }
}
