// Stand-in for unnamed.StreamUtils (no source): saves an image stream into the gallery through MediaStore, under the names the code calls.
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.InputStream
import java.net.URLConnection

object StreamUtils {
    @JvmStatic
    fun saveToAlbum(input: InputStream, context: Context, name: String, callback: ((Uri?) -> Unit)?) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(name) ?: "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        input.use { inp -> uri?.let { context.contentResolver.openOutputStream(it) }?.use { inp.copyTo(it) } }
        callback?.invoke(uri)
    }

    @JvmStatic
    fun saveToGallery(input: InputStream, context: Context, name: String, callback: ((Uri?) -> Unit)?) =
        saveToAlbum(input, context, name, callback)

    @JvmStatic
    fun saveStream(input: InputStream, context: Context, name: String, callback: ((Uri?) -> Unit)?) =
        saveToAlbum(input, context, name, callback)

    @JvmStatic
    fun copyTo(input: InputStream, context: Context, name: String, callback: ((Uri?) -> Unit)?) =
        saveToAlbum(input, context, name, callback)
}
