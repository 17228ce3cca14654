/*
 * Builds a back arrow and a title in code inside a frame. The title is centred on the whole bar,
 * not on the space after the arrow, so hiding the arrow does not move it.
 */
package com.tools.app.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.mkfyg.translate.tool.R

/**
 * Title bar: a back button that finishes the hosting activity and a centred title.
 */
open class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val back = ImageView(context)
    private val title = TextView(context)

    init {
        // This is 48 dp in pixels, used for the square back button and for the bar's minimum
        // height; at density 2.0 it is 96 px.
        val size = (48 * resources.displayMetrics.density).toInt()
        back.setImageResource(R.drawable.abc_ic_ab_back_material)
        back.scaleType = ImageView.ScaleType.CENTER
        // Does nothing when the context is not an Activity, for example when the activity is
        // wrapped in another context.
        back.setOnClickListener { (context as? Activity)?.onBackPressed() }
        addView(back, LayoutParams(size, size, Gravity.CENTER_VERTICAL or Gravity.START))
        title.textSize = 18f
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        minimumHeight = size
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setTitle(@StringRes id: Int) {
        title.setText(id)
    }

    fun setBackVisible(visible: Boolean) {
        back.visibility = if (visible) VISIBLE else GONE
    }

    fun setTitleBackground(resId: Int) {
        setBackgroundResource(resId)
    }
}
