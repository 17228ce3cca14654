/*
 * Cancels a waiting document job by calling the callback's onCancel.
 */
package com.tools.app.request

fun cancelDocWait(callback: TranslationCallback) {
    callback.onCancel()
}
