/*
 * Builds a full-width dialog anchored to the bottom of the screen. onCreate inflates a shared
 * panel layout with a close button, asks the subclass for its content view, pads that view above
 * the navigation bar and adds it to the panel's root, then configures the window. Subclasses
 * supply createContentView and onContentReady, and onCreate calls them in that order, so views
 * captured in the first are ready in the second. A positive getPanelHeight fixes the window at
 * that many pixels and stretches the panel and content to fill it. Zero or less leaves everything
 * wrapping its content.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.UiUtils

abstract class BaseBottomDialog(context: Context) : BaseDialog(context, 0) {

    abstract fun createContentView(): View

    /**
     * Any positive return becomes the window height in pixels; the default of zero keeps the panel
     * at its content's height.
     */
    open fun getPanelHeight(): Int {
        return 0
    }

    abstract fun onContentReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_panel, null)
        setContentView(
            contentView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (getPanelHeight() > 0) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        val close = requireViewById<View>(R.id.close)
        close.setOnClickListener {
            dismiss()
        }
        val root = requireViewById<ConstraintLayout>(R.id.root)
        val cv = createContentView()

        // Adds the navigation bar height to the bottom padding when a FragmentActivity can be
        // found from the view's context, and adds nothing otherwise; e.g. 16 px of padding and a
        // 48 px bar give 64.
        cv.setPadding(
            cv.paddingLeft,
            cv.paddingTop,
            cv.paddingRight,
            cv.paddingBottom + (UiUtils.findFragmentActivity(cv.context)?.let {
                UiUtils.getNavigationBarHeight(it)
            } ?: 0))

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            if (getPanelHeight() > 0) ConstraintLayout.LayoutParams.MATCH_PARENT else ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        root.addView(cv, layoutParams)

        onContentReady()

        // 窗口设置
        val dialogWindow: Window? = window
        dialogWindow?.let {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) // 必须设置此 flag 才能去消除 navigation bar 的背景色
            dialogWindow.navigationBarColor = Color.WHITE
            dialogWindow.setBackgroundDrawable(ColorDrawable())
            dialogWindow.setWindowAnimations(R.style.BottomInAndOutStyle)
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = if (getPanelHeight() > 0) getPanelHeight() else WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            dialogWindow.attributes = lp
        }
    }

}
