/*
 * Deletes the file at path, then reports onError to the callback on the main dispatcher.
 */
package com.tools.app.request

import com.tools.app.utils.FileUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun speechTranslateOnError(path: String, callback: SpeechCallback) = with(callback){
    FileUtils2.deleteFile(path)
    withContext(Dispatchers.Main){
        onError()
    }
}
