/*
 * Opens the drawer, phrase shortcut and VIP entries of MainActivity with Robolectric and checks
 * each screen they lead to against StandInServer. Every test starts from a new MainActivity built
 * in start(), after PaySdk.release() and with the server running. next() builds the screens opened
 * from it out of the intents they started. Clicks go through tap(), which asserts that a listener
 * handled them and then idles the main looper. until() waits up to five seconds for replies from
 * other threads. Dialogs are reached through ShadowDialog.getLatestDialog, so each must be the
 * last one shown.
 */
package com.tools.app.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.mkfyg.translate.tool.R
import com.tools.app.WebViewActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.PhraseGroupActivity
import com.tools.app.ui.PhraseListActivity
import com.tools.app.ui.PhrasePracticeActivity
import com.tools.app.v7ui.activity.AboutV7Activity
import com.tools.app.v7ui.activity.FeedBackActivity
import com.tools.app.v7ui.activity.OfflineManageV7Activity
import com.tools.app.v7ui.activity.PhraseListV7Activity
import com.tools.app.v7ui.activity.PurchaseActivity
import com.tools.pay.PaySdk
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.io.File
import java.time.Duration

/** The jobs behind the home screen's drawer, phrase shortcut and VIP icon, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {
    /**
     * Built again before every test, so views and drawer state never carry over between tests.
     */
    private lateinit var home: MainActivity

    @Before
    fun start() {
        // Called before the server starts and the home screen is built; the VIP test relies on
        // PaySdk reporting unpaid at first.
        PaySdk.release()
        StandInServer.start()
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() = StandInServer.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Asserts inside the loop, so it fails with the message what on the first round past five
     * seconds; each round advances the looper clock by 10 ms and sleeps 10 ms.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Every text under the activity's decor view; clickText also puts it in its failure message.
     */
    private fun texts(a: Activity) = texts(a.window.decorView)

    /**
     * Depth-first search for the first visible TextView whose whole text equals text; a hidden
     * match is skipped and the search goes on through later siblings.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * v!! fails on a missing view, and the assert fails if no listener handled the click.
     */
    private fun tap(v: View?) {
        assertTrue(v!!.performClick())
        idle()
    }

    private fun click(a: Activity, id: Int) = tap(a.findViewById(id))

    /** Taps the row showing [text] (its nearest clickable view). */
    private fun clickText(a: Activity, text: String) {
        var v = find(a.window.decorView, text) ?: throw AssertionError("no '$text' in ${texts(a)}")
        // Climbs to the first clickable ancestor, judged by isClickable rather than by listeners.
        while (!v.isClickable) v = v.parent as View
        tap(v)
    }

    /**
     * Takes the next intent started from from, checks that it targets type, and builds that
     * activity; each started intent is taken only once.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * Each call opens the drawer with iv_setting first, then taps the item.
     */
    private fun drawer(id: Int) {
        click(home, R.id.iv_setting)
        click(home, id)
    }

    /**
     * Taps confirm in the latest dialog; used for the delete, unregister and logout prompts.
     */
    private fun confirm() = tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm))

    @Test
    fun phrasebookListAndPractice() {
        click(home, R.id.more_button)
        val groups = next(home, PhraseGroupActivity::class.java)
        until("server groups") { "Travel" in texts(groups) }
        // serverKey and purchaseSkin are both blanked, so a server group opens the skin-4 list.
        clickText(groups, "Travel")
        val list = next(groups, PhraseListActivity::class.java)
        until("server phrases") { "[en] Travel 1" in texts(list) }
        clickText(list, list.getString(R.string.start_practise))
        assertTrue("Travel 1" in texts(next(list, PhrasePracticeActivity::class.java)))
        // groups stays usable after list was opened because each activity here is built
        // separately.
        clickText(groups, groups.getString(R.string.phrase_book_mine))
        val mine = next(groups, PhraseListV7Activity::class.java)
        // With nothing saved, the favourites list must show its empty tip.
        until("favourites") { mine.getString(R.string.empty_folder_tip) in texts(mine) }
    }

    @Test
    fun offlinePackageDownloadAndDelete() {
        click(home, R.id.iv_setting)
        assertTrue(listOf(R.id.menu_offline, R.id.menu_vip_img).all { onScreen(home.findViewById(it)!!) })
        drawer(R.id.menu_offline)
        val offline = next(home, OfflineManageV7Activity::class.java)
        // Finds the row and its btn again on every call, so each read follows the label's current
        // state.
        fun button() = (find(offline.window.decorView, "丹麦语")!!.parent as View).findViewById<TextView>(R.id.btn)!!
        assertTrue(button().performClick())
        // The label turns to cancel at once, before the download completes.
        assertEquals(offline.getString(R.string.cancel), button().text)
        val model = File(offline.noBackupFilesDir, "com.google.mlkit.translate.models/en_dan")
        until("package ready") { button().text == offline.getString(R.string.delete) }
        assertTrue(model.isDirectory)
        // Delete asks for confirmation; the toast is checked right after confirming, and the files
        // are removed only afterwards.
        tap(button())
        confirm()
        assertEquals(offline.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast())
        until("package gone") { button().text == offline.getString(R.string.download) }
        assertFalse(model.exists())
    }

    @Test
    fun aboutAgreementFeedbackContact() {
        drawer(R.id.menu_about)
        val about = next(home, AboutV7Activity::class.java)
        assertTrue("V1.0" in texts(about))
        click(about, R.id.privacy)
        // Privacy and terms both open WebViewActivity; only the title tells them apart.
        assertEquals(about.getString(R.string.privacy), next(about, WebViewActivity::class.java).title)
        click(about, R.id.user_agreement)
        assertEquals(about.getString(R.string.terms), next(about, WebViewActivity::class.java).title)
        drawer(R.id.menu_contact)
        assertTrue(home.getString(R.string.contact) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        drawer(R.id.menu_feedback)
        val feedback = next(home, FeedBackActivity::class.java)
        // An empty submit only shows the prompt toast; after text is entered, submit shows success
        // and the screen finishes.
        click(feedback, R.id.submit)
        assertEquals(feedback.getString(R.string.plz_input_feedback_text), ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.content_input)!!.setText("Good")
        click(feedback, R.id.submit)
        assertEquals(feedback.getString(R.string.feedback_suc), ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun signInLogoutUnregister() {
        // The brand is set before any sign-in, so every step of this test sees HONOR.
        ShadowBuild.setBrand("HONOR")
        val id = home.findViewById<TextView>(R.id.menu_id)!!
        val logout = home.findViewById<View>(R.id.menu_logout)!!
        // Ticks the checkbox and taps ok in the sign-in dialog, then expects the success toast and
        // ID 10007.
        fun signIn() {
            drawer(R.id.menu_avatar)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.checkbox)!!.performClick()
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok))
            assertEquals(home.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
            assertEquals("ID：10007", id.text)
        }
        signIn()
        // Logout stays hidden for an unpaid account and shows only after setPaidForTest(true) and
        // an idle.
        assertEquals(View.GONE, logout.visibility)
        drawer(R.id.menu_logoff)
        confirm()
        assertEquals(home.getString(R.string.unregister_success), ShadowToast.getTextOfLatestToast())
        // After unregister the ID line keeps only its label.
        assertEquals("ID：", id.text)
        signIn()
        PaySdk.setPaidForTest(true)
        idle()
        assertEquals(View.VISIBLE, logout.visibility)
        drawer(R.id.menu_logout)
        confirm()
        assertEquals(home.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast())
        assertEquals("ID：", id.text)
        assertEquals(View.GONE, logout.visibility)
    }

    @Test
    fun vipEntryListsProductsPaysNothingAndClosesForMember() {
        click(home, R.id.iv_vip)
        val purchase = next(home, PurchaseActivity::class.java)
        // Waits until all four product texts have loaded from the server.
        until("products") { texts(purchase).containsAll(listOf("Monthly", "Yearly", "Best value", "Lifetime")) }
        assertTrue(listOf(R.id.recycler_view, R.id.pay_btn).all { onScreen(purchase.findViewById(it)!!) })
        click(purchase, R.id.pay_btn)
        // The dialog's own pay_btn is the second step; afterwards PaySdk is still unpaid and the
        // screen stays open.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pay_btn))
        assertFalse(PaySdk.isPaid())
        assertFalse(purchase.isFinishing)
        PaySdk.setPaidForTest(true)
        idle()
        // Only becoming paid closes the purchase screen.
        assertTrue(purchase.isFinishing)
    }
}
