/*
 * Bottom sheet that asks the user to accept the VIP terms before paying; confirming dismisses it
 * and then runs payClick. The tip text ends with a clickable terms label backed by TermsSpan,
 * which opens the terms page.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.openVipTerms
import com.tools.app.utils.SpanUtils
import app.binding.PayAgreementBinding

class PayAgreementDialog(
    context: Context,
    private val payClick: () -> Unit
) : BaseDialog(context) {
    private val binding = PayAgreementBinding.inflate(LayoutInflater.from(context))

    class TermsSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            openVipTerms(context)
        }
    }

    init {
        setContentView(binding.root)
        applyBottomInsetPadding(binding.root)

        binding.close.setOnClickListener { dismiss() }

        // The click span is set right after the terms string is appended, so that part of the tip
        // is the link that opens the terms.
        binding.tip.text = SpanUtils.with(binding.tip)
            .append(context.getString(R.string.vip_check_tip_agree))
            .append(context.getString(R.string.vip_terms))
            .setClickSpan(TermsSpan(context))
            .create()

        binding.ok.setOnClickListener {
            dismiss()
            payClick()
        }
        // The back button closes the dialog, but touches outside it do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.apply {
            // This flag is needed for the navigationBarColor below to take effect, which gives the
            // system bar under the sheet a white background.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.WHITE
            setWindowAnimations(R.style.BottomDialogAnimation)
            setBackgroundDrawable(ColorDrawable())
            val params = attributes
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }
    }
}
