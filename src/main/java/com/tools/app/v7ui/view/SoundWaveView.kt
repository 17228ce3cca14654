/*
 * Draws a centred row of rounded vertical bars that act as a sound level meter. In random mode
 * every bar gets a random height on each frame. Otherwise three humps are built from the peak
 * values set by setPeak. start runs a main-thread coroutine that keeps calling invalidate, and
 * stop or detaching from the window cancels it. setStyle sets the bar geometry and colour, and
 * applyGradient builds a shader across totalWidth, so it should follow setStyle to match the row's
 * width.
 */
package com.tools.app.v7ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.tools.app.common.UiUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.random.Random

class SoundWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    /**
     * The stroke width is also the bar width, and the round caps give each bar rounded ends.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = UiUtils.dpFloat(5f)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private var barCount = 33
    private var barSpacing = UiUtils.dpFloat(5f)
    /**
     * Row width without trailing spacing. With the defaults, 33 × (5dp + 5dp) − 5dp = 325dp.
     */
    private var totalWidth = (paint.strokeWidth + barSpacing) * barCount - barSpacing
    private var style: Int = 0
    /**
     * Heights of the three humps. Index 1 is the measured peak, and indexes 0 and 2 are
     * scaled-down copies of it.
     */
    private var peaks: FloatArray = FloatArray(3)

    private val scope = MainScope()

    /**
     * The gradient runs from x=0 to totalWidth, which matches the translated drawing area. It
     * neither stores the style nor redraws the view.
     */
    fun applyGradient(style: Int) {
        when (style) {
            2 -> {
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    totalWidth,
                    0f,
                    Color.RED, Color.RED,
                    Shader.TileMode.CLAMP
                )
            }
            3 -> {
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    totalWidth,
                    0f,
                    intArrayOf(
                        Color.parseColor("#D61AF5"),
                        Color.parseColor("#E5CBFF"),
                        Color.parseColor("#D61AF5"),
                    ),
                    floatArrayOf(0f, 0.5f, 0.75f),
                    Shader.TileMode.CLAMP
                )
            }
            else -> {
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    totalWidth,
                    0f,
                    intArrayOf(
                        Color.parseColor("#4687f7"),
                        Color.parseColor("#67abf8"),
                        Color.parseColor("#91d5fb"),
                        Color.parseColor("#4c8ef7")
                    ),
                    floatArrayOf(0f, 0.25f, 0.5f, 0.75f),
                    Shader.TileMode.CLAMP
                )
            }
        }
    }

    /**
     * When true, onDraw draws random bars. When false, it draws humps from peaks.
     */
    private var randomMode = false
    private var animJob: Job? = null

    /**
     * Any running loop is cancelled first, so only one job drives redraws. The delay is read on
     * each pass, so a mode change from setPeak switches between 300ms and 100ms on the next frame.
     */
    fun start() {
        randomMode = true
        animJob?.cancel()
        animJob = null
        animJob = scope.launch {
            while(isActive) {
                invalidate()
                delay(if (randomMode) 300 else 100)
            }
        }
    }

    /**
     * The view keeps the last frame it drew, because nothing is invalidated here.
     */
    fun stop() {
        animJob?.cancel()
        animJob = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The default blue gradient is created lazily, only for style 0 when no shader is set.
        // Other styles without a shader draw in paint.color.
        if(style == 0 && paint.shader == null) {
            paint.shader = LinearGradient(
                0f,
                0f,
                totalWidth,
                0f,
                intArrayOf(
                    Color.parseColor("#4687f7"),
                    Color.parseColor("#67abf8"),
                    Color.parseColor("#91d5fb"),
                    Color.parseColor("#4c8ef7")
                ),
                floatArrayOf(0f, 0.25f, 0.5f, 0.75f),
                Shader.TileMode.CLAMP
            )
        }
        // Centres the row horizontally and moves y=0 to the vertical middle, so each bar is drawn
        // symmetrically from -h/2 to h/2.
        canvas.translate((width - totalWidth) / 2, height / 2f)

        var x = paint.strokeWidth
        if (randomMode) {
            repeat(barCount) {
                // Heights are capped at the smaller of height/3, using integer division, and 40px.
                // For example, a 300px-tall view caps at 40.
                val y = (Random.nextFloat() * (height / 3).coerceAtMost(40))
                canvas.drawLine(x, -y / 2, x, y / 2, paint)
                x += barSpacing + paint.strokeWidth
            }
        } else {
            // There are 11 bars per hump and the ramp divisor is 5. The multiplier rises 0..5 and
            // then falls 4..0, so with per=100 the heights are 0,20,40,60,80,100,80,60,40,20,0,
            // and each 0 is raised to the stroke width.
            repeat(3) { seq ->
                val per = peaks[seq]
                repeat(barCount / 3) { i ->
                    val height = (per / (barCount / 6) * (if (i <= (barCount / 6)) i else (barCount / 3 - i - 1))).coerceAtLeast(paint.strokeWidth)
                    canvas.drawLine(x, -height / 2, x, height / 2, paint)
                    x += barSpacing + paint.strokeWidth
                }
            }
        }
    }

    /**
     * Peaks below 10 switch to random mode. Otherwise the middle is capped at 3/4 of the view
     * height and the sides are 40–70% of it. For example, a peak of 200 in a 200px view gives a
     * middle of 150 and sides between 60 and 105. No redraw is triggered here.
     */
    fun setPeak(peak: Float) {
        randomMode = peak < 10
        if (!randomMode) {
            peaks[1] = peak.coerceAtMost(height * 3f / 4)
            peaks[0] = (4..7).random() * peaks[1] / 10f
            peaks[2] = peaks[1] * (4..7).random() / 10f
        }
    }

    /**
     * Every branch keeps 33 bars. Style 1 uses thin white 1.5dp bars spaced 2dp apart, giving
     * totalWidth = 33 × 3.5dp − 2dp = 113.5dp. A shader that already exists is not rebuilt for the
     * new width.
     */
    fun setStyle(style: Int) {
        this.style = style
        when (style) {
            1 -> {
                barCount = 33
                barSpacing = UiUtils.dpFloat(2f)
                paint.color = Color.WHITE
                paint.strokeWidth = UiUtils.dpFloat(1.5f)
                totalWidth = (paint.strokeWidth + barSpacing) * barCount - barSpacing
            }
            2 -> {
                barCount = 33
                barSpacing = UiUtils.dpFloat(5f)
                paint.strokeWidth = UiUtils.dpFloat(5f)
                totalWidth = (paint.strokeWidth + barSpacing) * barCount - barSpacing
            }
            3 -> {
                barCount = 33
                barSpacing = UiUtils.dpFloat(5f)
                paint.strokeWidth = UiUtils.dpFloat(5f)
                totalWidth = (paint.strokeWidth + barSpacing) * barCount - barSpacing
            }
            else -> {
                barCount = 33
                barSpacing = UiUtils.dpFloat(5f)
                paint.strokeWidth = UiUtils.dpFloat(5f)
                totalWidth = (paint.strokeWidth + barSpacing) * barCount - barSpacing
            }
        }
        invalidate()
    }
}
