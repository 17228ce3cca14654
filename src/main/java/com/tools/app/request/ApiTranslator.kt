package com.tools.app.request

import android.net.Uri
import android.os.Build
import android.util.LruCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mkfyg.translate.tool.R
import com.tools.app.AppContext
import com.tools.app.common.Data
import com.tools.app.common.TextCipher
import com.tools.app.common.TextCodec
import com.tools.app.common.apiBaseUrl
import com.tools.app.common.isLanguageReady
import com.tools.app.common.tidText
import com.tools.app.common.tsignText
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate
import com.tools.app.db.Translate7
import com.tools.app.utils.Logger
import d8.b_2
import d8.c_2
import d8.d_2
import d8.e_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import q6.j_2
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

object ApiTranslator : AbstractTranslationService() {

    private const val successCode = 200
    private val baseUrl = apiBaseUrl
    private val okhttpClient by lazy { createOkhttpClient() }
    private val docClient by lazy { createDocClient() }
    private val downloadClient by lazy { createDownloadClient() }
    private val downloads = mutableMapOf<String, DownloadProgress>()
    private val downloadJobs = mutableMapOf<Any?, Job>()

    val readyPackages get() = downloads.values.filter { it.lang != null }
    val hasReadyPackage get() = downloads.any { it.value.lang != null }

    fun isDownloading(lang: String): Boolean = downloads.values.any { it.lang == lang }

    /**
     * Holds at most 3 translators. A miss builds one through create().
     */
    private val clientCache = object : LruCache<e_2, d_2>(3) {
        override fun create(option: e_2): d_2 {
            return c_2.a(option)
        }

        override fun entryRemoved(
            evicted: Boolean,
            key: e_2,
            oldValue: d_2,
            newValue: d_2?
        ) {
            // Runs on eviction, replacement and evictAll(), so every translator leaving the cache
            // is closed. A translator must not be used after its entry is gone.
            oldValue.close()
        }
    }

    override fun translateBatch(q: String, s: String, t: String, cb: TranslateCallback2) {
        // The offline path needs membership and both languages ready. Otherwise the request goes
        // over the network.
        if (Data.isMember() && isLanguageReady(s) && isLanguageReady(t)) {
            offlineTranslate(q, s, t, cb)
            return
        }
        val job = scope.launch(Dispatchers.IO) { translateTask(q, cb, t) }
        jobs.add(job)
        // Removing the job when it finishes leaves only live jobs in jobs for cancelAll().
        job.invokeOnCompletion { jobs.remove(job) }
    }

    override fun onReset() {
        super.onReset()
        // Jobs are cancelled before state is dropped. evictAll() also closes every cached
        // translator.
        cancelAll()
        downloads.clear()
        clientCache.evictAll()
    }

    override fun release() {
        scope.launch(Dispatchers.IO) { supportLanguages() }
    }

    override fun speak(lang: String, cb: TextCallback) {
        scope.launch(Dispatchers.IO + speakErrorHandler(cb)) {
            downloadOfflineLangPackage(cb, lang)
        }
    }

    override fun synthesize(content: String, lang: String?, gender: String?, cb: SynthesizeFinishListener) {
        scope.launch(Dispatchers.IO + synthesizeErrorHandler(cb)) {
            textToVoice(content, lang, cb)
        }
    }

    override fun translate(picPath: String, s: String, t: String, cb: TranslationResultListener) {
        val job = scope.launch(Dispatchers.IO) { picTranslate(cb, picPath, t) }
        jobs.add(job)
        job.invokeOnCompletion { jobs.remove(job) }
    }

    override fun translateFile(uri: Uri, sourceFileExt: String?, s: String, t: String, cb: TranslationCallback) {
        val job = scope.launch(Dispatchers.IO) { docTranslate(cb, uri, sourceFileExt, t, s) }
        jobs.add(job)
        job.invokeOnCompletion { jobs.remove(job) }
    }

    override suspend fun isSupported(lang: String?): Boolean {
        var ready = false
        // Any thrown error or failed task yields false, never an exception.
        runCatching {
            val task = b8.d_2.a().b(b_2.a_2(lang).a())
            ready = doTask(task).getOrNull() ?: false
        }
        return ready
    }

    override fun translateStream(
        voiceFilePath: String, //语音文件路径
        sId: String, //源语言id
        tId: String, //目标语言id
        listener: StreamResponseListener
    ) {
        val job = scope.launch(Dispatchers.IO) { speechTranslate(listener, sId, tId, voiceFilePath) }
        jobs.add(job)
        job.invokeOnCompletion { jobs.remove(job) }
    }

    private fun offlineTranslate(q: String, s: String, t: String, cb: TranslateCallback2) {
        Logger.e("start offline translate, source=$s target=$t")
        val opts = e_2.a_2().b(s).c(t).a()
        val translator = clientCache[opts]
        translator.P(q).g(offlineTranslateCallback(cb, s, t, q)).e {
            it.printStackTrace()
            cb.onFailed()
        }
    }

    suspend fun fetchPhraseGroups() = suspendCancellableCoroutine<List<PhraseGroup>> { cont ->
        val request = Request.Builder().url("${baseUrl}/v1/mt/phrasebooks").get().build()
        okhttpClient.newCall(request).enqueue(phraseGroupsCallback(cont))
    }

    suspend fun fetchPhrasebook(groupId: String?, sId: String?, tId: String?) =
        suspendCancellableCoroutine<Result<List<Translate>>> { cont ->
            okhttpClient.newCall(
                Request.Builder().url("${baseUrl}/v1/mt/phrasebooks/${groupId}?from_lang=${sId}&to_lang=${tId}")
                    .get().build()
            ).enqueue(TranslateListCallback(cont, sId, tId))
        }

    suspend fun fetchPhrasebook7(groupId: String?, sId: String?, tId: String?) =
        suspendCancellableCoroutine<Result<List<Translate7>>> { cont ->
            okhttpClient.newCall(
                Request.Builder().url("${baseUrl}/v1/mt/phrasebooks/${groupId}?from_lang=${sId}&to_lang=${tId}")
                    .get().build()
            ).enqueue(translate7ListCallback(cont, sId, tId))
        }

    fun cancelLangDownload(lang: String) {
        // An unknown lang is a no-op.
        downloadJobs[lang]?.cancel()
        downloadJobs.remove(lang)
    }

    private suspend fun simpleDownload(url: String, savePath: String): String? {
        Logger.e("start download url=$url path=$savePath")
        var result: String? = null
        withContext(Dispatchers.IO) {
            result = simpleDownloadTask(url, savePath)
        }
        return result
    }

    // 把 Task 的成功/失败回调转成挂起调用
    private suspend fun <TResult> doTask(task: j_2<TResult>): Result<TResult> =
        suspendCancellableCoroutine { cont ->
            task.g { cont.resume(Result.success(it)) }
                .e { cont.resume(Result.failure(it)) }
        }

    private fun downloadOfflinePackage(url: String, savePath: String, progress: DownloadProgress): Job {
        Logger.e("start download url=$url path=$savePath")
        progress.url = url
        // Registered by url before the job starts, so isDownloading() and readyPackages already
        // see it.
        downloads[url] = progress
        progress.onStart()
        // A failure is only logged here. progress gets no callback from this handler.
        val job = scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            Logger.e("download failed, path=$savePath")
        }) {
            downloadOfflinePackageTask(url, savePath, progress)
        }
        // Keyed by progress.lang, which is the key cancelLangDownload() looks up. A later download
        // for the same lang replaces the stored job.
        downloadJobs[progress.lang] = job
        job.invokeOnCompletion { Logger.e("download end, path=$savePath") }
        return job
    }

    private fun checkCode(json: JsonObject) {
        // A missing "code" gives null and also fails the check.
        if (json.get("code")?.asInt != successCode) {
            throw IllegalArgumentException("code != 200")
        }
    }

    fun createLangTask(
        lang: String, updateOffline: (() -> Unit)? = null
    ): TextCallback {
        val language = OfflineLangDownloadTask(updateOffline)
        // The download starts immediately. The returned task is the callback that receives its
        // progress.
        language.start(lang)
        return language
    }

    // 参数按名排序后拼接 app_secret，取 MD5 作为签名
    fun sign(map: Map<String, String>): String {
        val secret = TextCipher.decrypt(tsignText, tidText.take(16))
        val sortedMap = map.toSortedMap()
        Logger.e("sign before, sortedMap = $sortedMap")
        val paramList = mutableListOf<String>()
        for ((key, value) in sortedMap) {
            paramList.add("$key=$value")
        }
        paramList.add("app_secret=$secret")
        return g5.a_2.i(paramList.joinToString("&"))
    }

    class SignInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val urlBuilder = request.url.newBuilder()
            val token = k9.a_2.b(AppContext.get())
            val locale = Locale.getDefault().toLanguageTag()
            // Millisecond timestamp, so each request is signed over a different nonce.
            val nonce = System.currentTimeMillis().toString()
            val appId = TextCodec.decode(tidText, 4)
            val isStable = AppContext.get().resources.getBoolean(R.bool.is_api_pkg_fixed)
            val (pkg, version) = if (isStable) ("com.hnmg.translate.master" to "2.1.1") else ("com.mkfyg.translate.tool" to "1.0.0")

            // 构建所有参数（包括原始参数）
            val params = mutableMapOf<String, String>().apply {
                this["token"] = token
                this["locale"] = locale
                this["nonce"] = nonce
                this["app_id"] = appId
                this["version"] = version
                this["pkg"] = pkg
                this["os_version"] = Build.VERSION.SDK_INT.toString()
                this["device"] = Build.MODEL
                // Original query parameters are copied after the fixed ones, so a request
                // parameter with the same name (for example "locale") replaces the value that gets
                // signed.
                repeat(request.url.querySize) {
                    val name = request.url.queryParameterName(it)
                    val value = request.url.queryParameter(name).orEmpty()
                    this[name] = value
                }
            }

            // 写入请求参数
            for ((k, v) in params) {
                urlBuilder.addQueryParameter(k, v)
            }

            // 添加签名参数
            val signature = sign(params)
            urlBuilder.addQueryParameter("sign", signature)
            val newRequest = request.newBuilder()
                .url(urlBuilder.build())
                .build()
            return chain.proceed(newRequest)
        }
    }

    private class TranslateListCallback(private val continuation: Continuation<Result<List<Translate>>>, private val sId: String?, private val tId: String?) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            continuation.resume(Result.failure(e))
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val text = response.body?.string()
                Logger.e("group langlist: $text")
                val rows = text?.fromJson(JsonObject::class.java)
                // A null body or unparsable text fails here and reaches the catch as a failure.
                checkCode(rows!!)
                // A missing or non-array "records" yields an empty list rather than a failure.
                val list = (rows.get("records") as? JsonArray)?.asMapperList {
                    it.fromJsonToTranslateList()
                } ?: emptyList()
                continuation.resume(Result.success(list))
            } catch (e: Exception) {
                continuation.resume(Result.failure(e))
            }
        }
    }

}
