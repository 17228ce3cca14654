/*
 * Fills the about page from string resources and app metadata when the activity is created. It
 * blanks or hides the parts whose resource is empty, then wires the two legal links.
 */
package com.tools.app.ui

import android.os.Bundle
import androidx.core.view.isVisible
import app.binding.AboutBinding
import com.blankj.utilcode.util.AppUtils
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement

/**
 * About page: app name and version, licence, copyright, user agreement and privacy policy.
 */
class AboutActivity : BaseActivity() {

    private val binding by lazy { AboutBinding.inflate(layoutInflater) }

    override fun shouldUseTransparentStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.appName.setText(R.string.app_name)
        binding.appVersion.text = "V" + AppUtils.getAppVersionName()
        val licenseNumber = getString(R.string.license_number)
        // With an empty license_number the license line is left blank, instead of showing the
        // formatted string with a missing value.
        binding.license.text = if (licenseNumber.isNotEmpty()) getString(R.string.license, licenseNumber) else ""
        binding.copyright.isVisible = getString(R.string.copyright).isNotEmpty()
        binding.userAgreement.setOnClickListener { openUserAgreement(this) }
        binding.privacy.setOnClickListener { openPrivacyPolicy(this) }
    }
}
