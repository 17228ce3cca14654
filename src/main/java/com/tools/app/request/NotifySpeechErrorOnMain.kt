/*
 * Runs the listener's onError on the Main dispatcher, suspending the caller until it returns.
 */
package com.tools.app.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ApiTranslator.notifySpeechErrorOnMain(listener: StreamResponseListener) {
    withContext(Dispatchers.Main) {
        listener.onError()
    }
}
