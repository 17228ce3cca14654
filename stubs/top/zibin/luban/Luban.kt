// Stand-in for Luban (top.zibin.luban, not served): scales each image down to at most 1280 px a side and re-encodes it as JPEG.
package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

class Luban private constructor(private val context: Context) {
    private val paths = mutableListOf<String>()

    fun load(list: List<String>) = apply { paths.addAll(list) }

    /**
     * Unlike Luban, which by default returns images under 100 KB uncompressed, this stub
     * re-encodes every image.
     */
    @Throws(IOException::class)
    fun get(): List<File> = paths.map { compress(it) }

    private fun compress(path: String): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1280) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("cannot decode $path")
        val out = File(context.cacheDir, "luban_disk_cache/${System.nanoTime()}.jpg")
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) }
        bitmap.recycle()
        return out
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = Luban(context)
    }
}
