/*
 * Holds one picture's path, its status and its result, which starts as an empty TranslationPayload
 * rather than null. Setting state or translation writes status or result; payload only reads
 * result.
 */
package bean

import com.tools.app.request.TranslationPayload

/**
 * One image of a picture translation, stored as JSON in a chat record. status: 0 pending, 1 done,
 * 2 failed. state, translation and payload are other names the screens use for status and result.
 */
class ImageBean {
    var path: String = ""
    var status: Int = 0
    var result: TranslationPayload = TranslationPayload()

    var state: Int
        get() = status
        set(value) { status = value }
    var translation: TranslationPayload
        get() = result
        set(value) { result = value }
    val payload: TranslationPayload get() = result
}
