/*
 * Resolves the launch intent through the package manager and observes FlowBus before the activity
 * is set up, so no ready event is missed. It then simulates a process restart by clearing the
 * framework's shared-preferences cache and running App.onCreate again.
 */
package com.tools.app

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import com.tools.app.common.AccountManager2
import com.tools.app.common.LanguageRepository
import com.tools.app.flowbus.FlowBus
import com.tools.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** From the launcher intent: App's init has run (languages, report SDK ready); a setting outlives a restart. */
    @Test
    fun launcherIntentStartsMainActivityThroughApp() {
        val app = RuntimeEnvironment.getApplication() as App
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(launch))
        val ready = mutableListOf<Any>()
        // Registered on the created activity before setup, so a post made during setup is
        // observed.
        FlowBus.observe(controller.get(), ReportReadyEvent) { ready.add(it) }
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        // Exactly one event is expected; a second post during start-up would fail here.
        assertEquals(1, ready.size)
        assertEquals("英语", LanguageRepository.languageMap["en"]!!.zhName)
        assertEquals("英语", LanguageRepository.commonLanguages.first { it.code == "en" }.zhName)
        assertTrue(LanguageRepository.voiceLanguages.any { it.code == "jp" })

        AccountManager2.saveToLang(1, "de")
        // A restarted process reads the settings from disk again: drop the in-memory copies, start App again.
        Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache").apply { isAccessible = true }.set(null, null)
        app.onCreate()
        assertEquals("de", AccountManager2.getToLang(1))
    }
}
