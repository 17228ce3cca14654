/*
 * Shows a full-width bottom sheet with an agreement line and a pay button. The agreement line
 * joins a prompt with a terms link. The link opens the VIP terms, while pay dismisses the sheet
 * and then runs the caller's payClick. The sheet can be cancelled with back or by tapping outside.
 */
package com.tools.app.v7ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.AgreeDialogBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.openVipTerms
import com.tools.app.utils.SpanUtils

class PayDialog(context: Context, private val payClick: () -> Unit) : BaseDialog(context) {
    private val binding: AgreeDialogBinding = AgreeDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * Span used on the terms text. A tap calls openVipTerms with the dialog's context.
     */
    internal class TermsClickSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            openVipTerms(context)
        }
    }

    init {
        setContentView(binding.root)

        // The click span is set right after the terms string is appended. The prompt text comes
        // before it.
        binding.agreeText.text = SpanUtils.with(binding.agreeText)
            .append(context.getString(R.string.vip_check_tip_agree))
            .append(context.getString(R.string.vip_terms))
            .setClickSpan(TermsClickSpan(context))
            .create()

        // The sheet is dismissed first, so anything payClick shows appears without this sheet over
        // it.
        binding.payButton.setOnClickListener {
            dismiss()
            payClick()
        }

        @Suppress("UsePropertyAccessSyntax") setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.run {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for navigationBarColor to take effect,
            // here painting the bar white to match the sheet.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.WHITE
            setWindowAnimations(R.style.BottomDialogAnimation)
            setBackgroundDrawable(ColorDrawable())
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }
}
