/*
 * Parses a language-list response into Translate rows and resumes a suspended caller with them.
 * Each row carries the requested source and target text plus one from_lang/to_lang pair from the
 * data array.
 */
package com.tools.app.request

import com.google.gson.JsonObject
import com.tools.app.common.gson
import com.tools.app.common.resumeIfActive
import com.tools.app.db.Translate
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Desc: 仅返回翻译支持的语言，其他信息丢掉
 */
class TranslateListCallback(
    private val continuation: CancellableContinuation<Result<List<Translate>>>,
    private val source: String,
    private val target: String,
) :
    Callback {
    /**
     * Network errors are the only path that resumes with a failure.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeIfActive(Result.failure(e))
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // A non-success status becomes an empty string, which cannot yield a data array, so it
        // ends in the catch below.
        val data = if (response.isSuccessful) response.body?.string() ?: "" else ""
        try {
            val list = ArrayList<Translate>()
            val resultJson = gson().fromJson(data, JsonObject::class.java)
            ApiTranslator.checkCode(resultJson)
            val languageArray = resultJson.getAsJsonArray("data")
            for (languageData in languageArray) {
                // Non-object entries are skipped, and missing from_lang or to_lang keys become
                // empty strings.
                if (languageData !is JsonObject) {
                    continue
                }
                val sourceLang = languageData["from_lang"]?.asString
                val targetLang = languageData["to_lang"]?.asString
                val t = Translate().apply {
                    this.sourceText = source // 需要
                    this.targetText = target // 需要
                    this.sourceLang = sourceLang ?: ""
                    this.targetLang = targetLang ?: ""
                }
                list.add(t)
            }
            continuation.resumeIfActive(Result.success(list))
        } catch (e: Throwable) {
            // Any parse or checkCode error yields an empty list rather than a failure.
            continuation.resumeIfActive(Result.success(listOf()))
        }
    }
}
