/*
 * Stops polling for a document result once past its limits, and otherwise waits two seconds before
 * the caller tries again.
 */
package com.tools.app.request

import com.tools.app.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun docRetryPolicy(
    request: Int,
    errorCount: Int,
    scope: CoroutineScope,
    callback: TranslationCallback
) {
    // The limits are exclusive: request 150 still waits, while 151 runs the callback's cancel on
    // the main thread and then cancels the scope.
    if (request > 150 || errorCount > 10) {
        Logger.e("doc translate waitingForResult cancel")
        withContext(Dispatchers.Main) { cancelDocWait(callback) }
        scope.cancel()
        return
    }
    delay(2000)
}
