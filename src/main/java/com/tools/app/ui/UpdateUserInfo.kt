/*
 * Refreshes the drawer's account views from the user info and global flags: the config flag picks
 * which VIP entry points show, VIP status picks badge and expiry text, and a null user falls back
 * to the app name and default avatar.
 */
package com.tools.app.ui

import android.view.View
import com.mkfyg.translate.tool.R
import com.tools.app.common.Data
import com.tools.app.common.UiUtils
import com.tools.app.common.isOfflineMode
import com.tools.pay.PaySdk
import user.UserInfo

internal suspend fun updateUserInfo(fragment: MainFragment4, userInfo: UserInfo?) {
    val binding = MainFragment4.drawerBinding(fragment)
    val configEnabled = Data.isConfigEnabled
    // Card and float show when config is disabled, while the title shows when it is enabled.
    binding.vipCard.visibility = if (!configEnabled) View.VISIBLE else View.GONE
    binding.vipFloat.visibility = if (!Data.isConfigEnabled) View.VISIBLE else View.GONE
    binding.vipTitle.visibility = if (Data.isConfigEnabled) View.VISIBLE else View.GONE
    binding.logout.visibility = if (isOfflineMode() || PaySdk.isPaid()) View.VISIBLE else View.GONE
    // A null user takes the else branch, the same as a non-VIP user.
    if (userInfo?.isVip() == true) {
        binding.vipCenter.visibility = if (Data.isSubscribed) View.VISIBLE else View.GONE
        binding.vipBadge.visibility = View.VISIBLE
        if (userInfo.isLifetime()) {
            binding.date.text = fragment.getString(R.string.vip_forever)
        } else {
            binding.date.text = fragment.getString(R.string.vip_expire, userInfo.expireDate())
        }
    } else {
        binding.vipCenter.visibility = View.VISIBLE
        binding.vipBadge.visibility = View.GONE
        binding.date.text = fragment.getString(R.string.not_vip)
    }
    if (userInfo != null) {
        // An empty display ID is replaced by the fallback ID, so the label never reads just "ID：".
        val displayId = userInfo.displayId().ifEmpty { userInfo.fallbackId() }
        binding.name.text = "ID：$displayId"
        UiUtils.loadImage(binding.avatar, userInfo.avatarUrl(), R.drawable.avatar)
    } else {
        binding.name.text = fragment.getString(com.mobile.auth.R.string.app_name)
        binding.avatar.setImageResource(R.drawable.avatar)
    }
}
