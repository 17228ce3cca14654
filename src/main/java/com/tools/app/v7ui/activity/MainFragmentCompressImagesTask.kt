/*
 * Compresses the given image paths with Luban, then passes the resulting absolute paths to the
 * fragment's picture translation tagged "photo".
 */
package com.tools.app.v7ui.activity

import top.zibin.luban.Luban

class MainFragmentCompressImagesTask(private val fragment: MainFragment7, private val strings: ArrayList<String>) {

    suspend operator fun invoke() {
        // A thrown error becomes an empty list, which skips the hand-off below.
        val compress = runCatching {
            Luban.with(fragment.hostActivity).load(strings).get()
        }.getOrNull() ?: emptyList()
        if (compress.isNotEmpty()) {
            val list = arrayListOf<String>().also { it.addAll(compress.map { s -> s.absolutePath }) }
            fragment.preparePictureTranslate(list, "photo")
        }
    }
}
