/*
 * Base dialog that lets any number of dismiss listeners be added and cancels coroutines launched
 * through launchInScope when it is dismissed. Its constructor routes the framework's single
 * dismiss slot into dispatchDismiss. show and dismiss never throw, and show does nothing when the
 * host activity is finishing or destroyed, or when the dialog is already showing. setContentView
 * with a View also sets the window animation and makes the navigation bar white.
 */
package com.tools.app.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.mkfyg.translate.tool.R
import com.tools.app.common.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class BaseDialog(
    context: Context,
    themeResId: Int = R.style.Dialog,
) : Dialog(context, themeResId) {

    private val dismissListeners = mutableSetOf<DialogInterface.OnDismissListener>()
    private val launchedJobs = mutableSetOf<Job>()

    init {
        // Calls super directly, because the overridden setOnDismissListener would only add to the
        // set.
        super.setOnDismissListener { dialog -> dispatchDismiss(dialog) }
    }

    private fun dispatchDismiss(dialog: DialogInterface) {
        for (listener in dismissListeners) listener.onDismiss(dialog)
        for (job in launchedJobs) job.cancel()
    }

    /**
     * Falls back to a new MainScope on each call when no FragmentActivity is found. That scope is
     * not tied to a lifecycle, so only the dismiss-time cancel stops jobs launched in it.
     */
    fun getScope(): CoroutineScope =
        UiUtils.findFragmentActivity(context)?.lifecycleScope ?: MainScope()

    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
        val job = getScope().launch(block = block)
        launchedJobs.add(job)
        return job
    }

    fun applyBottomInsetPadding(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        // Adds to the existing bottom padding, so 16 px plus a 48 px navigation bar gives 64 px.
        // Each call adds the height again.
        val navBarFlipHeight = UiUtils.findFragmentActivity(context)?.let { UiUtils.getNavigationBarHeight(it) } ?: 0
        view.setPadding(left, top, right, bottom + navBarFlipHeight)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)

        window?.apply {
            setWindowAnimations(R.style.CommonDialogAnimation)

            // 由窗口绘制系统栏背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

            navigationBarColor = Color.WHITE
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Adds rather than replaces. Null is ignored, and the same listener is only stored once.
        listener?.let { dismissListeners.add(it) }
    }

    override fun show() {
        if (context is Activity && ((context as Activity).isFinishing || (context as Activity).isDestroyed)) {
            return
        }
        if (isShowing) {
            return
        }
        try {
            super.show()
        } catch (ignore: Throwable) {
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Computed once when the dialog is built: a 1080 px wide screen gives 864.
     */
    val dialogWidth = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
}
