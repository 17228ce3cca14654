/*
 * Shows the privacy consent text with tappable links to the privacy policy and user agreement, and
 * reports the user's choice through the callback: false on reject and true on agree, each after
 * dismissing. Back presses and outside taps are disabled, so the two buttons are the only way to
 * close it.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.isAutoPlayEnabled
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import app.binding.PrivacyDialogBinding

/**
 * 隐私协议对话框
 */
class PrivacyDialog(context: Context, callback: (Boolean) -> Unit) : BaseDialog(context) {

    init {
        val binding = PrivacyDialogBinding.inflate(LayoutInflater.from(context))
        val root = binding.root
        setContentView(root)

        binding.rejectButton.setOnClickListener {
            dismiss()
            callback(false)
        }
        binding.agreeButton.setOnClickListener {
            dismiss()
            callback(true)
        }

        var textMsg = context.getString(R.string.splash_privacy_step1_1, context.getString(com.mobile.auth.R.string.app_name))
        val sb = SpannableStringBuilder(textMsg)
        // The link ranges below are character offsets from where the second string starts, so they
        // depend on the exact text of that resource in every language; editing that text moves
        // which characters become links.
        val start = sb.length
        textMsg = context.getString(R.string.splash_privacy_step1_2)
        sb.append(textMsg)
        sb.setSpan(PrivacyPolicySpan(context, this), start + 1, start + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(UserAgreementSpan(context, this), start + 8, start + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(context.getString(R.string.splash_privacy_step1_3))
        binding.privacyText.text = sb
        // Without LinkMovementMethod the TextView would not deliver taps to the clickable spans.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        listOf(binding.item1, binding.item2, binding.item3, binding.item4).forEach {
            // isAutoPlayEnabled is read once here, so the four items keep this visibility for the
            // dialog's lifetime.
            it.visibility = if (isAutoPlayEnabled()) View.VISIBLE else View.GONE
        }

        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable())
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Opens the privacy policy on click and draws its text in the primary color taken from the
     * dialog's context.
     */
    class PrivacyPolicySpan(private val context: Context, private val dialog: PrivacyDialog) : ClickableSpan() {
        override fun onClick(widget: View) {
            openPrivacyPolicy(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(dialog.context, com.mobile.auth.R.color.colorPrimary)
        }
    }

    /**
     * Same as PrivacyPolicySpan, but opens the user agreement.
     */
    class UserAgreementSpan(private val context: Context, private val dialog: PrivacyDialog) : ClickableSpan() {
        override fun onClick(widget: View) {
            openUserAgreement(context)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(dialog.context, com.mobile.auth.R.color.colorPrimary)
        }
    }
}
