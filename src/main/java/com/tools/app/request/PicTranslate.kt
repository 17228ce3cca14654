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
import okhttp3.Request
import java.io.File

/**
 * Failures of any kind, from reading the file to parsing, end in listener.onError().
 */
suspend fun ApiTranslator.picTranslate(
    listener: TranslationResultListener,
    imgPath: String,
    toLang: String
) {
    try {
        // NO_WRAP keeps line breaks out of the JSON string; the whole image is held in memory.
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

        // Counted for every response, successful or not.
        incrementLaunchCount()
        // A non-2xx status or a missing body both become "" and take the error path.
        val body = if (translateResp.isSuccessful) translateResp.body?.string().orEmpty() else ""
        if (body.isEmpty()) {
            return withContext(Dispatchers.Main) { listener.onError() }
        }
        val result = gson().fromJson(body, JsonObject::class.java)
        checkCode(result)
        val data = result.getAsJsonObject("data")
        val payload = TranslationPayload()
        // Missing fields fall back to "auto" and the requested target language.
        payload.setFrom(data["from_lang"]?.asString ?: "auto")
        payload.setTo(data["to_lang"]?.asString ?: toLang)
        payload.setSumSrc(data["from_text"]?.asString ?: "")
        payload.setSumDst(data["to_text"]?.asString ?: "")

        val url = data["url"]?.asString ?: ""
        // A failed download leaves the paste path as "".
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
