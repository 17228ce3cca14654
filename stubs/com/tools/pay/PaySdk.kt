// Stand-in for the closed pay SDK (com.tools.pay.PaySdk): sign-in that works, billing that always answers unpaid.
package com.tools.pay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.tools.pay.honor.R
import com.tools.pay.platform.AuthRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import paylistener.LoginListener
import payconfig.PayConfig
import payconfig.PayEventCallback
import payment.AccountSource
import payment.Sku
import payment.UserInfo

object PaySdk {
    lateinit var context: Context
        private set
    lateinit var settings: PayConfig
        private set
    internal val user = MutableStateFlow<UserInfo?>(null)
    val instance get() = this

    fun init(app: Application, config: PayConfig, callback: PayEventCallback) {
        context = app
        settings = config
        callback.onEvent(true, user.value)
    }

    fun userInfoFlow(): Flow<UserInfo?> = user

    suspend fun refreshUserInfo() {
        user.value = user.value?.copy()
    }

    suspend fun queryVipInfo(): UserInfo? = user.value

    suspend fun loadAccountSource(): AccountSource? = AccountSource()

    // The products the pay page offers, from res/raw/pay_skus.json.
    suspend fun querySkus(): List<Sku>? = context.resources.openRawResource(R.raw.pay_skus).reader().use {
        Gson().fromJson(it, Array<Sku>::class.java).toList()
    }

    // No store is reachable here: the page is not shown and nothing is bought.
    fun showPayPage(activity: Activity, channels: IntArray) {
        Log.i("PaySdk", "pay page ${channels.toList()}: unpaid")
    }

    fun login(request: AuthRequest, entrance: Int, listener: LoginListener) {
        listener.onStart()
        val info = UserInfo().apply {
            userId = "1000$entrance"
            username = "user$userId"
            nickname = username
        }
        user.value = info
        listener.onLoginSuccess(info)
    }

    suspend fun logout(): Boolean {
        clearCache()
        return true
    }

    suspend fun unregister() = logout()

    // Signed out: a record with no user (null would mean "not answered yet").
    fun clearCache() {
        user.value = UserInfo()
    }

    fun clearPurchases() = clearCache()

    fun clearSession() = clearCache()

    fun release() = clearCache()

    fun isLoggedIn() = !user.value?.userId.isNullOrEmpty()

    fun isLogin() = isLoggedIn()

    fun isPaid() = user.value?.isVip == true

    fun isPurchased() = isPaid()

    // Channel 0 is WeChat Pay: available when WeChat is installed.
    fun isChannelAvailable(channel: Int) =
        channel == 0 && runCatching { context.packageManager.getPackageInfo("com.tencent.mm", 0) }.isSuccess

    fun isPayAppInstalled(channel: Int) = isChannelAvailable(channel)

    // For tests only (nothing in the app calls it): signs a user in and sets them paid or unpaid.
    fun setPaidForTest(paid: Boolean, lifetime: Boolean = false) {
        user.value = (user.value?.takeIf { isLoggedIn() } ?: UserInfo().apply { userId = "test"; username = "test" }).copy().apply {
            vip = paid
            this.lifetime = paid && lifetime
            expireDate = if (paid && !lifetime) "2099-12-31" else ""
        }
    }
}
