/*
 * Keeps app-wide membership and settings state fed by PaySdk. prepare starts two main-thread
 * coroutines. One loads the account source behind isReady and accountInfo. The other collects user
 * info into settingsFlow, saves it through AccountManager2 and forces VIP off when the config is
 * disabled. VIP status goes through setVipStatus into both vipFlow and AccountManager2, and the
 * subscription checks depend on loadSkus having filled the SKU cache.
 */
package com.tools.app.common

import android.os.Build
import com.mkfyg.translate.tool.R
import com.tools.app.AppContext
import com.tools.app.EventKeys2
import com.tools.app.flowbus.FlowBus
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.pay.PaySdk
import config.BrandCheck
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import payment.AccountInfo
import payment.AccountSource
import payment.Sku
import payment.UserInfo

object Data {
    private val scope = MainScope()
    private var provider: AccountSource? = null
    val settingsFlow = MutableStateFlow(UserInfo())
    /**
     * Replays the latest value and drops the oldest on overflow, so tryEmit never fails and late
     * collectors still get the current status.
     */
    val vipFlow = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val isMember: Boolean
        get() = AccountManager2.isVip()
    val isSubscribed: Boolean
        get() = isYearlyVip || isLifetimeVip
    private val skus = mutableListOf<Sku>()

    fun setVipStatus(status: Boolean) {
        // With offline support off, any requested status is stored as false.
        if (isOfflineSupportEnabled()) {
            vipFlow.tryEmit(status)
            AccountManager2.setVip(status)
        } else {
            vipFlow.tryEmit(false)
            AccountManager2.setVip(false)
        }
    }

    val isCameraFree: Boolean
        get() {
            // The camera counts as free only when both the manufacturer check and the resource
            // flag are true.
            val isXiaomi = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)
            val cameraFree = AppContext.context.resources.getBoolean(R.bool.is_camera_free)
            return isXiaomi && cameraFree
        }

    /**
     * Both plan checks read the cached SKU list, so they stay false until loadSkus has returned
     * items.
     */
    val isLifetimeVip: Boolean
        get() = BrandCheck.isLifetimeEnabled() && skus.any { it.type() == 7 }
    val isYearlyVip: Boolean
        get() = BrandCheck.isYearlyEnabled() && skus.any { it.type() == 5 }

    val isConfigEnabled: Boolean
        get() = settingsFlow.value.isEnabled()

    /**
     * Queries PaySdk only while the cache is empty. A null or empty result leaves it empty, so the
     * next call queries again. The cached list itself is returned.
     */
    suspend fun loadSkus() = skus.ifEmpty {
        val list = PaySdk.querySkus() ?: emptyList()
        skus.addAll(list)
        skus
    }

    fun prepare() {
        scope.launch {
            PaySdk.loadAccountSource().also {
                provider = it
                // Readiness is posted once the account source has loaded.
                FlowBus.post(EventKeys2.vipStatus, isReady)
            }
        }
        scope.launch {
            PaySdk.userInfoFlow().collect { value: UserInfo? ->
                val bytes = value?.copy()
                if (bytes != null) {
                    // Any failure while serializing or saving the copy is swallowed.
                    runCatching {
                        val json = gson().toJson(bytes)
                        AccountManager2.saveUserInfoJson(json)
                    }
                }
                // When PaySdk sends null, falls back to the last saved JSON, then to a default
                // UserInfo if that JSON is missing or unreadable.
                settingsFlow.tryEmit(
                    bytes ?: runCatching {
                        gson().fromJson(AccountManager2.getUserInfoJson(), UserInfo::class.java)
                    }.getOrNull() ?: UserInfo()
                )
                // Checked after settingsFlow is updated, because isConfigEnabled reads its current
                // value.
                if (!isConfigEnabled) {
                    setVipStatus(false)
                }
            }
        }
        // Seeds vipFlow from stored state without waiting for either coroutine above.
        val member = isOfflineSupportEnabled() && isMember
        vipFlow.tryEmit(member)
    }

    val isReady: Boolean
        get() = provider?.isReady() == true

    val accountInfo: AccountInfo?
        get() = provider?.accountInfo()
}
