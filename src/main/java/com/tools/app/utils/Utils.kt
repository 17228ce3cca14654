package com.tools.app.utils

import android.content.Context
import android.content.res.Resources
import androidx.annotation.RawRes
import java.io.File
import java.util.Calendar

/** A file path (a cached recording or speech file), as opposed to an empty value or a URL. */
fun String.isLocalFile() = isNotEmpty() && File(this).isFile

object DensityUtils {
    @JvmStatic
    fun dp2px(dp: Float) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

object DateUtils {
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val c1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val c2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }
}

object FileUtils2 {
    fun readAsset(context: Context, name: String) = context.assets.open(name).bufferedReader().use { it.readText() }

    fun readRawResource(context: Context, @RawRes id: Int) =
        context.resources.openRawResource(id).bufferedReader().use { it.readText() }

    fun deleteFile(path: String?) {
        if (!path.isNullOrEmpty()) File(path).deleteRecursively()
    }

    /** Makes the parent folder and removes an old file, so the path can be written afresh. */
    fun prepareFile(path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.delete()
    }
}
