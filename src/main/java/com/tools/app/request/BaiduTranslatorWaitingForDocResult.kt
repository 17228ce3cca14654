/*
 * Polls a document-translation query endpoint with the job id until the scope stops being active,
 * making a blocking call on the calling thread each pass. Each response is parsed down to
 * result.data and its status decides the path. On "Succeeded" the first output file becomes a
 * DocFileInfo carrying the callback's extra and is delivered on the main dispatcher. On "Failed"
 * onError runs on the main dispatcher. Both of these then cancel the scope. Empty bodies, thrown
 * errors and other statuses hand the counters to docRetryPolicy.
 */
package com.tools.app.request

import com.google.gson.JsonObject
import com.tools.app.common.gson
import com.tools.app.common.incrementLaunchCount
import com.tools.app.net.buildJsonBody
import com.tools.app.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Poll the doc translate result until it succeeded/failed or the scope is canceled
 */
internal suspend fun CoroutineScope.waitingForDocResult(onResult: TranslationCallback, id: String) {
    // index rises on every pass, but retry rises only on empty or thrown passes, so a
    // still-pending status raises index alone.
    var index = 0
    var retry = 0
    while (isActive) {
        // The lambda reads index and retry when it runs, so docRetryPolicy sees increments made
        // earlier in the same pass.
        val retryCheck: suspend () -> Unit = {
            docRetryPolicy(index, retry, this, onResult)
        }
        index++
        Logger.e("doc translate waitingForResult $index")
        try {
            val resultResp =
                ApiTranslator.client.newCall(
                    Request.Builder().url("https://aip.baidubce.com/rpc/2.0/mt/v2/doc-translation/query")
                        .post(
                            buildJsonBody(
                                mapOf("id" to id)
                            )
                        )
                        .build()
                ).execute()
            // This runs for every call that returns, before the response is checked.
            incrementLaunchCount()
            // A failed HTTP response counts as an empty body
            val resultRespBody =
                if (resultResp.isSuccessful) resultResp.body?.string().orEmpty() else ""
            if (resultRespBody.isEmpty()) {
                ++retry
                retryCheck()
                continue
            }
            val translationResult = gson().fromJson(resultRespBody, JsonObject::class.java)
                .let {
                    it
                        .getAsJsonObject("result")
                        .getAsJsonObject("data")
                }
            val status = translationResult["status"]?.asString
            when (status) {
                "Succeeded" -> {
                    val file = translationResult.getAsJsonObject("output")
                        .getAsJsonArray("files")[0]
                    val result = gson().fromJson(file.toString(), DocFileInfo::class.java)
                        .apply {
                            this.extra = onResult.extra
                        }
                    withContext(Dispatchers.Main) {
                        deliverDocResult(onResult, result)
                    }
                    // Cancelling makes isActive false, so the loop exits at its next check instead
                    // of polling again.
                    cancel()
                }

                "Failed" -> {
                    withContext(Dispatchers.Main) {
                        onResult.onError()
                    }
                    cancel()
                }

                else -> retryCheck()
            }
        } catch (e: Throwable) {
            // A missing result, data or output object surfaces here as an exception, so it counts
            // as a retry like a network failure.
            ++retry
            retryCheck()
        }
    }
}
