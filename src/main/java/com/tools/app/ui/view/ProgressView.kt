/*
 * Draws a progress bar as one filled rounded rectangle the size of the view, clipped on the right
 * to the progress fraction. Each setter stores its value and calls invalidate so that the next
 * draw uses it.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tools.app.common.UiUtils

class ProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val paint = Paint()
    private var radius = UiUtils.dpFloat(12f)
    private var progress = 0f

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress is a fraction of the width: 0.4 on a 200px view keeps 80px. Only the left
        // corners stay rounded until progress reaches 1, values at or below 0 draw nothing, and
        // values above 1 draw the full shape.
        canvas.clipRect(0f, 0f, progress * width, height.toFloat())
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }
}
