/*
 * Counts started activities to tell when the app enters the foreground, and only then asks PaySdk
 * to refresh the user, ignoring any failure. Its two flags live in the default MMKV store, and
 * clear removes both.
 */
package com.tools.app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.mmkv.MMKV
import com.tools.pay.PaySdk
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The session: refreshes the signed-in user when the app comes to the foreground, and keeps the
 * per-account flags (guide shown, test mode), which logout and unregister clear.
 */
object AccountManager : Application.ActivityLifecycleCallbacks {
    private val kv get() = MMKV.defaultMMKV()
    private var started = 0

    fun setGuideShown(shown: Boolean) = kv.encode("guide_shown", shown)
    fun setTestMode(test: Boolean) = kv.encode("test_mode", test)

    fun clear() {
        kv.removeValueForKey("guide_shown")
        kv.removeValueForKey("test_mode")
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment tests the old value: the first start from 0 refreshes, while a second
        // activity starting (1 to 2) does not; the count returns to 0 only when every started
        // activity has stopped.
        if (started++ == 0) MainScope().launch { runCatching { PaySdk.refreshUserInfo() } }
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
