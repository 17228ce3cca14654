/*
 * Sends text to a remote translation endpoint and reports the start, the translated segments or a
 * failure to a stream listener. A non-empty success reply is parsed into languages and src/dst
 * pairs for the main thread.
 */
package com.tools.app.request

import com.google.gson.JsonObject
import com.tools.app.common.gson
import com.tools.app.common.incrementLaunchCount
import com.tools.app.net.toFormBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun ApiTranslator.translateBody(
    text: String,
    listener: TranslationStreamListener,
    toLang: String
) {
    // Text failing checkConclusion never reaches the network; the listener gets the start notice
    // and then the failure, both on the main thread.
    if (!checkConclusion(text)) {
        withContext(Dispatchers.Main) { notifyTranslateStart(listener) }
        notifyTranslateFailure(listener)
        return
    }
    try {
        val params = mapOf(
            "from" to "auto",
            "to" to toLang,
            "q" to text
        )
        val request = Request.Builder()
            .url("https://aip.baidubce.com/rpc/2.0/mt/texttrans/v1")
            .post(params.toFormBody())
            .build()

        // incrementLaunchCount runs once any response arrives, whether it succeeded or not.
        val response = client.newCall(request).execute()
        incrementLaunchCount()

        // A non-2xx status or a missing body becomes an empty string and takes the failure branch.
        val res = if (response.isSuccessful) response.body?.string().orEmpty() else ""
        if (res.isNotEmpty()) {
            val json = gson().fromJson(res, JsonObject::class.java)
            // If "result" is missing, the next access throws and the catch reports failure.
            val resultJson = json.getAsJsonObject("result")

            // Missing language fields fall back to zh and en.
            val from = resultJson.get("from")?.asString ?: "zh"
            val to = resultJson.get("to")?.asString ?: "en"

            // A missing trans_result gives an empty list, not a failure. Elements lacking src or
            // dst throw and land in the catch.
            val pairs = resultJson.getAsJsonArray("trans_result")?.map {
                TransPair(
                    it.asJsonObject.get("src").asString,
                    it.asJsonObject.get("dst").asString
                )
            } ?: emptyList()

            withContext(Dispatchers.Main) {
                notifyTranslateSegments(listener, from, to, pairs)
            }
        } else {
            notifyTranslateFailure(listener)
        }
    } catch (e: Throwable) {
        notifyTranslateFailure(listener)
    }
}
