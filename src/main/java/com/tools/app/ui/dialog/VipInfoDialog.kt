/*
 * Dialog whose single padded TextView reports the membership state.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.widget.TextView
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.Data

/**
 * Membership info popup; initVipInfoData refreshes it as the user info changes.
 */
class VipInfoDialog(context: Context) : BaseDialog(context) {
    private val statusText = TextView(context)

    init {
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        statusText.setPadding(padding, padding, padding, padding)
        setContentView(statusText)
        refreshVipViews()
    }

    fun refreshVipViews() {
        // Reads the current settings value on each call. Anything other than lifetime membership
        // shows not_vip.
        statusText.setText(if (Data.settingsFlow.value.isLifetimeVip()) R.string.vip_forever else R.string.not_vip)
    }
}
