package com.tools.app.utils

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Builds styled text over Blankj's SpanUtils. A builder made with a TextView makes its click
 * spans clickable.
 */
class SpanUtils(textView: TextView? = null) {
    private val spans = if (textView == null) com.blankj.utilcode.util.SpanUtils() else com.blankj.utilcode.util.SpanUtils.with(textView)

    fun append(text: CharSequence) = apply { spans.append(text) }
    fun appendSpace(size: Int) = apply { spans.appendSpace(size) }
    fun setClickSpan(span: ClickableSpan) = apply { spans.setClickSpan(span) }
    fun setClickSpan(@ColorInt color: Int, underline: Boolean, listener: View.OnClickListener) =
        apply { spans.setClickSpan(color, underline, listener) }
    fun setForegroundColor(@ColorInt color: Int) = apply { spans.setForegroundColor(color) }
    fun fontSize(size: Int, isDp: Boolean) = apply { spans.setFontSize(size, isDp) }
    fun create(): SpannableStringBuilder = spans.create()

    companion object {
        fun with(textView: TextView) = SpanUtils(textView)
    }
}
