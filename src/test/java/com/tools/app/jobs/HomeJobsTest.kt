package com.tools.app.jobs

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.mkfyg.translate.tool.R
import com.tools.app.common.AccountManager2
import com.tools.app.db.AppDatabase
import com.tools.app.request.ApiTranslator
import com.tools.app.request.getTranslator
import com.tools.app.ui.MainActivity
import com.tools.app.ui.PhraseGroupActivity
import com.tools.app.ui.RecordActivity
import com.tools.app.ui.TranslateSimpleActivity
import com.tools.app.v7ui.activity.PhraseListV7Activity
import com.tools.app.v7ui.activity.PurchaseActivity
import com.tools.app.v7ui.activity.TranslationHistoryActivity
import com.tools.pay.PaySdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import server.StandInServer
import java.io.File
import java.time.Duration

/** Lays the window out on a 1080 x 1920 screen: does the view's whole height, not 0, lie inside every parent? */
internal fun onScreen(view: View): Boolean {
    // Measuring and laying out the root first gives every view its real position and size before
    // the walk. The exact 1080 x 1920 specs keep the result independent of the window size.
    view.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.rootView.layout(0, 0, 1080, 1920)
    var top = 0
    var child = view
    while (child.parent is View) {
        val parent = child.parent as View
        // top is the view's offset inside each ancestor, less that ancestor's scroll. Example: a
        // child at 1900 in a parent scrolled by 200 gives 1700. With height 100 that fits a 1920
        // parent (1800), while unscrolled it would fail (2000).
        top += child.top - parent.scrollY
        // A view that is even partly clipped by any ancestor counts as off screen.
        if (top < 0 || top + view.height > parent.height) return false
        child = parent
    }
    // A zero-height view fails even when every bounds check passed.
    return view.height > 0
}

/** The texts of the shown TextViews under the view, in layout order. */
internal fun texts(view: View): List<String> = when {
    // isShown is false if the view or any ancestor is not visible, so hidden groups are skipped
    // with all their children.
    !view.isShown -> emptyList()
    // Depth-first in child index order. An EditText is a TextView, so typed input also appears in
    // the list.
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString())
    else -> emptyList()
}

/** The jobs of the home screen, from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Looked up on each use rather than held in a field.
     */
    private val dao get() = AppDatabase.getInstance().translate7Dao()
    /**
     * One test replaces this with a rebuilt activity, and later helper calls then act on the new
     * screen.
     */
    private lateinit var home: MainActivity

    @Before
    fun start() {
        // Started before the activity is built, so requests made during setup reach it.
        StandInServer.start()
        // Size and last-row assertions count every row, so rows from earlier tests must go.
        AppDatabase.getInstance().clearAllTables()
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() {
        StandInServer.stop()
        // Some tests set the paid flag; resetting it lets the next test start unpaid.
        PaySdk.setPaidForTest(false)
    }

    /**
     * Advances the main looper's clock by 100 ms, running the tasks due in that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Fails with the message what after 5 s of wall time. Each round idles the looper and sleeps
     * 10 ms, so results posted from other threads get delivered.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * Like texts(), but collects visible views carrying the id. A match is not searched further,
     * so same-id views nested inside it are not returned.
     */
    private fun shown(view: View, id: Int): List<View> = when {
        !view.isShown -> emptyList()
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun <T : View> view(id: Int): T = home.findViewById<T>(id)!!

    /**
     * performClick returns true only when a click listener ran, so a dead button fails here.
     */
    private fun click(id: Int) = view<View>(id).let { assertTrue(it.isShown && it.performClick()) }

    private val chat get() = view<View>(R.id.recycler_view)

    /**
     * first() takes the flow's first emission and runBlocking waits for it. Tests treat last() as
     * the newest row.
     */
    private val rows get() = runBlocking { dao.queryLatest().first() }

    private fun send(text: String) {
        view<EditText>(R.id.input_text).setText(text)
        click(R.id.send_button)
    }

    private fun translate(text: String, shows: String) {
        send(text)
        until("row $shows") { shows in texts(chat) }
    }

    /**
     * Consumes the next started intent, so two checks need two starts.
     */
    private fun startedPurchase() =
        assertEquals(PurchaseActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

    /**
     * The most recent dialog in the process; !! fails when none was shown.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()!!

    private fun Dialog.click(id: Int) = assertTrue(findViewById<View>(id)!!.performClick())

    @Test
    fun textTranslationShowsAndIsStored() {
        translate("Hello", "[en] Hello")
        // Each sent text stores two rows: a status 0 row with an empty result, then a status 1 row
        // with the result. Both are read as JSON from phonetic.
        assertEquals(listOf("""{"text":"Hello","resultText":"","status":0}""", """{"text":"Hello","resultText":"[en] Hello","status":1}"""), rows.map { it.phonetic })
        // A text the censor refuses ends as a failed row, not as one loading for ever.
        send("forbidden")
        // A refused text ends with status 2.
        until("failed row") { rows.last().phonetic == """{"text":"forbidden","resultText":"","status":2}""" }
    }

    @Test
    fun unpaidUsersGetThreeFreeTextsThenThePurchaseScreen() {
        listOf("a", "b", "c").forEach { translate(it, "[en] $it") }
        send("d")
        startedPurchase()
        // 3 texts x 2 rows = 6, so the refused "d" stored nothing.
        assertEquals(6, rows.size)
        PaySdk.setPaidForTest(true)
        // Lets the paid change reach the screen before "d" is sent again.
        idle()
        translate("d", "[en] d")
    }

    @Test
    fun playOnAResultSpeaksIt() {
        // Gives any media a 60 s duration so ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        translate("Hello", "[en] Hello")
        // last() picks the play button of the newest result.
        val play = shown(chat, R.id.single_text_play).last() as LottieAnimationView
        play.performClick()
        until("speaking animation") { play.composition != null }
        // notes holds a file path; its first four bytes must be a RIFF header.
        assertEquals("RIFF", String(File(rows.last().notes).readBytes(), 0, 4))
    }

    @Test
    fun languageBarPickAndExchangeSetTheNextTranslation() {
        click(R.id.to_lang)
        idle()
        // The search filters the list so its first row is the wanted language.
        dialog().findViewById<EditText>(R.id.search_input)!!.setText("德语")
        idle()
        dialog().findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        translate("Hello", "[de] Hello")
        // Exchange swaps the pair, so the picked language becomes the source and the next result
        // is marked [zh].
        click(R.id.exchange)
        assertEquals("德语", view<TextView>(R.id.from_lang).text.toString())
        translate("Hallo", "[zh] Hallo")
        // A fresh activity must keep the exchanged pair.
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        translate("Hi", "[zh] Hi")
    }

    @Test
    fun offlineSwitchSendsUnpaidToPurchaseAndTranslatesOfflineWhenPaid() {
        // While unpaid, the offline switch opens the purchase screen.
        click(R.id.offline_container)
        startedPurchase()
        PaySdk.setPaidForTest(true)
        listOf("en", "zh").forEach { lang ->
            getTranslator().speak(lang, ApiTranslator.createLangTask(lang))
            until("$lang downloaded") { AccountManager2.isLangDownloaded(lang) }
        }
        click(R.id.exchange)
        click(R.id.offline_container)
        until("online") { view<View>(R.id.online_icon).isShown }
        // With the server stopped, the result cannot come from it.
        StandInServer.stop()
        translate("Hello", "[zh] Hello")
    }

    @Test
    fun historyListsTheStoredTranslations() {
        translate("Hello", "[en] Hello")
        // Clearing the chat leaves the stored row, which the history screen still lists.
        click(R.id.clear_button)
        click(R.id.history_button)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TranslationHistoryActivity::class.java.name, intent.component!!.className)
        // Built from the intent home actually sent, so its extras match.
        val history = Robolectric.buildActivity(TranslationHistoryActivity::class.java, intent).setup().get()
        until("history row") { "[en] Hello" in texts(history.window.decorView) }
        // Deleting the only entry empties the list; a later translation is listed again.
        shown(history.window.decorView, R.id.single_text_del).first().performClick()
        until("empty history") { "[en] Hello" !in texts(history.window.decorView) }
        // Translated on home while history is open, so the history list must follow database
        // changes.
        translate("Hi", "[en] Hi")
        until("new history row") { "[en] Hi" in texts(history.window.decorView) }
    }

    @Test
    fun simpleTranslateShowsTheResultAndItsRecordListsIt() {
        // The v7 home does not open this screen; the other skins open it with type 3 and the text.
        val intent = Intent(home, TranslateSimpleActivity::class.java).putExtra("type", 3).putExtra("text", "Hello")
        val simple = Robolectric.buildActivity(TranslateSimpleActivity::class.java, intent).setup().get()
        until("result") { "[en] Hello" in texts(simple.window.decorView) }
        // The translating label must be gone once the result shows.
        assertFalse(simple.getString(R.string.translating) in texts(simple.window.decorView))
        simple.findViewById<View>(R.id.history)!!.performClick()
        // Built from the intent the simple screen started.
        val record = Robolectric.buildActivity(RecordActivity::class.java, shadowOf(simple).nextStartedActivity).setup().get()
        idle()
        // The stored record must lie fully on screen, not merely exist.
        assertTrue(onScreen(shown(record.window.decorView, R.id.target_text).single()))
        shown(record.window.decorView, R.id.delete).single().performClick()
        idle()
        // Deleting removes it from the visible list.
        assertTrue(shown(record.window.decorView, R.id.target_text).isEmpty())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shortcutLabelsReadWholeOnOneLineOnAPhone() {
        // xxhdpi is 3x, so 360 x 640 dp is 1080 x 1920 px, the same size onScreen lays out. NATIVE
        // graphics measures real text, which makes lineCount meaningful.
        val labels = shown(view(R.id.index_list), R.id.index_text).map { it as TextView }
        assertEquals(4, labels.size)
        // The label text is the message, so a failure names the label.
        labels.forEach { assertTrue(onScreen(it)); assertEquals(it.text.toString(), 1, it.lineCount) }
    }

    @Test
    fun collectPutsTheResultIntoAFavouriteFolder() {
        translate("Hello", "[en] Hello")
        shown(chat, R.id.single_text_frame).last().performClick()
        // Tapping the result frame stores group id 0 for the row at once.
        assertEquals(setOf(0), rows.last().groupIds)
        // The tip is the last child added to the content root.
        val tip = home.findViewById<ViewGroup>(android.R.id.content)!!.let { it.getChildAt(it.childCount - 1) as TextView }
        assertEquals(home.getString(R.string.collect_tip), tip.text.toString())
        tip.performClick()
        val folders = dialog()
        // Create opens a second dialog for the name. folders still refers to the first dialog.
        folders.click(R.id.create)
        dialog().click(R.id.ok)
        idle()
        // single() also asserts that exactly one folder exists.
        val folder = runBlocking { AppDatabase.getInstance().phraseGroupDao().observeAll().first() }.single()
        val list = folders.findViewById<RecyclerView>(R.id.recycler_view)!!
        until("folder listed") { folder.name in texts(list) }
        val row = { name: String -> (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) } }
        // After both taps and ok, the row must belong only to the new folder.
        row(home.getString(R.string.phrase_book_mine)).performClick()
        row(folder.name).performClick()
        folders.click(R.id.ok)
        assertEquals(setOf(folder.id), rows.last().groupIds)
        // The phrasebook lists the folder; renamed from its list, it shows the new name there.
        click(R.id.clear_button)
        click(R.id.more_button)
        // Built from the intent that the more button started.
        val phrasebook = Robolectric.buildActivity(PhraseGroupActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val phrasebookTexts = { texts(phrasebook.window.decorView) }
        until("phrasebook lists the folder") { folder.name in phrasebookTexts() }
        (shown(phrasebook.window.decorView, R.id.name).first { (it as TextView).text.toString() == folder.name }.parent as View).performClick()
        // Started as the system does: the extras are parcelled, so the list holds its own copy of the folder.
        val parcel = Parcel.obtain().apply { shadowOf(phrasebook).nextStartedActivity.writeToParcel(this, 0); setDataPosition(0) }
        val folderList = Robolectric.buildActivity(PhraseListV7Activity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        assertTrue(folderList.findViewById<View>(R.id.list_more)!!.performClick())
        // The popup is found through the application shadow's latest popup window.
        val menu = shadowOf(home.application).latestPopupWindow.contentView
        ((menu as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick() // Rename
        dialog().findViewById<EditText>(R.id.input)!!.setText("Meals")
        dialog().click(R.id.ok)
        // The phrasebook was built before the rename, so it must pick up the change itself.
        until("renamed folder listed") { "Meals" in phrasebookTexts() }
        assertFalse(folder.name in phrasebookTexts())
    }
}
