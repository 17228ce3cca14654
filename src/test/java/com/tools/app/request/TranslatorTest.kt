/*
 * Calls getTranslator() directly for the text, offline, picture, speech, document and phrasebook
 * jobs. StandInServer is started before each test and stopped after it. Most jobs report through
 * callbacks, so await() hands the job a done function, runs the main looper until the first report
 * arrives, and returns that report. The text and doc helpers turn each callback into a value, such
 * as a list of lines or a word like "error", so one assertEquals covers both success and each
 * failure.
 */
package com.tools.app.request

import android.net.Uri
import android.os.Looper
import com.tools.app.common.AccountManager2
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Every translation job through getTranslator(), as the screens call it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TranslatorTest {
    /**
     * A getter, so each use takes the cache folder of the application for the test now running.
     */
    private val dir get() = RuntimeEnvironment.getApplication().cacheDir

    @Before
    fun start() {
        StandInServer.start()
    }

    @After
    fun stop() = StandInServer.stop()

    /** Runs the main looper until the job reports, and returns what it reported. */
    private fun <T> await(seconds: Int = 10, job: ((T) -> Unit) -> Unit): T {
        // Only the first report is returned; later ones are collected but ignored.
        val result = mutableListOf<T>()
        job { result.add(it) }
        val end = System.currentTimeMillis() + seconds * 1000
        while (result.isEmpty() && System.currentTimeMillis() < end) {
            // Idling does not advance the looper clock, so only tasks due now run; the real sleep
            // gives background threads time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A job that never reports fails here, naming its timeout.
        assertFalse("no answer in $seconds s", result.isEmpty())
        return result[0]
    }

    /**
     * onStart becomes "rejected", onSegments the list of segment texts and onError "error"; the
     * test below expects the first for forbidden words and the last for a blank line.
     */
    private fun text(q: String, from: String, to: String) = await<Any> { done ->
        getTranslator().translateBatch(q, from, to, object : TranslateCallback2 {
            override fun onStart() = done("rejected")
            override fun onSegments(id: String, text: String, segments: List<TransPair>) = done(segments.map { it.text })
            override fun onError() = done("error")
        })
    }

    /**
     * The content is written to the cache folder under name before the job starts; seconds lets
     * the binary case wait longer than the default.
     */
    private fun doc(name: String, content: ByteArray, seconds: Int = 10) = await<Any>(seconds) { done ->
        val file = File(dir, name).apply { writeBytes(content) }
        getTranslator().translateFile(Uri.fromFile(file), name, "en", "zh", object : TranslationCallback() {
            override fun handle(info: DocFileInfo?) = done(info!!)
            override fun onError() = done("failed")
            override fun onCancel() = done("gave up")
        })
    }

    @Test
    fun textOnlineContentCheckAndServerError() {
        assertEquals(listOf("[zh] Hello", "[zh] World"), text("Hello\nWorld", "en", "zh"))
        assertEquals("rejected", text("forbidden words", "en", "zh"))
        assertEquals("error", text(" ", "en", "zh"))
    }

    @Test
    fun textOfflineAfterPackageDownload() {
        // de is unsupported before speak runs; its onFinish must report de, after which de counts
        // as supported and no longer downloading.
        assertFalse(runBlocking { getTranslator().isSupported("de") })
        assertEquals("de", await<String?> { done ->
            getTranslator().speak("de", object : TextCallback() {
                override fun onFinish() = done(lang)
            })
        })
        assertTrue(runBlocking { getTranslator().isSupported("de") })
        assertFalse(getTranslator().isDownloading("de"))
        AccountManager2.setVip(true)
        // The server is stopped after VIP is set, so the last translation must succeed without it.
        StandInServer.stop()
        assertEquals(listOf("[de] Hallo"), text("Hallo", "en", "de"))
    }

    @Test
    fun pictureWithOverlay() {
        val picture = File(dir, "p.png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) }
        val result = await<TranslationPayload?> { done ->
            getTranslator().translate(picture.path, "en", "zh", object : TranslationResultListener {
                override fun onResult(result: TranslationPayload) = done(result)
                override fun onError() = done(null)
            })
        }!!
        // The summary carries the picture size, 40x30, and the overlay image keeps the width of 40
        // pixels.
        assertEquals("[zh] picture 40x30", result.sumDst)
        assertEquals(40, ImageIO.read(File(result.pasteImgPath)).width)
    }

    @Test
    fun speechAndTextToSpeech() {
        // 32000 zero bytes, which the server reports as 1.0 s; the phonetic file must be larger
        // than a 44-byte WAV header.
        val wav = File(dir, "v.wav").apply { writeBytes(ByteArray(32000)) }
        val speech = await<SpeechRequest?> { done ->
            getTranslator().translateStream(wav.path, "en", "zh", object : SpeechCallback {
                override fun onResponse(result: SpeechRequest) = done(result)
                override fun onError() = done(null)
            })
        }!!
        assertEquals("[en] speech 1.0 s, 32000 bytes", speech.from)
        assertEquals("[zh] " + speech.from, speech.to)
        assertTrue(File(speech.phonetic!!).readBytes().size > 44)
        val voice = await<String> { done -> getTranslator().synthesize("Hello", "en", null) { done(it) } }
        // The synthesized file must begin with the RIFF tag of a WAV file.
        assertEquals("RIFF", String(File(voice).readBytes(), 0, 4))
    }

    @Test
    fun documentCreatePollDownloadAndFailures() {
        val info = doc("a.txt", "Hello\nWorld".toByteArray()) as DocFileInfo
        // The uri is fetched with a plain OkHttp call, so the check reads what the server serves.
        val body = OkHttpClient().newCall(Request.Builder().url(info.uri).build()).execute().body!!.string()
        assertEquals("[zh] Hello\n[zh] World", body)
        assertEquals("a_zh.txt", info.fileName)
        // An empty file ends in onError; eight zero bytes end in onCancel, which is allowed up to
        // 40 s.
        assertEquals("failed", doc("empty.txt", ByteArray(0)))
        assertEquals("gave up", doc("binary.txt", ByteArray(8), 40))
    }

    @Test
    fun phrasebook() {
        // getOrThrow fails the test if the fetch returned a failure; group 2 yields three
        // translated travel phrases.
        val list = runBlocking { getTranslator().fetchPhrasebook("2", "en", "zh") }.getOrThrow()
        assertEquals(listOf("[zh] Travel 1", "[zh] Travel 2", "[zh] Travel 3"), list.map { it.targetText })
        assertEquals(listOf("Greetings", "Travel", "Dining"), runBlocking { getTranslator().fetchPhraseGroups() }.map { it.name })
    }
}
