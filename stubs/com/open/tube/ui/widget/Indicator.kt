// Stand-in for com.open.tube.ui.widget.Indicator (no public artifact): a centred row of dots, the current page's dot solid.
package com.open.tube.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class Indicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var total = 0
    private var current = 0

    fun setTotal(total: Int) {
        this.total = total
        invalidate()
    }

    fun setCurrent(current: Int) {
        this.current = current
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = height / 2f
        val start = (width - (total * 3 - 1) * r) / 2 + r
        for (i in 0 until total) {
            paint.color = if (i == current) Color.WHITE else 0x66FFFFFF
            canvas.drawCircle(start + i * 3 * r, r, r, paint)
        }
    }
}
