/*
 * Companion helpers turn content uris into readable cache files, name camera shots and bitmaps by
 * the current millisecond, and save downloads under saveDir. download runs on the translation
 * service's scope on the IO dispatcher and reports on the main thread; it counts as a success only
 * when a saved path was set. Nothing here keeps state between calls, and directories are created
 * on each access.
 */
package com.tools.app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Base64
import com.tools.app.appContext
import com.tools.app.audio.AudioHelper
import com.tools.app.request.ApiTranslator
import com.tools.app.request.simpleDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Files: picked documents and pictures copied into the cache, camera shots, saved bitmaps and
 * downloads into the app's download folder.
 */
class FileUtils {
    companion object {
        interface DownloadListener {
            fun onProgress(progress: Double)
            fun onSuccess(path: String)
            fun onFailure()
        }

        /** Where downloads and saved documents go. */
        val saveDir: String
            get() = (appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(appContext.filesDir, "download"))
                .apply { mkdirs() }.path

        /**
         * This is files/pictures, separate from saveDir; camera shots go to cache/images through
         * cacheDirFor.
         */
        fun getSaveDir(context: Context) = File(context.filesDir, "pictures").apply { mkdirs() }.path
        fun cacheDirFor(context: Context) = File(context.cacheDir, "images").apply { mkdirs() }.path
        /**
         * Only builds the path; nothing is created until the camera writes to it.
         */
        fun getCameraFilePath(context: Context) = File(cacheDirFor(context), "camera_${System.currentTimeMillis()}.jpg").path

        fun getFileSize(file: File) = file.length()

        fun getMimeType(context: Context, uri: Uri): String? = context.contentResolver.getType(uri)

        fun getFileName(context: Context, uri: Uri): String? {
            // A file uri names itself; other uris ask the provider for DISPLAY_NAME, giving null
            // when the query returns no cursor or no row.
            if (uri.scheme == "file") return uri.lastPathSegment
            return context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }

        /** Copies the content behind uri into the cache under name; null when it cannot be read. */
        fun copyToCache(context: Context, uri: Uri, name: String): String? = runCatching {
            // File(name).name keeps only the last path segment, so a display name with slashes
            // still lands directly in cache/picked. A second file with the same name overwrites
            // the first.
            val target = File(context.cacheDir, "picked/${File(name).name}").apply { parentFile?.mkdirs() }
            // A null input stream throws at !!, and runCatching turns that into a null result,
            // like any other read failure.
            context.contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
            target.path
        }.getOrNull()

        /** A readable file path for uri: a file uri as it is, other content copied to the cache. */
        fun getPath(context: Context, uri: Uri): String? {
            if (uri.scheme == "file") return uri.path
            // Content without a display name is stored as file_<millis>.
            val name = getFileName(context, uri) ?: "file_${System.currentTimeMillis()}"
            return copyToCache(context, uri, name)
        }

        fun loadBitmap(base64: String): Bitmap {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        fun saveBitmap(context: Context, bitmap: Bitmap, dir: String): String {
            val file = File(dir, "img_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return file.path
        }

        /** Deletes the cached speech files. */
        fun deleteAllAudioFiles(context: Context) {
            // ttsCachePath puts every file directly in the tts folder, so the parent of any path
            // it builds is that folder, which is deleted with everything in it.
            File(AudioHelper.ttsCachePath("")).parentFile?.deleteRecursively()
        }

        /**
         * Saves url (an http(s) address, fetched by the translation service's simpleDownload, or a
         * local path) as saveDir/fileName; the listener is called on the main thread.
         */
        fun download(context: Context, url: String, fileName: String, listener: DownloadListener) {
            ApiTranslator.scope.launch(Dispatchers.IO) {
                val target = File(saveDir, fileName).path
                // Works as an out-parameter: it stays null unless the download or copy succeeds,
                // and its value is the path passed to onSuccess.
                val saved = Ref.ObjectRef<String>()
                if (url.startsWith("http")) {
                    ApiTranslator.simpleDownload(url, target, saved)
                } else {
                    // Local sources are copied with overwrite on, replacing any earlier file of
                    // the same name.
                    runCatching { File(url).copyTo(File(target), true) }.onSuccess { saved.element = target }
                }
                withContext(Dispatchers.Main) {
                    if (saved.element != null) {
                        // Progress is reported only once, as 1.0 just before onSuccess; no partial
                        // progress is sent.
                        listener.onProgress(1.0)
                        listener.onSuccess(saved.element)
                    } else listener.onFailure()
                }
            }
        }

        fun saveDocument(context: Context, downloadUrl: String, fileName: String, listener: DownloadListener) =
            download(context, downloadUrl, fileName, listener)
    }
}
