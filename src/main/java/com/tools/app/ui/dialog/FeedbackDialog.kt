/*
 * Collects feedback text and an optional contact in a bottom panel sized to most of the screen,
 * and sends both through FunReportSdk on submit. The binding is stored in createContentView so
 * that onContentReady, which BaseBottomDialog calls right after, can wire the submit button.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.view.View
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.common.UiUtils
import com.tools.app.common.getScreenHeight
import app.binding.FeedbackBinding
import kotlin.math.roundToInt

class FeedbackDialog(context: Context) : BaseBottomDialog(context) {

    private var binding: FeedbackBinding? = null

    override fun createContentView(): View {
        val d = FeedbackBinding.inflate(layoutInflater)
        binding = d
        return d.root
    }

    override fun onContentReady() {
        binding?.let { d ->
            d.tip.text =
                App.instance.getString(R.string.feedback_tip, App.instance.getString(
                    com.mobile.auth.R.string.app_name)
                )

            d.submit.setOnClickListener {
                val feedback = d.contentInput.text.toString().trim()
                if (feedback.isEmpty()) {
                    UiUtils.showToast(R.string.plz_input_feedback_text)
                    return@setOnClickListener
                }
                // The contact may be left empty; only the feedback text is required.
                val contact = d.contactInput.text.toString().trim()
                FunReportSdk.b()
                    .k("feedback", 0.0, FunReportSdk.PaymentCurrency.CNY, mapOf("content" to feedback, "contact" to contact))
                UiUtils.showToast(R.string.feedback_suc)
                dismiss()
            }
        }
    }

    override fun getPanelHeight(): Int {
        // 95% of the screen height, e.g. 2000 px gives 1900, so the base class fixes the window at
        // that height.
        return (getScreenHeight(App.instance) * 0.95).roundToInt()
    }
}
