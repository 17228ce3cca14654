/*
 * Forwards segment results to the callback on the caller's thread, with no dispatcher switch.
 */
package com.tools.app.request

internal fun notifyTranslateSegments(
    callback: TranslateCallback2,
    sourceText: String,
    language: String,
    results: List<TranslationResult2>
) {
    callback.onSegments(sourceText, language, results)
}
