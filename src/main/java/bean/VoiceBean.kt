/*
 * Holds a recording's file path, its duration and its result, which stays null until a translation
 * is set. state reads and writes the same status field, and recordId defaults to 0.
 */
package bean

import com.tools.app.request.TranslateResult

/**
 * A recorded voice and its translation, stored as JSON in a chat record. status: 0 pending,
 * 1 done, 2 failed; originId is the source record, recordId the talk record it belongs to.
 */
class VoiceBean(var path: String = "", var duration: Long = 0) {
    var status: Int = 0
    var result: TranslateResult? = null
    var originId: Long? = null
    var recordId: Long = 0

    var state: Int
        get() = status
        set(value) { status = value }
}
