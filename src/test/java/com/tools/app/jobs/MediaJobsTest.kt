/*
 * Drives MainActivity through Robolectric to check the photo, document, voice, chat and live
 * translation flows from start to finish against StandInServer. Each test builds the next screen
 * by hand from the intent the previous one started, and feeds results back with receiveResult.
 * Replies come from other threads, so the tests then poll with waitFor while the main looper runs
 * in small steps. Before every test the database is cleared and RECORD_AUDIO is granted. After
 * every test the PaySdk cache is cleared and the server is stopped. Stored results are read back
 * through rows().
 */
package com.tools.app.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.mkfyg.translate.tool.R
import com.tools.app.common.AccountManager2
import com.tools.app.common.FileUtils
import com.tools.app.common.getQuotaLimit
import com.tools.app.db.AppDatabase
import com.tools.app.ui.ChatActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.RealtimeActivity
import com.tools.app.v7ui.activity.CameraV7Activity
import com.tools.app.v7ui.activity.CropPictureActivity
import com.tools.app.v7ui.activity.DocTranslateResultActivity
import com.tools.app.v7ui.activity.PurchaseActivity
import com.tools.pay.PaySdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/** The photo, document, voice, chat and live jobs, each started from the home screen. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    /**
     * A getter, so each use asks Robolectric for the application of the test now running rather
     * than keeping one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Started before any activity is built, so requests made while a screen is set up find the
        // server running.
        StandInServer.start()
        // Cleared tables mean rows() sees only what the current test stored.
        AppDatabase.getInstance().clearAllTables()
        // Granted up front so the voice, chat and live tests start with the microphone permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stop() {
        // As an @After method this runs whether the test passed or failed, so the next test starts
        // with the server stopped and the PaySdk cache cleared.
        PaySdk.clearCache()
        StandInServer.stop()
    }

    /**
     * Runs every main-looper task that is due now; delayed tasks wait until waitFor advances the
     * clock with idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls check until it holds or the deadline passes. Each round advances the looper clock by
     * 20 ms and sleeps 20 ms of real time so background threads can deliver replies. The final
     * assert checks once more, so with the default the test fails with "not within 10 s".
     */
    private fun waitFor(seconds: Int = 10, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("not within $seconds s", check())
    }

    /**
     * Flattens the tree depth first, parent before children: a decor view with two groups holding
     * one TextView each yields five views.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * A substring match over every string texts() returns for the window, so "[en] [zh] speech "
     * matches a longer line.
     */
    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { text in it }

    /** The views with this id that the user sees. */
    private fun shown(activity: Activity, id: Int) = views(activity.window.decorView).filter { it.id == id && it.isShown }

    /**
     * setup() takes the activity through create, start, resume and visible; the idle then runs
     * work posted during startup before the test clicks anything.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun click(activity: Activity, id: Int) {
        // performClick returns false when the view has no click listener, so the assert fails at
        // once on a dead button; the idle lets the work the handler posted finish before the next
        // step.
        assertTrue(activity.findViewById<View>(id)!!.performClick())
        idle()
    }

    /** Clicks the view (or its nearest clickable parent) that shows the text of string res. */
    private fun clickText(activity: Activity, res: Int) {
        // Needs an exact match with the string resource in the activity's locale, and only visible
        // TextViews count; first() throws NoSuchElementException when none matches.
        var view: View = views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == activity.getString(res) }
        // Climbs parents until one has a listener; if none has one, the cast fails once it passes
        // the root view.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Holds the view pressed for a second (real time: the recorder keeps pace with the clock). */
    private fun hold(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)!!
        // Down and up share position (0,0) and event time 0; the fifty rounds of idle plus 20 ms
        // sleep between them make about one second of real time.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        repeat(50) { idle(); Thread.sleep(20) }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    /**
     * Takes only the first value the DAO's flow emits, so it returns the rows as stored now and
     * does not wait for later changes.
     */
    private fun rows() = runBlocking { AppDatabase.getInstance().translate7Dao().queryLatest().first() }

    @Test
    fun photoFromCameraIsCroppedTranslatedShownAndStored() {
        val main = home()
        click(main, R.id.clear_button)
        click(main, R.id.camera_button)
        // The camera screen was started for a result; its intent is kept so the crop screen's
        // result can be routed back to main under it.
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(CameraV7Activity::class.java.name, camera.intent.component!!.className)
        // Without a camera the screen takes no picture: the shot is handed to the crop screen it would open.
        Robolectric.buildActivity(CameraV7Activity::class.java, camera.intent).setup().get().also { click(it, R.id.capture) }
        // A 40 by 30 black PNG in the cache folder is the shot handed to the crop screen.
        val picture = File(app.cacheDir, "shot.png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) }
        val crop = Robolectric.buildActivity(CropPictureActivity::class.java,
            CropPictureActivity.createIntent(app, arrayListOf(picture.path), "en", "zh")).setup().get()
        click(crop, R.id.confirm)
        // Delivers the crop result to main as if the camera request had returned it; the two waits
        // below check the stored row and the success view.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        waitFor { rows().any { "[zh] picture" in it.phonetic } }
        waitFor { shown(main, R.id.image_success_view).isNotEmpty() }
    }

    /** Picks the file in the open Documents dialog. */
    private fun pickDocument(main: MainActivity, doc: File) {
        // The latest dialog must be the Documents one; its upload view starts a GET_CONTENT pick,
        // which the assert below checks.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.upload)!!.performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The authority must match the FileProvider the app declares, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(app, "com.mkfyg.translate.tool.translator.FILE_PROVIDER", doc)
        // Read straight from the file: Robolectric's descriptor-backed stream cannot close on this JDK.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { doc.inputStream() }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun documentIsUploadedPolledAndItsTranslationShown() {
        PaySdk.setPaidForTest(true) // three documents are more than the free uses
        val main = home()
        clickText(main, R.string.home_doc_title)
        pickDocument(main, File(app.cacheDir, "note.txt").apply { writeText("Hello\nWorld") })
        waitFor { shown(main, R.id.open_button).isNotEmpty() }
        // single() also asserts that exactly one open button is visible.
        shown(main, R.id.open_button).single().performClick()
        val result = Robolectric.buildActivity(DocTranslateResultActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val web = views(result.window.decorView).filterIsInstance<WebView>().single()
        // The loaded URL is fetched directly, so the check reads the served file, in which each
        // line carries the "[en] " prefix.
        assertEquals("[en] Hello\n[en] World", URL(shadowOf(web).lastLoadedUrl).readText())
        // The Documents entry has scrolled out of sight; the input bar's file button opens the same dialog.
        val openDocuments = { click(main, R.id.clear_button); click(main, R.id.file_button) }
        openDocuments()
        // A minimal docx: a zip whose only entry is word/document.xml holding one run with the
        // text Hello.
        val xml = "<w:document><w:body><w:p><w:r><w:t>Hello</w:t></w:r></w:p></w:body></w:document>"
        pickDocument(main, File(app.cacheDir, "note.docx").apply {
            ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("word/document.xml")); it.write(xml.toByteArray()) }
        })
        // Looks for the visible save button whose grandparent row also shows note.docx, because
        // rows from earlier documents have save buttons too.
        val save = { shown(main, R.id.save_button).firstOrNull { "note.docx" in texts(it.parent.parent as View) } }
        waitFor { save() != null }
        save()!!.performClick()
        // The toast naming note_en.docx marks the point at which the file can be read from
        // FileUtils.saveDir.
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("note_en.docx") == true }
        val saved = ZipFile(File(FileUtils.saveDir, "note_en.docx")).use { String(it.getInputStream(it.getEntry("word/document.xml")).readBytes()) }
        assertEquals(xml.replace(">Hello<", ">[en] Hello<"), saved)
        openDocuments()
        // A file holding only a PDF header line; the wait expects it to end with a retry label.
        pickDocument(main, File(app.cacheDir, "note.pdf").apply { writeText("%PDF-1.4") })
        waitFor { shows(main, main.getString(R.string.retry)) }
        // A retry rewrites the failed row instead of adding another.
        val stored = rows().size
        clickText(main, R.string.retry)
        // The count is taken right after the click, and the retry label must come back below
        // because the same file fails again.
        assertEquals(stored, rows().size)
        waitFor { shows(main, main.getString(R.string.retry)) }
    }

    @Test
    fun voiceInputIsForPaidUsersThenTranslatedAndShown() {
        // A launch count at the quota limit uses up the free allowance, so the first hold opens
        // PurchaseActivity and stores no row.
        AccountManager2.setLaunchCount(getQuotaLimit())
        val main = home()
        click(main, R.id.voice_toggle)
        hold(main, R.id.voice_button)
        assertEquals(PurchaseActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(rows().isEmpty())
        PaySdk.setPaidForTest(true)
        // The idle lets the paid state reach main before the second hold.
        idle()
        hold(main, R.id.voice_button)
        waitFor { shown(main, R.id.voice_text_target).any { (it as TextView).text.startsWith("[en] [zh] speech ") } }
    }

    /** Speaks into the chat's voice dialog for a second, then ends with the button given. */
    private fun speak(chat: Activity, end: Int) {
        // The dialog opens from zh_mic; its mic view starts recording, and about a second of
        // idling and real sleep passes before the end button (cancel or confirm) is clicked.
        click(chat, R.id.zh_mic)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.mic)!!.performClick()
        repeat(50) { idle(); Thread.sleep(20) }
        dialog.findViewById<View>(end)!!.performClick()
    }

    @Test
    fun chatTranslatesASpokenLineAndDropsACancelledOne() {
        val main = home()
        clickText(main, R.string.chat_translate)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The cancelled line goes first, so the count below can show that it added nothing.
        speak(chat, R.id.cancel)
        speak(chat, R.id.confirm)
        waitFor { shows(chat, "[en] [zh] speech ") }
        // Extra rounds give a late reply from the cancelled line time to appear before the count.
        repeat(10) { idle(); Thread.sleep(20) }
        assertEquals(1, texts(chat.window.decorView).count { it.startsWith("[en] [zh] speech ") })
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun liveIsForPaidUsersThenHeardLinesAreTranslatedAndShown() {
        // As in the voice test, the free allowance is used up so the first mic click leads to
        // PurchaseActivity.
        AccountManager2.setLaunchCount(getQuotaLimit())
        val main = home()
        clickText(main, R.string.home_realtime_title)
        val live = Robolectric.buildActivity(RealtimeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        click(live, R.id.mic)
        assertEquals(PurchaseActivity::class.java.name, shadowOf(live).nextStartedActivity.component!!.className)
        PaySdk.setPaidForTest(true)
        idle()
        click(live, R.id.mic)
        // The shadow recognizer is handed a result bundle with one heard line, and the screen must
        // then show its translation.
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Good morning")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        waitFor { shows(live, "[en] Good morning") }
    }
}
