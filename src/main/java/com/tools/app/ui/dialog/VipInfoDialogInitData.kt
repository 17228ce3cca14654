/*
 * Keeps VipInfoDialog's VIP views in step with the settings flow for lifetime VIP users.
 */
package com.tools.app.ui.dialog

import com.tools.app.common.Data
import com.tools.pay.PaySdk
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

suspend fun VipInfoDialog.initVipInfoData() {
    // VIP info is queried once before collecting starts, so every emission below sees the same
    // vipInfo.
    val vipInfo = PaySdk.queryVipInfo()
    // collectLatest cancels the block for an older settings value when a newer one arrives.
    // Settings that are null or not lifetime VIP refresh nothing.
    Data.settingsFlow.collectLatest { data ->
        if (data?.isLifetimeVip() == true) {
            if (data.isSubscribed()) {
                refreshVipViews()
            } else {
                vipInfo?.expireDate?.let {
                    try {
                        val formate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                        refreshVipViews()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } ?: run {
                    refreshVipViews()
                }
            }
        }
    }
}
