/*
 * Shows a reusable, centered confirm dialog whose title, message and both button labels are set
 * through chained builder methods. Each setter returns the dialog itself, so calls can be chained
 * before show. The class is open for subclassing. The cancel button only dismisses. The confirm
 * button runs an optional listener and then dismisses.
 */
package com.tools.app.v7ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogCommonBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.setRoundRect

open class MessageDialog(private val context: Context) : BaseDialog(context) {
    private val binding: DialogCommonBinding = DialogCommonBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.root.setRoundRect(10f)

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        window?.run {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            // The width comes from dialogWidth in BaseDialog, and the height wraps the content.
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Style 0 gives the first confirm style and style 1 the white-text style. Any other value
     * keeps the layout's default look but still sets the text and listener.
     */
    fun setButton(
        text: String,
        style: Int = 0,
        listener: View.OnClickListener? = null
    ) = apply {
        binding.confirmButton.text = text
        when (style) {
            0 -> {
                binding.confirmButton.setTextColor(context.resources.getColor(R.color.F1174FF))
                binding.confirmButton.background = context.resources.getDrawable(R.drawable.dialog_confirm_bg_v7)
            }

            1 -> {
                binding.confirmButton.setTextColor(context.resources.getColor(R.color.white))
                binding.confirmButton.background = context.resources.getDrawable(R.drawable.dialog_confirm_bg_2_v7)
            }
        }
        // The listener runs before dismiss. A null listener makes the button a plain close.
        binding.confirmButton.setOnClickListener {
            listener?.onClick(it)
            dismiss()
        }
    }

    fun setTitleText(title: String) = apply {
        binding.title.text = title
    }

    fun setContent(content: String) = apply {
        binding.content.text = content
    }

    fun setNegativeButton(text: String) = apply {
        binding.cancelButton.text = text
    }
}
