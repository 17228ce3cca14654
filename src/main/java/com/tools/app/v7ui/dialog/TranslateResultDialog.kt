/*
 * Shows a bottom sheet with a source text and its translation, sized to 90% of the screen height.
 * Unlike the other dialogs here, all setup happens in onCreate, so it runs when the dialog is
 * first shown. The root view's bottom padding grows by the navigation bar height. The texts are
 * filled and focus is cleared from the translation.
 */
package com.tools.app.v7ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.TextShowDialogBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.UiUtils
import com.tools.app.common.getScreenHeight
import kotlin.math.roundToInt

class TranslateResultDialog(
    context: Context,
    private val originText: String,
    private val transText: String
) : BaseDialog(context, 0) {
    private val binding: TextShowDialogBinding = TextShowDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * Converts 90% of the screen height to pixels, so a 2000 px screen gives 1800. A zero result
     * makes the callers fall back to WRAP_CONTENT.
     */
    private fun getDialogHeight(): Int {
        val ratio = 0.9
        val screenHeight = getScreenHeight(context)
        return (screenHeight * ratio).roundToInt()
    }

    private fun fillTexts() {
        binding.originText.setText(originText)
        binding.transText.setText(transText)
        // Clearing focus keeps the translation field from taking focus when the dialog opens.
        binding.transText.clearFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root fills the window when a positive height is known. The window itself is then
        // limited to that height below.
        setContentView(
            binding.root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (getDialogHeight() > 0) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        binding.close.setOnClickListener {
            dismiss()
        }

        // Keeps the layout's own padding and only adds the navigation bar height to the bottom, so
        // 16 + 48 gives 64. If no FragmentActivity is found from the context, nothing is added.
        binding.root.apply {
            val leftPadding = paddingLeft
            val topPadding = paddingTop
            val rightPadding = paddingRight
            val bottomPadding = paddingBottom

            val activity = UiUtils.findFragmentActivity(context)
            val navigationBarHeight = if (activity != null) {
                UiUtils.getNavigationBarHeight(activity)
            } else {
                0
            }

            val newBottomPadding = bottomPadding + navigationBarHeight

            setPadding(leftPadding, topPadding, rightPadding, newBottomPadding)
        }

        fillTexts()

        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.WHITE
            setBackgroundDrawable(ColorDrawable())
            setWindowAnimations(R.style.BottomInAndOutStyle)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // getDialogHeight is computed again here, giving the same 90% figure or
                // WRAP_CONTENT when it is not positive.
                height = if (getDialogHeight() > 0) getDialogHeight() else ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }
}
