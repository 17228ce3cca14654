package com.tools.app.request

import com.tools.app.utils.FileUtils2
import okhttp3.Request
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * Streams the body from url to savePath through docClient and sets last.element to savePath only
 * after the copy completes. runCatching wraps any failure in the returned Result; on failure the
 * trace is printed and prepareFile runs again.
 */
internal suspend fun ApiTranslator.simpleDownload(url: String, savePath: String, last: Ref.ObjectRef<String>) = runCatching {
    val resp = docClient.newCall(
        Request.Builder().url(url).get().build()
    ).execute()
    if (resp.isSuccessful) {
        FileUtils2.prepareFile(savePath)
        val input = resp.body?.byteStream()
        val output = FileOutputStream(savePath)
        input?.use {
            output.use { out ->
                it.copyTo(out)
                last.element = savePath
            }
        }
    }
}.onFailure {
    it.printStackTrace()
    FileUtils2.prepareFile(savePath)
}
