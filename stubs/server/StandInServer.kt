// Stand-in for the translation servers (the app's own API and the cloud MT endpoints), on 127.0.0.1.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * Stand-in for the translation servers: the app's own API (apiBaseUrl, /v1/mt/...) and the cloud
 * machine-translation endpoints (/rpc/2.0/mt/..., /rest/2.0/solution/...). One HTTP server on
 * 127.0.0.1; start() sets the system property "translator.server" that points every client of
 * com.tools.app.request at it (it stays set after stop(), so no request leaves this machine).
 * Answers are plain and computed from the request: a translation is the source marked with the
 * target language ("[zh] Hello"); speech is described by its length; a document comes back as the
 * same kind of file (text marked line by line, Office Open XML run by run), other formats fail.
 */
object StandInServer {
    private val gson = Gson()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val docs = ConcurrentHashMap<String, Doc>()
    private val ids = AtomicInteger()
    private var server: HttpServer? = null
    private var base = ""

    private class Doc(val content: ByteArray, val name: String, val format: String, val from: String, val to: String) {
        var polls = 0
    }

    private val groups = listOf("Greetings", "Travel", "Dining")

    /** Starts the server (once) and returns its base url, e.g. "http://127.0.0.1:41234". */
    @Synchronized
    fun start(port: Int = 0): String {
        server?.let { return base }
        System.setProperty("java.awt.headless", "true")
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.start()
        server = s
        base = "http://127.0.0.1:${s.address.port}"
        System.setProperty("translator.server", base)
        return base
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = params(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes()
        val parts = path.trim('/').split('/')
        when {
            path.startsWith("/files/") -> files[parts.last()]?.let { send(ex, 200, it) } ?: send(ex, 404, "no file")
            path == "/v1/mt/phrasebooks" -> ok(ex, "records", groups.mapIndexed { i, name ->
                mapOf("id" to i + 1, "name" to name, "category" to "${i + 1}", "type" to 0)
            })
            path.startsWith("/v1/mt/phrasebooks/") -> {
                val name = groups.getOrElse((parts.last().toIntOrNull() ?: 0) - 1) { "Phrase" }
                val to = query["to_lang"].orEmpty()
                ok(ex, "records", (1..3).map {
                    mapOf("sourceText" to "$name $it", "targetText" to mark(to, "$name $it"), "sourceLang" to query["from_lang"], "targetLang" to to)
                })
            }
            path.startsWith("/v1/mt/airplane/") -> {
                files["${parts.last()}.zip"] = languagePackage(parts.last())
                ok(ex, "data", mapOf("url" to "$base/files/${parts.last()}.zip"))
            }
            path == "/v1/mt/image" -> picture(ex, json(body))
            path == "/v1/mt/tts" -> {
                val req = json(body)
                ok(ex, "data", mapOf("url" to file("wav", wav(req["text"].asString))))
            }
            path == "/v1/mt/query" -> ok(ex, "data", mapOf("lang" to detect(query["q"].orEmpty())))
            path == "/rpc/2.0/mt/texttrans/v1" -> {
                val form = params(String(body))
                val q = form["q"].orEmpty()
                if (q.isBlank()) return send(ex, 400, """{"error_code":54000,"error_msg":"empty q"}""")
                val to = form["to"].orEmpty()
                reply(ex, mapOf("result" to mapOf("from" to detect(q), "to" to to,
                    "trans_result" to q.lines().map { mapOf("src" to it, "dst" to mark(to, it)) })))
            }
            path.startsWith("/rest/2.0/solution/v1/text_censor") -> {
                // Only text containing "forbidden", in any case, is non-compliant here, while a
                // real moderation service judges the content itself.
                val blocked = params(String(body))["text"].orEmpty().contains("forbidden", true)
                reply(ex, mapOf("conclusion" to if (blocked) "non-compliant" else "compliant", "conclusionType" to if (blocked) 2 else 1))
            }
            path == "/rpc/2.0/mt/v2/speech-translation" -> {
                val form = params(String(body))
                val voice = Base64.getDecoder().decode(form["voice"].orEmpty())
                val source = "[${form["from"]}] speech ${"%.1f".format(seconds(voice))} s, ${voice.size} bytes"
                val target = mark(form["to"].orEmpty(), source)
                reply(ex, mapOf("result" to mapOf("source" to source, "target" to target,
                    "target_tts" to Base64.getEncoder().encodeToString(wav(target)))))
            }
            path == "/rpc/2.0/mt/v2/doc-translation/create" -> {
                val req = json(body)
                val input = req.getAsJsonObject("input")
                val id = "doc${ids.incrementAndGet()}"
                docs[id] = Doc(Base64.getDecoder().decode(input["content"].asString), input["filename"].asString,
                    input["format"].asString, req["from"].asString, req["to"].asString)
                reply(ex, mapOf("result" to mapOf("id" to id)))
            }
            path == "/rpc/2.0/mt/v2/doc-translation/query" -> docStatus(ex, docs[json(body)["id"].asString])
            else -> send(ex, 404, "unknown path $path")
        }
    }

    /**
     * Text (txt) and Office Open XML (docx, xlsx, pptx) succeed on the second poll; an empty document
     * and the formats it cannot read (pdf, doc, xls, ppt, ...) fail; text with binary content is a
     * server error (500).
     */
    private fun docStatus(ex: HttpExchange, doc: Doc?) {
        if (doc == null || doc.format == "txt" && doc.content.contains(0)) return send(ex, 500, "cannot read document")
        val translated = when {
            doc.content.isEmpty() -> null
            doc.format == "txt" -> String(doc.content).lines().joinToString("\n") { mark(doc.to, it) }.toByteArray()
            doc.format in listOf("docx", "xlsx", "pptx") -> runCatching { office(doc.content, doc.to) }.getOrNull()
            else -> null
        }
        val status = when {
            translated == null -> "Failed"
            ++doc.polls < 2 -> "Running"
            else -> "Succeeded"
        }
        val data = mutableMapOf<String, Any>("status" to status)
        if (translated != null && status == "Succeeded") {
            val name = doc.name.substringBeforeLast('.') + "_${doc.to}.${doc.format}"
            val url = file(doc.format, translated)
            data["output"] = mapOf("files" to listOf(mapOf("fileId" to url.substringAfterLast('/'), "fileName" to name,
                "fileType" to doc.format, "sourceText" to doc.from, "targetText" to doc.to, "uri" to url, "pages" to 1)))
        }
        reply(ex, mapOf("result" to mapOf("data" to data)))
    }

    /** The overlay is the picture (or a blank one for unreadable bytes) with a band in the top quarter. */
    private fun picture(ex: HttpExchange, req: JsonObject) {
        val bytes = Base64.getDecoder().decode(req["base64_image"].asString)
        val image = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()
            ?: BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
        val overlay = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
        overlay.createGraphics().apply {
            drawImage(image, 0, 0, null)
            color = Color(255, 200, 0)
            fillRect(0, 0, image.width, maxOf(1, image.height / 4))
            dispose()
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(overlay, "png", it) }.toByteArray()
        val to = req["to_lang"].asString
        val text = "picture ${image.width}x${image.height}"
        ok(ex, "data", mapOf("from_lang" to "en", "to_lang" to to, "from_text" to text, "to_text" to mark(to, text),
            "url" to file("png", png)))
    }

    /** The same Office Open XML zip with the text of each run (<w:t>, <a:t>, <t>) marked; null when it holds no entry. */
    private fun office(content: ByteArray, to: String): ByteArray? {
        val run = Regex("(<((?:w:|a:)?)t(?:\\s[^>]*)?>)([^<]+)(?=</\\2t>)")
        var entries = 0
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            ZipInputStream(ByteArrayInputStream(content)).use { input ->
                generateSequence { input.nextEntry }.forEach { entry ->
                    val bytes = input.readBytes()
                    zip.putNextEntry(ZipEntry(entry.name))
                    zip.write(if (!entry.name.endsWith(".xml")) bytes
                        else String(bytes).replace(run) { it.groupValues[1] + mark(to, it.groupValues[3]) }.toByteArray())
                    entries++
                }
            }
        }
        return out.toByteArray().takeIf { entries > 0 }
    }

    /** A zip as the app unpacks it: "<lang>/dict.en_<lang>/" holding the model files. */
    private fun languagePackage(lang: String): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("$lang/dict.en_$lang/"))
            zip.putNextEntry(ZipEntry("$lang/dict.en_$lang/dict.txt"))
            zip.write("en -> $lang".toByteArray())
            zip.closeEntry()
        }
    }.toByteArray()

    /** 16 kHz mono PCM: 60 ms of tone per character, its pitch taken from the character. */
    private fun wav(text: String): ByteArray {
        val rate = 16000
        val pcm = ByteBuffer.allocate(text.length * rate * 6 / 100 * 2).order(ByteOrder.LITTLE_ENDIAN)
        text.forEach { c ->
            val hz = 200 + c.code % 600
            repeat(rate * 6 / 100) { pcm.putShort((Math.sin(2 * Math.PI * hz * it / rate) * 8000).toInt().toShort()) }
        }
        val data = pcm.array()
        return ByteBuffer.allocate(44 + data.size).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data.size).put(data).array()
    }

    /** Duration of a PCM WAV from its header; other bytes count as 16 kHz 16-bit mono. */
    private fun seconds(voice: ByteArray): Double {
        val header = ByteBuffer.wrap(voice).order(ByteOrder.LITTLE_ENDIAN)
        val isWav = voice.size > 44 && String(voice, 0, 4) == "RIFF"
        val bytesPerSecond = if (isWav) header.getInt(28) else 32000
        return (voice.size - if (isWav) 44 else 0) / bytesPerSecond.toDouble()
    }

    private fun mark(lang: String, text: String) = "[$lang] $text"

    /**
     * Only "zh" or "en" comes back: any CJK ideograph gives "zh" and all else "en", where a real
     * language detection service tells many languages apart.
     */
    private fun detect(text: String) = if (text.any { it in '\u4e00'..'\u9fff' }) "zh" else "en"

    private fun file(ext: String, bytes: ByteArray): String {
        val name = "f${ids.incrementAndGet()}.$ext"
        files[name] = bytes
        return "$base/files/$name"
    }

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun json(body: ByteArray) = gson.fromJson(String(body), JsonObject::class.java)

    private fun ok(ex: HttpExchange, key: String, value: Any) = reply(ex, mapOf("code" to 200, key to value))

    private fun reply(ex: HttpExchange, value: Any) = send(ex, 200, gson.toJson(value))

    private fun send(ex: HttpExchange, status: Int, body: String) = send(ex, status, body.toByteArray())

    private fun send(ex: HttpExchange, status: Int, body: ByteArray) {
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.write(body)
    }
}
