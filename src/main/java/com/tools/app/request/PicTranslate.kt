/*
 * Two image translation requests that block on OkHttp execute inside suspend functions and call
 * incrementLaunchCount after each response. The first sends the image Base64-encoded in a JSON
 * body, checks the result code, fills a TranslationPayload and can download the returned overlay
 * image to the cache dir. The second uploads the file as a multipart form and decodes a
 * TranslationResponse whose pasted image is saved locally. Both report results and errors on
 * Dispatchers.Main, and any thrown exception becomes onError.
 */
package com.tools.app.request

import android.util.Base64
import com.google.gson.JsonObject
import com.tools.app.App
import com.tools.app.common.FileUtils
import com.tools.app.common.apiBaseUrl
import com.tools.app.common.gson
import com.tools.app.common.incrementLaunchCount
import com.tools.app.net.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

suspend fun ApiTranslator.picTranslate(
    listener: TranslationResultListener,
    imgPath: String,
    toLang: String
) {
    try {
        // Reads the whole file into memory; NO_WRAP keeps the Base64 free of line breaks so it
        // fits in one JSON string value.
        val imgBase64 = Base64.encodeToString(File(imgPath).readBytes(), Base64.NO_WRAP)
        val translateResp = client.newCall(
            Request.Builder().url("${apiBaseUrl}/v1/mt/image")
                .post(
                    mapOf(
                        "to_lang" to toLang,
                        "base64_image" to imgBase64,
                        "overlay" to true
                    ).toRequestBody()
                ).build()
        ).execute()

        incrementLaunchCount()
        // A non-2xx status and an empty body both collapse to "", so either one ends in onError
        // below.
        val body = if (translateResp.isSuccessful) translateResp.body?.string().orEmpty() else ""
        if (body.isEmpty()) {
            return withContext(Dispatchers.Main) { listener.onError() }
        }
        val result = gson().fromJson(body, JsonObject::class.java)
        // If checkCode throws, the catch at the end reports onError instead of a result.
        checkCode(result)
        val data = result.getAsJsonObject("data")
        val payload = TranslationPayload()
        // Missing fields fall back: the source language to "auto", the target to the requested
        // toLang, and both texts to empty.
        payload.setFrom(data["from_lang"]?.asString ?: "auto")
        payload.setTo(data["to_lang"]?.asString ?: toLang)
        payload.setSumSrc(data["from_text"]?.asString ?: "")
        payload.setSumDst(data["to_text"]?.asString ?: "")

        val url = data["url"]?.asString ?: ""
        // The overlay is only fetched when a url came back, and a null from downloadImage leaves
        // the path empty rather than failing the call.
        if (url.isNotEmpty()) {
            payload.setPasteImgPath(
                downloadImage(
                    url,
                    FileUtils.cacheDirFor(App.instance)
                ) ?: ""
            )
        }

        // The result and error callbacks are posted to Main.
        withContext(Dispatchers.Main) {
            listener.onResult(payload)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) { listener.onError() }
    }
}

internal suspend fun picTranslate(
    listener: TranslationResultListener, path: String, from: String, to: String,
) {
    // 在主线程回调失败
    val onError: suspend () -> Unit = {
        withContext(Dispatchers.Main) {
            listener.onError()
        }
    }
    // Stays empty unless the response succeeded and had a body; an empty value leads to onError.
    var data = ""
    try {
        var file = File(path)
        val multipartBody = with(MultipartBody.Builder()) {
            addFormDataPart("from", from)
            addFormDataPart("to", to)
            addFormDataPart("v", "3")
            addFormDataPart("paste", "1")
            val type = "image/*".toMediaType()
            val imageBody = file.asRequestBody(type)
            addFormDataPart("image", file.name, imageBody)
            setType(MultipartBody.FORM)
            build()
        }
        val response = ApiTranslator.client.newCall(
            Request.Builder().url("https://aip.baidubce.com/file/2.0/mt/pictrans/v1").post(multipartBody).build()
        ).execute()
        incrementLaunchCount()
        if (response.isSuccessful) {
            data = response.body?.string() ?: ""
        }
        if(data.isNotEmpty()){
            val res = gson().fromJson(data,TranslationResponse::class.java)
            val data = res.data
            if(data != null){
                val pasteImg = data.pasteImg
                // pasteImg is loaded as a bitmap and written to the save dir; the saved path
                // replaces it and pasteImg is cleared, so the delivered result holds a file path,
                // not image data.
                val bitmap = FileUtils.loadBitmap(pasteImg)
                val saveBitmap = FileUtils.saveBitmap(App.instance,bitmap,FileUtils.getSaveDir(App.instance))
                data.pasteImgPath = saveBitmap
                data.pasteImg = ""
               withContext(Dispatchers.Main){
                   listener.onResult(data)
               }
            }else {
                onError()
            }
        }else {
            onError()
        }
    } catch(e: Throwable) {
        onError()
    }
}
