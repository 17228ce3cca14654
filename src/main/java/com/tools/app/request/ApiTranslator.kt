/*
 * Routes translation, speech, document and phrasebook requests either to on-device ML Kit
 * translators or to HTTP endpoints, all through one shared object. Public entry points launch
 * coroutines on the inherited scope, mostly on Dispatchers.IO. Text, picture, file and stream jobs
 * stay in jobs while they run, so that onReset can cancel them. Requests to the app's server go
 * through okhttpClient, which appends common device parameters and an MD5 sign. Replies are
 * checked for code 200 before their data or records are read. Offline package downloads are
 * tracked in downloads, keyed by URL, and in downloadJobs, keyed by language, until their job
 * completes.
 */
package com.tools.app.request

import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.LruCache
import channelinfo.ReportChannelInfo
import com.google.android.gms.tasks.Task
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.mkfyg.translate.tool.R
import com.tools.app.AppContext
import com.tools.app.appContext
import com.tools.app.audio.AudioHelper
import com.tools.app.common.Data
import com.tools.app.common.TextCipher
import com.tools.app.common.TextCodec
import com.tools.app.common.serverOverride
import com.tools.app.common.apiBaseUrl
import com.tools.app.common.gson
import com.tools.app.common.incrementLaunchCount
import com.tools.app.common.isLanguageReady
import com.tools.app.common.tidText
import com.tools.app.common.tsignText
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate
import com.tools.app.db.Translate7
import com.tools.app.net.OkHttpClientFactory
import com.tools.app.net.toFormBody
import com.tools.app.net.toRequestBody
import com.tools.app.utils.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * A single instance, so its maps, caches and clients are shared by every caller, including those
 * that reach it through getTranslator.
 */
object ApiTranslator : AbstractTranslationService() {

    /**
     * The value that the server's code field must equal. checkCode rejects any other value, and it
     * also rejects a reply with no code field.
     */
    private const val successCode = 200
    internal val baseUrl = apiBaseUrl
    /**
     * Built on first use on top of a fresh doc-style client. RequestInterceptor runs first, then
     * SignInterceptor, so the sign is computed after any host rewrite.
     */
    internal val okhttpClient by lazy { createOkhttpClient() }
    internal val docClient by lazy { createDocClient() }
    internal val downloadClient by lazy { createDownloadClient() }
    /** The cloud endpoints' client. */
    internal val client by lazy { OkHttpProvider() }
    // Entries are removed on the IO thread when a download ends, while the UI polls them.
    private val downloads = ConcurrentHashMap<String, DownloadProgress>()
    /**
     * Keyed by DownloadProgress.lang, which may be null. A new download for the same language
     * replaces the earlier entry, and cancelLangDownload looks jobs up by that key.
     */
    internal val downloadJobs = mutableMapOf<Any?, Job>()

    /**
     * Both properties read the live map and count only downloads that carry a language, so their
     * answers change as downloads finish.
     */
    val readyPackages get() = downloads.values.filter { it.lang != null }
    val hasReadyPackage get() = downloads.any { it.value.lang != null }

    /**
     * Matches in-flight downloads by language. An entry is removed when its job completes, whether
     * it succeeded, failed or was cancelled.
     */
    fun isDownloading(lang: String): Boolean = downloads.values.any { it.lang == lang }

    /**
     * Holds at most three translators, keyed by their options, which means one per language pair.
     * A cache miss creates the client in create. Eviction, replacement or evictAll passes the
     * dropped translator to entryRemoved, which closes it.
     */
    private val clientCache = object : LruCache<TranslatorOptions, Translator>(3) {
        override fun create(option: TranslatorOptions): Translator {
            return Translation.getClient(option)
        }

        override fun entryRemoved(
            evicted: Boolean,
            key: TranslatorOptions,
            oldValue: Translator,
            newValue: Translator?
        ) {
            oldValue.close()
        }
    }

    /**
     * Members for whom isLanguageReady holds on both languages translate on-device. Everyone else
     * goes online. Example: a member whose source model is ready but whose target model is not
     * still goes through translateBody.
     */
    override fun translateBatch(q: String, s: String, t: String, cb: TranslateCallback2) {
        if (Data.isMember && isLanguageReady(s) && isLanguageReady(t)) {
            offlineTranslate(q, s, t, cb)
            return
        }
        // The job sits in jobs only while it runs; its completion handler removes it, so onReset
        // cancels only live work.
        val job = scope.launch(Dispatchers.IO) { translateBody(q, cb, t) }
        jobs.add(job)
        job.invokeOnCompletion { jobs.remove(job) }
    }

    /**
     * Running work is cancelled before the download records are cleared and the cached translators
     * are closed.
     */
    override fun onReset() {
        super.onReset()
        cancelAll()
        downloads.clear()
        clientCache.evictAll()
    }

    /**
     * Starts loadSupportedLanguages on the IO dispatcher and returns without waiting.
     */
    override fun release() {
        scope.launch(Dispatchers.IO) { loadSupportedLanguages() }
    }

    /**
     * Runs unpackOfflineLangPackage for lang, with cb usually the task built by createLangTask. A
     * thrown exception reaches speakErrorHandler instead of the caller.
     */
    override fun speak(lang: String, cb: TextCallback) {
        scope.launch(Dispatchers.IO + speakErrorHandler(cb)) {
            unpackOfflineLangPackage(cb, lang)
        }
    }

    /**
     * Any exception in textToVoice is routed to synthesizeErrorHandler, which still finishes the
     * listener.
     */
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

    /**
     * Watch the argument order: docTranslate receives the extension argument as fileName, and it
     * takes the target language before the source.
     */
    override fun translateFile(uri: Uri, sourceFileExt: String?, s: String, t: String, cb: TranslationCallback) {
        val job = scope.launch(Dispatchers.IO) { docTranslate(cb, uri, sourceFileExt, t, s) }
        jobs.add(job)
        job.invokeOnCompletion { jobs.remove(job) }
    }

    /**
     * Reports whether the ML Kit model for lang is already on the device. A null lang throws
     * inside runCatching, and a failed task gives a null result; both end as false.
     */
    override suspend fun isSupported(lang: String?): Boolean {
        var ready = false
        runCatching {
            val task = RemoteModelManager.getInstance().isModelDownloaded(TranslateRemoteModel.Builder(lang!!).build())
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

    /**
     * Reuses the cached translator for the pair and never downloads a model, which is why
     * translateBatch checks readiness first. The whole input arrives as a single TransPair. Task
     * listeners added without an executor run on the main thread.
     */
    private fun offlineTranslate(q: String, s: String, t: String, cb: TranslateCallback2) {
        Logger.e("start offline translate, source=$s target=$t")
        val opts = TranslatorOptions.Builder().setSourceLanguage(s).setTargetLanguage(t).build()
        val translator = clientCache[opts]
        translator.translate(q).addOnSuccessListener { notifyTranslateSegments(cb, s, t, listOf(TransPair(q, it))) }.addOnFailureListener {
            it.printStackTrace()
            cb.onError()
        }
    }

    /**
     * Suspends until the enqueued call's callback resumes it. Because okhttpClient is used, the
     * sign parameters are added to this request.
     */
    suspend fun fetchPhraseGroups() = suspendCancellableCoroutine<List<PhraseGroup>> { cont ->
        val request = Request.Builder().url("${baseUrl}/v1/mt/phrasebooks").get().build()
        okhttpClient.newCall(request).enqueue(phraseGroupsCallback(cont))
    }

    /**
     * Both ids go into the query and to the callback; a null id becomes the text null in the URL
     * through string templating.
     */
    suspend fun fetchPhrasebook(groupId: String?, sId: String?, tId: String?) =
        suspendCancellableCoroutine<Result<List<Translate>>> { cont ->
            okhttpClient.newCall(
                Request.Builder().url("${baseUrl}/v1/mt/phrasebooks/${groupId}?from_lang=${sId}&to_lang=${tId}")
                    .get().build()
            ).enqueue(TranslateListCallback(cont, sId, tId))
        }

    /**
     * Sends the same request as fetchPhrasebook, but its rows are parsed into Translate7 by
     * translate7ListCallback.
     */
    suspend fun fetchPhrasebook7(groupId: String?, sId: String?, tId: String?) =
        suspendCancellableCoroutine<Result<List<Translate7>>> { cont ->
            okhttpClient.newCall(
                Request.Builder().url("${baseUrl}/v1/mt/phrasebooks/${groupId}?from_lang=${sId}&to_lang=${tId}")
                    .get().build()
            ).enqueue(translate7ListCallback(cont, sId, tId))
        }

    /**
     * Cancelling fires the completion handlers set in downloadOfflinePackage, which remove the
     * downloads entry and pass savePath to deleteOnCancel. An unknown lang does nothing.
     */
    fun cancelLangDownload(lang: String) {
        downloadJobs[lang]?.cancel()
        downloadJobs.remove(lang)
    }

    /**
     * Wraps the three-argument overload, which reports the saved path through the Ref. The result
     * stays null if the overload never sets one.
     */
    private suspend fun simpleDownload(url: String, savePath: String): String? {
        Logger.e("start download url=$url path=$savePath")
        var result: String? = null
        withContext(Dispatchers.IO) {
            val last = Ref.ObjectRef<String>()
            simpleDownload(url, savePath, last)
            result = last.element
        }
        return result
    }

    // 把 Task 的成功/失败回调转成挂起调用
    private suspend fun <TResult> doTask(task: Task<TResult>): Result<TResult> =
        suspendCancellableCoroutine { cont ->
            task.addOnSuccessListener { cont.resume(Result.success(it)) }
                .addOnFailureListener { cont.resume(Result.failure(it)) }
        }

    /**
     * Progress is registered under the URL before the job starts, so a poller sees the download at
     * once. A second download of the same URL replaces the first entry.
     */
    internal fun downloadOfflinePackage(url: String, savePath: String, progress: DownloadProgress): Job {
        Logger.e("start download url=$url path=$savePath")
        progress.url = url
        downloads[url] = progress
        progress.onStart()
        // The handler only logs errors. The job still completes, so both completion handlers below
        // run on success, failure or cancel.
        val job = scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            Logger.e("download failed, path=$savePath")
        }) {
            downloadOfflineFile(url, savePath, progress)
        }
        downloadJobs[progress.lang] = job
        job.invokeOnCompletion {
            Logger.e("download end, path=$savePath")
            downloads.remove(url)
        }
        job.invokeOnCompletion(deleteOnCancel(savePath))
        return job
    }

    /**
     * Example: {"code":200} passes, while {"code":500} or a body with no code throws
     * IllegalArgumentException, which callers turn into failures.
     */
    internal fun checkCode(json: JsonObject) {
        if (json.get("code")?.asInt != successCode) {
            throw IllegalArgumentException("code != 200")
        }
    }

    /**
     * The URL-encoded text travels as q, so SignInterceptor signs it along with the common fields.
     * The data.lang string goes to onResult; any network, code or parse failure calls onError
     * instead.
     */
    override fun query(text: String, listener: RequestListener) {
        scope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    callData(Request.Builder().url("$baseUrl/v1/mt/query?q=${Uri.encode(text)}").build())["lang"].asString
                }
            }.onSuccess(listener::onResult).onFailure { listener.onError() }
        }
    }

    /** Answers false when the content check rejects the text; a failed check lets it through. */
    internal fun checkConclusion(text: String) = runCatching {
        // Only a conclusionType of 2 counts as a rejection. For example, 1 gives true and 2 gives
        // false. It blocks on execute, so call it off the main thread.
        client.newCall(
            Request.Builder().url("https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined")
                .post(mapOf("text" to text).toFormBody()).build()
        ).execute().body!!.string().fromJson(JsonObject::class.java)["conclusionType"].asInt != 2
    }.getOrDefault(true)

    /**
     * The file name is the last path segment of the URL; for example, .../img/a.png is saved as
     * dir/a.png.
     */
    internal suspend fun downloadImage(url: String, dir: String) =
        simpleDownload(url, File(dir, url.substringAfterLast("/")).path)

    /**
     * Executes synchronously, so callers must already be on a background thread. It throws on a
     * non-200 code or an unparsable body and returns only the data object.
     */
    private fun callData(request: Request): JsonObject =
        okhttpClient.newCall(request).execute().body!!.string().fromJson(JsonObject::class.java)
            .also { checkCode(it) }.getAsJsonObject("data")

    /**
     * Runs in two steps. The server answers with data.url, and that file is downloaded to the TTS
     * cache path for content. The listener gets the local path on the main thread, or an empty
     * string if no path was produced.
     */
    private suspend fun textToVoice(content: String, lang: String?, cb: SynthesizeFinishListener) {
        val data = callData(
            Request.Builder().url("$baseUrl/v1/mt/tts")
                .post(mapOf("text" to content, "lang" to lang.orEmpty()).toRequestBody()).build()
        )
        val path = simpleDownload(data["url"].asString, AudioHelper.ttsCachePath(content))
        withContext(Dispatchers.Main) { cb.onSynthesizeFinish(path.orEmpty()) }
    }

    /**
     * Failures are reported as an empty path rather than an error, so listeners must treat an
     * empty string as failure.
     */
    private fun synthesizeErrorHandler(cb: SynthesizeFinishListener) = CoroutineExceptionHandler { _, e ->
        Logger.e("synthesize failed: $e")
        scope.launch { cb.onSynthesizeFinish("") }
    }

    /**
     * Marks the callback canceled before calling onCancel, which is how unpack failures reach the
     * task.
     */
    private fun speakErrorHandler(cb: TextCallback) = CoroutineExceptionHandler { _, e ->
        Logger.e("offline package failed: $e")
        scope.launch {
            cb.setCanceled(true)
            cb.onCancel()
        }
    }

    /**
     * Adapts SpeechCallback to StreamResponseListener. The phonetic text is wrapped in a Ref for
     * deliverSpeechResponse.
     */
    private suspend fun speechTranslate(listener: StreamResponseListener, from: String, to: String, path: String) =
        speechTranslationRequest(path, object : SpeechCallback {
            override fun onResponse(result: SpeechRequest) = deliverSpeechResponse(
                listener, result.from, result.to, Ref.ObjectRef<String>().also { it.element = result.phonetic }
            )

            override fun onError() = listener.onError()
        }, from, to)

    /** Creates the document job, then polls it until it ends. */
    private suspend fun CoroutineScope.docTranslate(cb: TranslationCallback, uri: Uri, fileName: String?, to: String, from: String) {
        val id = try {
            // Takes the text after the last dot. A name with no dot yields the whole name, and a
            // null name yields an empty string.
            val ext = fileName.orEmpty().substringAfterLast(".")
            // Reads the whole document into memory and sends it as unwrapped Base64 inside the
            // JSON body.
            val content = appContext.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            val input = mapOf("content" to Base64.encodeToString(content, Base64.NO_WRAP), "format" to ext, "filename" to fileName.orEmpty())
            val resp = client.newCall(
                Request.Builder().url("https://aip.baidubce.com/rpc/2.0/mt/v2/doc-translation/create")
                    .post(mapOf("from" to from, "to" to to, "input" to input, "output" to mapOf("format" to ext)).toRequestBody())
                    .build()
            ).execute()
            // Counted once the create call returns, before its body is parsed, so a reply without
            // an id still counts.
            incrementLaunchCount()
            resp.body!!.string().fromJson(JsonObject::class.java).getAsJsonObject("result")["id"].asString
        } catch (e: Exception) {
            Logger.e("doc translate create failed: $e")
            withContext(Dispatchers.Main) { cb.onError() }
            // Returns before any polling, so the callback receives only onError, and it receives
            // it on the main thread.
            return
        }
        waitingForDocResult(cb, id)
    }

    private fun <T> String.fromJson(cls: Class<T>): T = gson().fromJson(this, cls)

    private fun <T> JsonArray.asMapperList(mapper: (JsonElement) -> T) = map(mapper)

    private fun JsonElement.fromJsonToTranslateList(): Translate = gson().fromJson(this, Translate::class.java)

    /**
     * Parses list replies. A null text throws, a non-200 code throws, and a missing or non-array
     * records field gives an empty list. Callers wrap it in runCatching.
     */
    private fun <T> records(text: String?, cls: Class<T>): List<T> {
        val rows = text!!.fromJson(JsonObject::class.java)
        checkCode(rows)
        return (rows.get("records") as? JsonArray)?.asMapperList { gson().fromJson(it, cls) } ?: emptyList()
    }

    /** A failed fetch gives no fixed groups. */
    private fun phraseGroupsCallback(cont: CancellableContinuation<List<PhraseGroup>>) = object : Callback {
        override fun onFailure(call: Call, e: IOException) = cont.resume(emptyList())

        override fun onResponse(call: Call, response: Response) =
            cont.resume(runCatching { records(response.body?.string(), PhraseGroup::class.java) }.getOrDefault(emptyList()))
    }

    /**
     * Unlike phraseGroupsCallback, network and parse errors reach the caller as Result failures.
     */
    private fun translate7ListCallback(cont: CancellableContinuation<Result<List<Translate7>>>, sId: String?, tId: String?) =
        object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resume(Result.failure(e))

            override fun onResponse(call: Call, response: Response) =
                cont.resume(runCatching { records(response.body?.string(), Translate7::class.java) })
        }

    private fun createDocClient() = OkHttpClientFactory().newBuilder().addInterceptor(RequestInterceptor()).build()

    /**
     * A separate client instance with the same setup as docClient.
     */
    private fun createDownloadClient() = createDocClient()

    private fun createOkhttpClient() = createDocClient().newBuilder().addInterceptor(SignInterceptor()).build()

    fun createLangTask(
        lang: String, updateOffline: (() -> Unit)? = null
    ): TextCallback {
        val task = OfflineLangDownloadTask(updateOffline)
        // The download starts when the task is passed to speak(). The returned task is the callback
        // that receives its progress.
        task.setLang(lang)
        return task
    }

    // 参数按名排序后拼接 app_secret，取 MD5 作为签名
    fun sign(map: Map<String, String>): String {
        val secret = TextCipher.decrypt(tsignText, tidText.take(16))
        // Sorting makes the signature independent of map order. For example, {b=2, a=1} becomes
        // a=1&b=2, with app_secret appended last.
        val sortedMap = map.toSortedMap()
        Logger.e("sign before, sortedMap = $sortedMap")
        val paramList = mutableListOf<String>()
        for ((key, value) in sortedMap) {
            paramList.add("$key=$value")
        }
        paramList.add("app_secret=$secret")
        // Each digest byte becomes two lowercase hex digits, which gives a 32-character string.
        return MessageDigest.getInstance("MD5").digest(paramList.joinToString("&").toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    class SignInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // The original query is cleared here and re-added from params, so each name appears
            // once, in the map's insertion order.
            val urlBuilder = request.url.newBuilder().query(null)
            val token = ReportChannelInfo.getToken(AppContext.context)
            val locale = Locale.getDefault().toLanguageTag()
            // A millisecond timestamp serves as the nonce, so two requests in the same millisecond
            // share it.
            val nonce = System.currentTimeMillis().toString()
            val appId = TextCodec.decode(tidText, 4)
            val isStable = AppContext.context.resources.getBoolean(R.bool.is_api_pkg_fixed)
            // A resource flag decides which package name and version are reported.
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
                // Original parameters are copied last, so one named like a common field replaces
                // it. For a name repeated in the URL, queryParameter keeps only the first value.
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

    /**
     * Points the own server and the cloud endpoints at the host of serverOverride (e.g.
     * "http://127.0.0.1:8080") when it is set.
     */
    class RequestInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val server = serverOverride?.toHttpUrlOrNull()
                ?: return chain.proceed(chain.request())
            // Only the scheme, host and port change; the path and query stay. An unparsable
            // override leaves the request as it was.
            val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            return chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }

    /**
     * Parses the reply the same way records does, but also logs the raw text. Any parse, null-body
     * or code failure resumes with a failure instead of escaping on OkHttp's callback thread.
     */
    private class TranslateListCallback(private val continuation: Continuation<Result<List<Translate>>>, private val sId: String?, private val tId: String?) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            continuation.resume(Result.failure(e))
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val text = response.body?.string()
                Logger.e("group langlist: $text")
                val rows = text?.fromJson(JsonObject::class.java)
                checkCode(rows!!)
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

/** The service behind every translation job. */
fun getTranslator() = ApiTranslator
