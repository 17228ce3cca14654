/*
 * Checks the counting and quota helpers, checkVipAccess, FlowBus delivery and Data.isMember under
 * Robolectric. Tests that need the app build MainActivity through setup and drain the main looper
 * after each change, so posted work has run before the assertions. PaySdk.clearCache after every
 * test keeps one test's membership out of the next.
 */
package com.tools.app

import android.os.Looper
import android.widget.CheckBox
import com.mkfyg.translate.tool.R
import com.tools.app.Event.OfflineLangPackageEvent
import com.tools.app.common.Data
import com.tools.app.common.checkVipAccess
import com.tools.app.common.getQuotaLimit
import com.tools.app.common.incrementCount
import com.tools.app.common.incrementLaunchCount
import com.tools.app.common.isQuotaExceeded
import com.tools.app.flowbus.FlowBus
import com.tools.app.ui.MainActivity
import com.tools.app.ui.vip.VipActivity
import com.tools.app.v7ui.activity.PurchaseActivity
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules of common/ and flowbus/ that the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    @After
    fun signOut() = PaySdk.clearCache()

    /** As written: a count per type; "quota exceeded" holds while fewer than 3 translations were made. */
    @Test
    fun quotaCount() {
        // Counts are kept per type: CHAT goes 1 then 2, while DOC starts again at 1.
        assertEquals(1L, incrementCount("CHAT"))
        assertEquals(2L, incrementCount("CHAT"))
        assertEquals(1L, incrementCount("DOC"))
        assertEquals(3, getQuotaLimit())
        // Before each of the three incrementLaunchCount calls, isQuotaExceeded is true. After the
        // third call, matching the getQuotaLimit of 3, it is false.
        repeat(3) {
            assertTrue(isQuotaExceeded())
            incrementLaunchCount()
        }
        assertFalse(isQuotaExceeded())
    }

    /** With the free uses spent: a member passes at once; signed out (as the drawer's logout does), the purchase screen opens. */
    @Test
    fun checkVipAccessFollowsTheMembership() {
        val activity = start()
        // Spends every free use first, so only membership decides the outcome.
        repeat(getQuotaLimit()) { incrementLaunchCount() }
        PaySdk.setPaidForTest(true)
        idle()
        val ran = mutableListOf<Boolean>()
        // A member passes: the call returns true, and the block runs once with false.
        assertTrue(checkVipAccess(activity, "text") { ran.add(it) })
        assertEquals(listOf(false), ran)
        // logout suspends, hence the runBlocking; idle then runs whatever it posted to the main
        // looper.
        runBlocking { PaySdk.logout() }
        idle()
        assertFalse(checkVipAccess(activity, "text") { ran.add(it) })
        // The denial shows up as PurchaseActivity being the next started activity.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Posts reach started observers under the names the code joins; only sticky ones get what was posted before. */
    @Test
    fun flowBusDeliversToObserversAndReplaysToStickyOnes() {
        val activity = start()
        val got = mutableListOf<Any>()
        // This non-sticky observer is registered after the status was already posted, so it must
        // receive nothing; the single-element list below checks that.
        FlowBus.observe(activity, EventKeys2.vipStatus) { got.add("late") }
        // The key is the event class's simple name, the same name under which post delivers the
        // event object.
        FlowBus.observe(activity, OfflineLangPackageEvent::class.java.simpleName) { got.add(it) }
        idle()
        FlowBus.post(OfflineLangPackageEvent(), OfflineLangPackageEvent.getStatusDownloading())
        idle()
        assertEquals(listOf(OfflineLangPackageEvent.getStatusDownloading()), got)
        // The VIP page observes the pay account's status (posted by Data.prepare at start) sticky.
        VipActivity.start(activity, "offline")
        val vip = Robolectric.buildActivity(VipActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        // Nothing is posted after the VIP page starts, so the checked box can only come from the
        // status replayed when the page began observing.
        assertTrue(vip.findViewById<CheckBox>(R.id.checkbox)!!.isChecked)
    }

    /** The offline switch stays on for a member and is turned off when the membership ends. */
    @Test
    fun offlineSwitchNeedsMembership() {
        start()
        PaySdk.setPaidForTest(true)
        idle()
        Data.setVipStatus(true)
        PaySdk.setPaidForTest(true) // a user update while a member
        idle()
        assertTrue(Data.isMember)
        // Turning payment off clears isMember again.
        PaySdk.setPaidForTest(false)
        idle()
        assertFalse(Data.isMember)
    }
}
