/*
 * Shows a bottom sheet with two export choices. One choice opens ExportExplainActivity and closes
 * the sheet. The other runs the caller's upload callback and leaves the sheet open. The window is
 * full width, anchored to the bottom and animated with BottomInAndOutStyle.
 */
package com.tools.app.v7ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.UploadDocDialogBinding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.ui.ExportExplainActivity

class ExportOptionsDialog(private val context: Context, private val upload: () -> Unit) : BaseDialog(context) {
    private val binding: UploadDocDialogBinding = UploadDocDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)

        // Starts the explanation screen and then dismisses, so the sheet does not remain behind
        // the new activity.
        binding.moreContent.setOnClickListener {
            FunReportSdk.b().h("doc_other")
            context.startActivity(Intent(context, ExportExplainActivity::class.java))
            dismiss()
        }

        // Unlike moreContent, this path does not dismiss, so the caller decides when to close the
        // sheet.
        binding.uploadButton.setOnClickListener {
            upload()
        }

        window?.run {
            navigationBarColor = Color.TRANSPARENT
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
