/*
 * Holds a source text and its translation, both empty by default, with status starting at 0,
 * pending.
 */
package bean

/** A text translation stored as JSON in a chat record. status: 0 pending, 1 done, 2 failed. */
class TextBean(var text: String = "", var resultText: String = "") {
    var status: Int = 0
}
