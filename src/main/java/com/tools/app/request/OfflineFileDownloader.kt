/*
 * Streams a GET response body into the file at path, reporting fractional progress to a
 * DownloadProgress callback and checking for coroutine cancellation after each chunk.
 * deleteOnCancel builds a completion handler that deletes the file only when the cause is a
 * cancellation.
 */
package com.tools.app.request

import com.tools.app.request.ApiTranslator.downloadClient
import com.tools.app.utils.FileUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.downloadOfflineFile(
    url: String,
    path: String,
    callback: DownloadProgress,
) {
    val request = Request.Builder()
        .url(url)
        .get()
        .build()
    // This is a blocking call on downloadClient. An existing file at path is deleted only after a
    // successful status, and a non-success status throws instead.
    val response = downloadClient.newCall(request).execute()
    if (response.isSuccessful) {
        FileUtils2.deleteFile(path)
        val body = response.body ?: throw NullPointerException("response body is null")
        body.byteStream().use { inputStream ->
            val outputStream = FileOutputStream(path)
            outputStream.use {
                val buffer = ByteArray(1024 * 4)
                val total = body.contentLength()
                var done = 0L
                var len = inputStream.read(buffer)
                while (len >= 0) {
                    it.write(buffer, 0, len)
                    done += len
                    // contentLength is -1 when the length is unknown, so progress is skipped in
                    // that case; with total 8192 and done 2048, it reports 0.25.
                    if (total > 0) callback.setProgress(done.toFloat() / total)
                    len = inputStream.read(buffer)
                    // Cancellation throws here after the chunk is already written, so a partial
                    // file can remain.
                    ensureActive()
                }
                // Progress is forced to 1 so the callback ends full even when the length was
                // unknown.
                callback.setProgress(1f)
                callback.onSuccess()
            }
        }
    } else {
        throw IllegalStateException("response not success")
    }
}

internal fun deleteOnCancel(path: String): (Throwable?) -> Unit {
    return {
        if (it is CancellationException) {
            FileUtils2.deleteFile(path)
        }
    }
}
