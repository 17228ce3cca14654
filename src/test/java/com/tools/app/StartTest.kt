package com.tools.app

import android.content.Intent
import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import com.tools.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherIntentStartsMainActivity() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup()
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
    }
}
