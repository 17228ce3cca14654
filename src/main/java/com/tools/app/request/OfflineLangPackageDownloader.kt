/*
 * Fetches a language package's download URL from the API, downloads the zip into the app's offline
 * folder, unpacks it there, and moves the unpacked model folder under the ML Kit translate models
 * directory in noBackupFilesDir. The callback holds the lang from the start. After the move,
 * finishOfflineLangDownload runs on the main dispatcher to mark the lang downloaded, call onFinish
 * and drop the entry from downloadJobs. The steps run in order, and the coroutine waits for the
 * download job through join.
 */
package com.tools.app.request

import com.google.gson.JsonObject
import com.tools.app.appContext
import com.tools.app.common.AccountManager2
import com.tools.app.common.gson
import com.tools.app.request.ApiTranslator.baseUrl
import com.tools.app.request.ApiTranslator.downloadJobs
import com.tools.app.request.ApiTranslator.downloadOfflinePackage
import com.tools.app.request.ApiTranslator.okhttpClient
import com.tools.app.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipInputStream

internal suspend fun CoroutineScope.unpackOfflineLangPackage(
    callback: TextCallback,
    lang: String
) {
    callback.setLang(lang)
    val getDownloadUrlRequest = Request.Builder()
        .url(baseUrl + "/v1/mt/airplane/" + lang)
        .get()
        .build()
    val response = okhttpClient.newCall(getDownloadUrlRequest).execute()
    // A non-success status is parsed as an empty string, and a response without data.url ends in
    // IllegalArgumentException.
    val dataString = if (response.isSuccessful) response.body?.string() ?: "" else ""
    val data = gson().fromJson(dataString, JsonObject::class.java)
        .getAsJsonObject("data")
    val url = data?.get("url")
        ?.asString
        ?: throw IllegalArgumentException("no url")

    val packagePath = appContext.filesDir.path + File.separator + "offline"
    File(packagePath).mkdirs()

    // For a URL ending in "/pkg.zip", the file is saved as offline/pkg.zip and fileNameNoExt below
    // becomes "pkg".
    val fileName = url.substringAfterLast("/")
    val filePath = packagePath + File.separator + fileName
    downloadOfflinePackage(url, filePath, callback).join()

    // Stops here if the coroutine was cancelled while waiting on the download, before anything is
    // unpacked.
    ensureActive()

    if (!File(filePath).exists()) {
        throw IOException("download file fail")
    }

    val fileNameNoExt = fileName.substringBeforeLast(".")

    val packageDir = File(packagePath).canonicalFile
    ZipInputStream(FileInputStream(filePath)).use {
        Logger.e("开始解压" + filePath)
        var zipEntry = it.nextEntry
        while (zipEntry != null) {
            val saveFile = File(packagePath, zipEntry.name)
            val savePath = saveFile.canonicalPath
            // Each entry must resolve inside the offline folder; a name like "../x" canonicalises
            // outside it and aborts the whole unpack with IOException.
            if (savePath != packageDir.path &&
                !savePath.startsWith(packageDir.path + File.separator)
            ) {
                throw IOException("invalid zip entry: " + zipEntry.name)
            }
            if (zipEntry.isDirectory) {
                saveFile.mkdirs()
            } else {
                saveFile.parentFile?.mkdirs()
                saveFile.outputStream().use { fos ->
                    it.copyTo(fos)
                }
            }
            zipEntry = it.nextEntry
        }
        // The zip must create a folder named after the file without its extension, and only the
        // first child that listFiles returns is moved.
        val parentFile = File(packagePath, fileNameNoExt)
        val moveFile = parentFile.listFiles()?.firstOrNull()
            ?: throw IllegalStateException("lang pkg move fail")
        Logger.e("开始移动文件夹" + moveFile.path)
        // "dict.en_zh" gives "en_zh".
        val newLang = moveFile.name.removePrefix("dict.")
        val modelRoot = File(
            appContext.noBackupFilesDir.path + "/com.google.mlkit.translate.models/" + newLang
        )
        modelRoot.mkdirs()
        // The rename result is only logged; finishing runs whether or not the rename succeeded.
        var ok = moveFile.renameTo(modelRoot)
        Logger.e("移动结果" + if (ok) true else false)

        //  收尾
        withContext(Dispatchers.Main) {
            finishOfflineLangDownload(callback)
        }
    }
}

private suspend fun finishOfflineLangDownload(callback: TextCallback) {
    // The downloaded flag is set before onFinish posts its status. The job is removed last.
    callback.getLang()
        ?.let {
            AccountManager2.setLangDownloaded(it.toString(), true)
        }
    // 回调
    callback.onFinish()
    // 移除任务
    downloadJobs.remove(callback.getLang())
}
