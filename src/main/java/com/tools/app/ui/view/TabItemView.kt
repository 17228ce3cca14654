package com.tools.app.ui.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One cell of a bottom tab bar: an icon (a state_selected selector) over a label.
 */
class TabItemView(context: Context) : LinearLayout(context) {
    private val icon = ImageView(context)
    private val label = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(icon)
        label.textSize = 11f
        label.gravity = Gravity.CENTER
        addView(label)
    }

    fun setContent(@StringRes textId: Int, @DrawableRes iconId: Int) {
        label.setText(textId)
        icon.setImageResource(iconId)
    }

    fun setChecked(checked: Boolean) {
        isSelected = checked
    }

}
