package com.tools.app.v7ui.activity

import android.os.Bundle
import app.binding.FeedbackBinding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.UiUtils

/**
 * 意见反馈页面
 */
class FeedBackActivity : BaseActivity() {

    private val binding by lazy { FeedbackBinding.inflate(layoutInflater) }

    override fun shouldUseTransparentStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.feedbackClose.setOnClickListener { finish() }
        binding.tip.text = getString(R.string.feedback_tip, getString(R.string.app_name))
        binding.submit.setOnClickListener {
            val feedback = binding.contentInput.text.toString().trim()
            if (feedback.isEmpty()) {
                UiUtils.showToast(R.string.plz_input_feedback_text)
                return@setOnClickListener
            }
            val contact = binding.contactInput.text.toString().trim()
            FunReportSdk.b()
                .k("feedback", 0.0, FunReportSdk.PaymentCurrency.CNY, mapOf("content" to feedback, "contact" to contact))
            UiUtils.showToast(R.string.feedback_suc)
            finish()
        }
    }
}
