/*
 * Switches to the main dispatcher before calling onError, and the caller suspends until the
 * callback returns.
 */
package com.tools.app.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyTranslateFailure(callback: TranslateCallback2) {
    withContext(Dispatchers.Main) {
        callback.onError()
    }
}
