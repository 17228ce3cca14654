/*
 * Marks the right-side guide as shown and then opens a one-time hint popup on the chat screen next
 * to the language button. fragment must be assigned before invoke runs, because it is lateinit.
 * While the popup is open the activity window is dimmed to 0.7, and dismissing it, including by a
 * tap on the popup itself, restores full opacity.
 */
package com.tools.app.ui

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.mkfyg.translate.tool.R
import com.tools.app.common.AccountManager
import com.tools.app.common.dp

private class RightGuideShow : () -> Boolean {

    lateinit var fragment: ChatTranslateFragment

    override fun invoke(): Boolean {
        AccountManager.setGuideShown(true)
        // Posting waits until the root has been laid out, so getLocationOnScreen returns real
        // coordinates. The returned Boolean is View.post's result, which is whether the runnable
        // was queued.
        return fragment.binding.root.post {
            showGuidePopup(fragment)
        }
    }

    private companion object {
        private fun restoreWindowAlpha(fragment: ChatTranslateFragment) {
            fragment.setWindowAlpha(1.0f)
        }

        private fun dismissOnClick(popupWindow: PopupWindow, v: View) {
            popupWindow.dismiss()
        }

        private fun showGuidePopup(fragment: ChatTranslateFragment) {
            val location = IntArray(2)
            fragment.binding.en.getLocationOnScreen(location)
            val contentView = TextView(fragment.hostActivity()).apply {
                setBackgroundResource(R.drawable.chat_right_guide)
                text = fragment.getString(R.string.chat_right_guide_content)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
                setTextColor(Color.BLACK)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(20.dp, 0, 20.dp, 0)
            }
            val popupWindow = PopupWindow(
                /* contentView = */ contentView,
                /* width = */ 266.dp,
                /* height = */ 145.dp,
                /* focusable = */ true
            ).apply {
                contentView.setOnClickListener {
                    dismissOnClick(this, it)
                }

                setOnDismissListener {
                    restoreWindowAlpha(fragment)
                }

                // 计算显示位置
                val x = fragment.resources.displayMetrics.widthPixels - 290.dp
                // For example, on a 1080 px wide screen at 3x density, x = 1080 - 870 = 210. The
                // 798 px popup then ends 24 dp from the right edge. Its 145 dp height places its
                // bottom 10 dp above the top of the language button.
                val y = location[1] - 155.dp

                showAtLocation(fragment.binding.root, Gravity.NO_GRAVITY, x, y)
            }

            // 设置窗口透明度
            fragment.setWindowAlpha(0.7f)
        }
    }
}
