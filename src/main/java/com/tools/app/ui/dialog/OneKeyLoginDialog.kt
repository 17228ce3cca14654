/*
 * Shows a centered login prompt whose icon, title, button text and button tint depend on
 * loginType, then hands off to UIHelper.startLoginFlow once the user accepts. The agreement
 * checkbox gates the confirm button: unchecked shows a toast and keeps the dialog open, while
 * checked dismisses it and passes the same loginType and onLogin callback on. The agreement and
 * privacy links open their pages without closing the dialog.
 */
package com.tools.app.ui.dialog

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.UIHelper
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import com.tools.app.common.setRoundRect
import com.tools.app.common.showToast
import app.binding.AuthDialogBinding

class OneKeyLoginDialog(
    private val activity: Activity,
    loginType: Int,
    onLogin: (() -> Unit)?
) : BaseDialog(activity) {
    private val binding = AuthDialogBinding.inflate(LayoutInflater.from(activity))
    init {
        setContentView(binding.root)
        binding.root.setRoundRect(10f)
        // 5 is the Huawei login type, 7 the Honor one
        when (loginType) {
            5 -> {
                binding.icon.setImageResource(R.drawable.ic_pl_huawei_login)
                binding.title.setText(R.string.pl_login_huawei)
                binding.ok.setText(R.string.huawei_one_key_login)
                binding.ok.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FC454F"))
            }

            7 -> {
                binding.icon.setImageResource(R.drawable.ic_pl_honor_login)
                binding.title.setText(R.string.str_pl_honor_login_title)
                binding.ok.setText(R.string.honor_one_key_login)
                binding.ok.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#256FFF"))
            }
        }

        binding.close.setOnClickListener { dismiss() }
        binding.ok.setOnClickListener {
            if (binding.checkbox.isChecked) {
                // Closing first means that the prompt is never left open once the login flow has
                // been started.
                dismiss()
                UIHelper.startLoginFlow(activity, loginType, onLogin)
            } else {
                showToast(R.string.pay_sdk_plz_agree_privacy)
            }
        }
        binding.userAgreement.setOnClickListener {
            openUserAgreement(activity)
        }
        binding.privacy.setOnClickListener {
            openPrivacyPolicy(activity)
        }
        window?.apply {
            // A ColorDrawable created with no color is transparent, so the rounded corners set on
            // the root show instead of the window's default rectangular background.
            setBackgroundDrawable(ColorDrawable())
            val params = attributes
            params.width = dialogWidth
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            attributes = params
        }
    }
}
