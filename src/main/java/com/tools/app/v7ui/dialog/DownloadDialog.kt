/*
 * Shows a full-width bottom sheet with a single download button. The button runs the caller's
 * download callback and then dismisses the sheet.
 */
package com.tools.app.v7ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.UnsupportDialogBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog

class DownloadDialog(private val context: Context, private val download: () -> Unit) : BaseDialog(context) {
    private val binding: UnsupportDialogBinding = UnsupportDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)

        // The callback runs before dismiss, so it still executes while the dialog is showing.
        binding.download.setOnClickListener {
            download()
            dismiss()
        }

        window?.run {
            navigationBarColor = Color.TRANSPARENT
            // A ColorDrawable with no color is transparent, so only the inflated layout is
            // visible.
            setBackgroundDrawable(ColorDrawable())
            setWindowAnimations(R.style.BottomInAndOutStyle)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }
}
