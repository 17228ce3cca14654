/*
 * Wraps speech synthesis in a callback that never receives null, and derives cache paths and MIME
 * types from file paths.
 */
package com.tools.app.audio

import android.webkit.MimeTypeMap
import com.tools.app.appContext
import com.tools.app.request.ApiTranslator
import java.io.File

/**
 * Speech files: text-to-speech through the translation service, and the names and types of the
 * audio and picture files the app saves or shares.
 */
object AudioHelper {
    /** Calls back with the synthesized file, or "" when synthesis failed. */
    fun synthesize(text: String, lang: String, callback: (String) -> Unit) {
        ApiTranslator.synthesize(text, lang, null) { path -> callback(path ?: "") }
    }

    /** Where the speech of text is cached. */
    fun ttsCachePath(text: String) =
        File(appContext.cacheDir, "tts").apply { mkdirs() }.path + "/" + text.hashCode() + ".mp3"

    fun getFileName(path: String): String = File(path).name
    /**
     * The extension is lowercased before the lookup, so photo.JPG resolves as jpg; a name with no
     * extension falls back to application/octet-stream.
     */
    fun getMimeType(path: String) =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase()) ?: "application/octet-stream"
}
