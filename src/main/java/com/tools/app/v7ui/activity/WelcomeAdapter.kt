/*
 * Shows one fixed welcome message in a RecyclerView. The single view holder is a TextView styled
 * entirely in code, and binding does nothing because the text never changes.
 */
package com.tools.app.v7ui.activity

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mkfyg.translate.tool.R
import com.tools.app.common.UiUtils

class WelcomeAdapter(val fragment: MainFragment7) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val textView = TextView(fragment.hostActivity)
        // Full width and wrapped height, with 16dp margins on every side and 10dp inner padding
        // below.
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = UiUtils.dp(16)
        layoutParams.rightMargin = UiUtils.dp(16)
        layoutParams.bottomMargin = UiUtils.dp(16)
        layoutParams.topMargin = UiUtils.dp(16)
        val dp = UiUtils.dp(10)
        textView.setPadding(dp, dp, dp, dp)
        textView.layoutParams = layoutParams
        // The welcome template has the app name inserted with String.format.
        val format = String.format(fragment.getString(R.string.chat_welcome_v7), fragment.getString(com.mobile.auth.R.string.app_name))
        textView.text = format
        textView.setTextColor(textView.resources.getColor(R.color.F57576B))
        textView.textSize = 16f
        textView.background = textView.resources.getDrawable(R.drawable.welcome_bg_v7)
        return WelcomeViewHolder(textView)
    }

    /**
     * Always one row: the welcome message.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
    }
}
