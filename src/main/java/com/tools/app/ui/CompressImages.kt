/*
 * Compresses the given image paths with Luban and, if any compressed files come back, opens
 * picture translation with their absolute paths as a photo source.
 */
package com.tools.app.ui

import java.io.File
import top.zibin.luban.Luban

internal fun compressImages(fragment: MainFragment4, list: ArrayList<String>) {
    // A compression failure counts as an empty result, so nothing is launched.
    val images = runCatching {
        Luban.with(MainFragment4.hostActivity(fragment)).load(list).get()
    }.getOrNull() ?: emptyList<File>()
    if (images.isNotEmpty()) {
        val images2 = ArrayList(images.map { it.absolutePath })
        PicTranslateActivity.launchWithUris(
            MainFragment4.hostActivity(fragment),
            images2,
            null,
            null,
            "photo",
            null
        )
    }
}
