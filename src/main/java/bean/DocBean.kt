/*
 * A mutable record of one document job that Gson reads from and writes to a chat record's JSON.
 * state and translation are other names for status and docTranslation and read and write the same
 * fields.
 */
package bean

import com.tools.app.db.DocTranslation

/**
 * A document sent for translation, stored as JSON in a chat record, with its size in bytes and
 * type; status: 0 pending, 1 done, 2 failed.
 */
class DocBean(
    var filePath: String = "",
    var fileName: String = "",
    var size: Long = 0,
    var extension: String? = null
) {
    var status: Int = 0
    var docTranslation: DocTranslation? = null

    var state: Int
        get() = status
        set(value) { status = value }
    var translation: DocTranslation?
        get() = docTranslation
        set(value) { docTranslation = value }
}
