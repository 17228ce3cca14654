/*
 * UI helpers for the screens: toasts routed onto the main thread, density conversions, lookup of
 * the hosting FragmentActivity, a repeated-tap check, Glide image loading and rounded-corner
 * clipping. UiUtils holds the single tap state that every caller shares. Most top-level functions
 * below forward to it, so both spellings behave the same.
 */
package com.tools.app.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Outline
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.tools.app.AppContext
import com.tools.app.appContext

/**
 * Toasts, dp sizes, click helpers and image loading for the screens.
 */
object UiUtils {
    /**
     * Identity hash of the last view passed to isFastClick, compared with the next view passed in;
     * every caller shares it.
     */
    private var lastClickView = 0
    private var lastClickTime = 0L

    /** Safe from any thread: the toast is shown on the main thread. */
    fun showToast(text: String) {
        // On a background thread the call posts itself to the main handler and then takes this
        // branch there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
        } else {
            AppContext.getMainHandler().post { showToast(text) }
        }
    }

    /**
     * The string is resolved on the calling thread; only the toast itself may be posted.
     */
    fun showToast(@StringRes res: Int) = showToast(appContext.getString(res))

    fun dp(value: Int) = dpToPx(value)
    fun dpToPx(value: Int) = com.tools.app.common.dpToPx(value)
    /**
     * Multiplies by the screen density with no rounding, e.g. 8f at density 2.75 gives 22f px.
     */
    fun dpFloat(value: Float) = value * appContext.resources.displayMetrics.density

    /** The FragmentActivity a (possibly wrapped) context belongs to. */
    fun findFragmentActivity(context: Context?): FragmentActivity? {
        var c = context
        // Follows baseContext links; an Application context or null ends the loop and yields null.
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }

    fun findFragmentManager(context: Context?) = findFragmentActivity(context)?.supportFragmentManager

    /**
     * Yields 0 while the decor view has no root insets yet, such as before it is attached.
     */
    fun getNavigationBarHeight(activity: Activity) = ViewCompat.getRootWindowInsets(activity.window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0

    /** True when the same view was tapped again within interval ms. */
    fun isFastClick(view: View, interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val id = System.identityHashCode(view)
        // Example with interval 500: taps on one view at 1000 and 1300 ms differ by 300, which is
        // under 500, so this is true. The time is stored even then, so steady taps 300 ms apart
        // keep counting as fast. A tap on another view returns false and becomes the new
        // reference. elapsedRealtime keeps running through wall-clock changes, so the gap stays
        // valid.
        val fast = id == lastClickView && now - lastClickTime < interval
        lastClickView = id
        lastClickTime = now
        return fast
    }

    fun loadImage(view: ImageView, url: String?, @DrawableRes placeholder: Int = 0) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    /**
     * Every view gets the same block, which receives the view that was actually clicked.
     */
    fun setOnClickListeners(vararg views: View, block: (View) -> Unit) = views.forEach { v -> v.setOnClickListener { block(it) } }

    /** Rounds the view's corners by radius dp. */
    fun setCornerRadius(view: View, radius: Float) {
        // The radius is converted once here, but the outline reads the view's current width and
        // height each time it is computed, so resizing keeps the corners.
        val px = dpFloat(radius)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, px)
        }
        // Without this the outline would only shape the shadow and would not clip the drawn
        // content.
        view.clipToOutline = true
    }
}

fun showToast(text: String) = UiUtils.showToast(text)
fun showToast(@StringRes res: Int) = UiUtils.showToast(res)

/** A toast at offsetY px below the centre of the screen. */
fun showText(text: String, offsetY: Int = 0) {
    // Posts even when already on the main thread, so the toast appears after the current message
    // finishes.
    AppContext.getMainHandler().post {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).apply { setGravity(android.view.Gravity.CENTER, 0, offsetY) }.show()
    }
}

val Int.dp get() = UiUtils.dp(this)
val Float.dp get() = UiUtils.dpFloat(this)
fun dp(value: Int) = UiUtils.dp(value)
fun dp(value: Float) = UiUtils.dpFloat(value)

fun View.setRoundRect(radius: Float) = UiUtils.setCornerRadius(this, radius)
fun TextView.setStrikeThrough(strike: Boolean) {
    // Sets or clears only the strike-through bit and keeps the other paint flags.
    paintFlags = if (strike) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/**
 * The block's return value tells the view whether the long click was consumed.
 */
fun setLongClickListeners(vararg views: View, block: (View) -> Boolean) = views.forEach { v -> v.setOnLongClickListener { block(it) } }
