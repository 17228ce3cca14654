/*
 * Sends a WAV recording, Base64-encoded, with the source and target codes as a form POST on the
 * shared client. On a successful, non-empty response, it reads the source text, translated text
 * and optional Base64 TTS audio from the result object. It writes that audio to a cache file,
 * deletes the recording and delivers the result on the main thread. Empty responses, failed
 * responses and any exception go to speechTranslateOnError instead.
 */
package com.tools.app.request

import android.util.Base64
import com.google.gson.JsonObject
import com.tools.app.audio.AudioHelper
import com.tools.app.common.gson
import com.tools.app.common.incrementLaunchCount
import com.tools.app.net.toFormBody
import com.tools.app.utils.FileUtils2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import kotlin.jvm.internal.Ref

internal suspend fun speechTranslationRequest(
    audioPath: String,
    callback: SpeechCallback,
    fromLang: String,
    toLang: String
) {
    try {
        val formBody = mapOf(
            "from" to fromLang,
            "to" to toLang,
            "voice" to Base64.encodeToString(File(audioPath).readBytes(), Base64.NO_WRAP),
            "format" to "wav"
        ).toFormBody()
        val req = Request.Builder()
            .url("https://aip.baidubce.com/rpc/2.0/mt/v2/speech-translation")
            .post(formBody)
            .build()
        // execute() blocks the calling thread until the response arrives.
        val result = ApiTranslator.client.newCall(req).execute()
        // The count is incremented whether or not the call succeeded.
        incrementLaunchCount()
        // A non-2xx status and a missing body both give empty content, which takes the error path.
        val content = if (result.isSuccessful) result.body?.string() ?: "" else ""
        if (content.isNotEmpty()) {
            val json = gson().fromJson(content, JsonObject::class.java)
            val resultObj = json.getAsJsonObject("result")
            // A missing result object or field throws here, and the outer catch handles it.
            val textSource = resultObj["source"].asString
            val textTarget = resultObj["target"].asString
            val ttsFile = resultObj["target_tts"].asString
            var ttsPath: String? = null
            if (ttsFile.isNotEmpty()) {
                val ttsFilePath = AudioHelper.ttsCachePath(textSource)
                // A write failure only loses the audio: ttsPath stays null and the text result is
                // still delivered.
                try {
                    File(ttsFilePath).writeBytes(Base64.decode(ttsFile, Base64.NO_WRAP))
                    ttsPath = ttsFilePath
                } catch (_: Exception) {
                }
            }
            // The recording is deleted here on success; speechTranslateOnError deletes it on the error paths.
            FileUtils2.deleteFile(audioPath)
            withContext(Dispatchers.Main) {
                // ttsPath is wrapped in an ObjectRef for speechTranslateResult and may hold null.
                speechTranslateResult(callback, textSource, textTarget, Ref.ObjectRef<String>().also { it.element = ttsPath })
            }
        } else {
            speechTranslateOnError(audioPath, callback)
        }
    } catch (_: Throwable) {
        // Failures while reading the audio file, making the call or parsing the JSON all end here.
        speechTranslateOnError(audioPath, callback)
    }
}
