/*
 * Calls onStart directly on the current thread, with no dispatcher switch.
 */
package com.tools.app.request

internal fun notifyTranslateStart(callback: TranslateCallback2) {
    callback.onStart()
}
