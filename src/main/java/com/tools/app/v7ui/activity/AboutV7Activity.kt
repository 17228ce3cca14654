package com.tools.app.v7ui.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AccountManager
import com.tools.app.common.UiUtils
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import app.binding.AboutActivityBinding

/**
 * 关于页面
 */
class AboutV7Activity : BaseActivity() {

    private val binding by lazy {
        AboutActivityBinding.inflate(layoutInflater)
    }

    override fun shouldUseTransparentStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.aboutClose.setOnClickListener { onBackClick() }

        // 设置版本号
        binding.appVersion.text = "V" + AppUtils.getAppVersionName()

        binding.userAgreement.setOnClickListener { onAgreementClick(it) }
        binding.privacy.setOnClickListener { onPolicyClick(it) }

        binding.logo.setOnClickListener { onSecretClick() }

        // The license line is filled in only when the license_number string resource is non-empty;
        // otherwise the text is cleared.
        if (getString(R.string.license_number).isNotEmpty()) {
            binding.license.text = getString(R.string.license, getString(R.string.license_number))
        } else {
            binding.license.text = ""
        }

        if (getString(R.string.copyright).isNotEmpty()) {
            binding.copyright.visibility = View.VISIBLE
        } else {
            binding.copyright.visibility = View.GONE
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onAgreementClick(view: View) {
        openUserAgreement(this)
    }

    private fun onPolicyClick(view: View) {
        openPrivacyPolicy(this)
    }

    // 隐藏逻辑
    private var clickCount = 0
    private var lastClickTime = 0L

    private fun onSecretClick() {
        val now = System.currentTimeMillis()
        // A gap of more than 500 ms restarts the count. For example, taps at 0, 300 and 900 ms
        // leave the count at 1 after the third tap, because the last gap is 600 ms.
        if (now - lastClickTime > 500) {
            clickCount = 0
        }

        lastClickTime = now
        clickCount++

        if (clickCount >= 4) {
            // The count is reset after unlocking, so another four quick taps trigger it again.
            clickCount = 0
            AccountManager.setTestMode(true)
            UiUtils.showToast(getString(R.string.welcome_to_use, getString(R.string.app_name)))
        }
    }
}
