/*
 * Bottom sheet that displays a given string in its input field, with the panel height derived from
 * the screen height.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.tools.app.App
import com.tools.app.common.getScreenHeight
import app.binding.TextShowBinding
import kotlin.math.roundToInt

class TextDialog(context: Context, private val content: String) : BaseBottomDialog(context) {
    private var binding: TextShowBinding? = null
    override fun createContentView(): View {
        binding = TextShowBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onContentReady() {
        binding?.run {
            inputText.setText(content)
            inputText.clearFocus()
        }
    }

    /**
     * This is 90% of the screen height, rounded; for example, a 2400 px screen gives a 2160 px
     * panel.
     */
    override fun getPanelHeight() = (getScreenHeight(App.holder) * 0.9).roundToInt()
}
