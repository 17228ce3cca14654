/*
 * Wraps the app's login, payment and support-contact flows in one singleton. initPhoneLogin sets
 * up the PhoneLoginHelper configuration and page styles that showLogin then drives. When phone
 * login is not configured, showLogin instead opens a brand-specific OneKeyLoginDialog. Otherwise
 * its listener sends one-key and SMS requests through showPrivacyThenLogin, which may ask for
 * consent first, and then to startLoginFlow, which hands off to PaySdk.login with a LoginCallback
 * that reports events tagged "hn" or "hw". The contact dialogs pick a contact from
 * Data.accountInfo by VIP tier and open either an email dialog or a phone dialog.
 */
package com.tools.app.common

import account.UserInfo
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import channel.ReportChannelInfo
import com.`fun`.report.sdk.FunReportSdk
import com.jywell.phonelogin.PhoneLoginHelper
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.AppContext
import com.tools.app.base.BaseActivity
import com.tools.app.ui.dialog.DialPhoneDialog
import com.tools.app.ui.dialog.OneKeyLoginDialog
import com.tools.app.utils.Logger
import com.tools.app.utils.SpanUtils
import com.tools.app.v7ui.dialog.CallPhoneDialog
import com.tools.app.v7ui.dialog.MessageDialog
import com.tools.pay.PaySdk
import com.tools.pay.platform.AuthRequest
import device.BrandCheck
import kotlinx.coroutines.launch
import paylistener.LoginListener
import phonelogin.PhoneLoginAgreements
import phonelogin.PhoneLoginConfig
import phonelogin.PhoneLoginListener
import phonelogin.PhoneLoginOptions
import popup.ConfirmDialog

object UIHelper {

    /**
     * Phone login counts as configured only when the phone_login_secret resource is non-empty;
     * initPhoneLogin and showLogin both branch on this check.
     */
    fun isPhoneLoginConfigured(): Boolean = getStringById(R.string.phone_login_secret).isNotEmpty()

    /**
     * The result feeds the autoLogin pair passed to setBottomBtnShow in showLogin.
     */
    fun isFirstChannelEnabled(): Boolean = isTestMode() && BrandCheck.isHnBrand()

    /**
     * The result feeds the show pair passed to setBottomBtnShow in showLogin.
     */
    fun isSecondChannelEnabled(): Boolean = isLegacyMode() && BrandCheck.isHwBrand() && !isPremiumUser()

    fun initPhoneLogin(app: Application, needQueryVipInfo: Boolean) {
        // Returning early leaves PhoneLoginHelper uninitialised, which matches showLogin taking
        // its dialog fallback in the same case.
        if (!isPhoneLoginConfigured()) {
            return
        }
        // The report channel comes from ReportChannelInfo.getTK, VIP info querying follows
        // needQueryVipInfo, and the terms and privacy links are read from string resources.
        PhoneLoginHelper.init(
            app,
            PhoneLoginConfig(
                projectName = "com.mkfyg.translate.tool",
                projectCode = 1,
                versionCode = "1.0.0",
                uChannelId = "baidu",
                reportChannel = ReportChannelInfo.getTK(app),
                country = "cn",
            ),
            contactChannelEnabled = false,
            options = PhoneLoginOptions(
                secret = app.getString(R.string.phone_login_secret),
                queryVipInfoEnabled = needQueryVipInfo,
            ),
            agreements = PhoneLoginAgreements(
                termsUrl = app.getString(R.string.vip_terms_url),
                privacyUrl = app.getString(R.string.privacy_policy_url),
            )
        )
        // The one-key and SMS page styles are applied right after init, so later login pages use
        // the app's themes.
        PhoneLoginHelper.setOneKeyUiLayout(R.style.OneKeyLogin)
        PhoneLoginHelper.setSmsUiStyle(
            R.style.CustomPhonePageStyle,
            R.style.CustomPnDialogStyle,
            R.style.CustomVerifyPageStyle
        )
    }

    // Pay types offered: 5 and 7 depend on the device brand, 1 is always offered.
    fun startPayment(activity: Activity) {
        // On a device where only isHwBrand is true, the array becomes [5, 1]. Brand-specific types
        // always come before 1.
        val payments = mutableListOf<Int>()
        if (BrandCheck.isHwBrand()) {
            payments.add(5)
        }
        if (BrandCheck.isHnBrand()) {
            payments.add(7)
        }
        payments.add(1)
        PaySdk.showPayPage(activity, payments.toIntArray())
    }

    fun showLogin(activity: ComponentActivity, callback: (() -> Unit)? = null) {
        if (!isPhoneLoginConfigured()) {
            // If neither brand check matches, no dialog is shown and callback never runs, but the
            // method still returns.
            when {
                BrandCheck.isHnBrand() -> OneKeyLoginDialog(activity, 7, callback).show()
                BrandCheck.isHwBrand() -> OneKeyLoginDialog(activity, 5, callback).show()
            }
            return
        }

        PhoneLoginHelper.setLoginCallBack(object : PhoneLoginListener() {

            override fun onOneKeyLoginRequest(type: String) {
                super.onOneKeyLoginRequest(type)
                // A one-key request maps to entrance 7 and an SMS request to entrance 5. Both
                // values reach PaySdk.login through startLoginFlow.
                showPrivacyThenLogin(activity, type, 7, callback)
            }

            override fun onSmsLoginRequest(type: String) {
                super.onSmsLoginRequest(type)
                showPrivacyThenLogin(activity, type, 5, callback)
            }

            override fun onLoginSuccess(type: String) {
                FunReportSdk.b().h("login_suc")
                Logger.e("PhoneLoginHelper onLoginSuccess type=$type")
                // The refresh runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed. The toast and callback below do not wait for it.
                activity.lifecycleScope.launch {
                    PaySdk.refreshUserInfo()
                }
                UiUtils.showToast(R.string.login_success)
                callback?.invoke()
            }

            override fun onLoginFail(
                type: String,
                code: String,
                reason: String,
                msg: String
            ) {
                super.onLoginFail(type, code, reason, msg)
                FunReportSdk.b().i(
                    "login_fail", mapOf(
                        "type" to type,
                        "code" to code,
                        "reason" to reason,
                        "msg" to msg
                    )
                )
                Logger.e("PhoneLoginHelper onLoginFail type=$type code=$code reason=$reason msg=$msg")
                // The reason check comes first, so that reason code gets its own toast even on SMS
                // logins. Failures matching neither branch are only reported and logged.
                when {
                    reason == "H3017" -> {
                        UiUtils.showToast(R.string.pay_sdk_login_both_vip)
                    }
                    type == "sms_login" -> {
                        UiUtils.showToast(R.string.failed_to_verify_sms_code)
                    }
                }
            }

            override fun onOneKeyLoginPageFail(aliCode: String, aliMsg: String) {
                super.onOneKeyLoginPageFail(aliCode, aliMsg)
                Logger.e("PhoneLoginHelper onOneKeyLoginPageFail $aliCode $aliMsg")
            }

            override fun onUserClose(type: String) {
                FunReportSdk.b().h("login_close")
                Logger.e("PhoneLoginHelper onUserClose $type")
            }

            override fun onSmsCodeFail(code: String, reason: String, msg: String) {
                super.onSmsCodeFail(code, reason, msg)
                // Reports the failure with the SDK's code, reason and message before telling the
                // user that getting the code failed.
                FunReportSdk.b().i(
                    "sms_fail", mapOf(
                        "code" to code,
                        "reason" to reason,
                        "msg" to msg
                    )
                )
                UiUtils.showToast(R.string.failed_to_get_sms_code)
                Logger.e("PhoneLoginHelper onGetMsgAuthCodeFail $code $reason $msg")
            }
        })
        // Each pair gets the same value in both positions: show comes from isSecondChannelEnabled
        // and autoLogin from isFirstChannelEnabled.
        PhoneLoginHelper.setBottomBtnShow(
            show = Pair(isSecondChannelEnabled(), isSecondChannelEnabled()),
            autoLogin = Pair(isFirstChannelEnabled(), isFirstChannelEnabled())
        )
        PhoneLoginHelper.startOneKeyLogin(activity)
    }

    // Asks the user to accept the terms first unless they were already accepted on the login page.
    private fun showPrivacyThenLogin(
        activity: Activity,
        type: String,
        entrance: Int,
        callback: (() -> Unit)?
    ) {
        // Consent is read from the page that raised the request. Any type other than "sms_login"
        // uses the one-key page's state.
        val privacyState = if ("sms_login" == type) {
            PhoneLoginHelper.getSmsPrivacyState()
        } else {
            PhoneLoginHelper.getOneKeyPrivacyState()
        }
        if (privacyState) {
            startLoginFlow(activity, entrance, callback)
            return
        }

        // The login page is closed before the consent dialog appears. Outside touches cannot
        // dismiss the dialog, so login goes on only through the agree button.
        PhoneLoginHelper.closeLoginPage()
        ConfirmDialog(activity)
            .spannedContent(
                SpanUtils()
                    .append(getStringById(R.string.login_plz_read_and_agree))
                    .append("\n")
                    .append(getStringById(R.string.vip_terms)).setClickSpan(
                        getColorCompat(com.mobile.auth.R.color.colorPrimary),
                        false
                    ) {
                        // The links open with the application context instead of the activity, so
                        // they do not depend on the activity outliving the dialog.
                        openVipTerms(AppContext.context)
                    }
                    .append(getStringById(R.string.and))
                    .append(getStringById(R.string.privacy_policy)).setClickSpan(
                        getColorCompat(com.mobile.auth.R.color.colorPrimary),
                        false
                    ) {
                        openPrivacyPolicy(AppContext.context)
                    }
                    .create()
            ).confirmButton(getStringById(R.string.agree_and_continue)) {
                startLoginFlow(activity, entrance, callback)
            }
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }

    fun startLoginFlow(
        activity: Activity,
        entrance: Int,
        callback: (() -> Unit)?
    ) {
        // For example, entrance 5 gives "hw" and the event "hw_login_click". Any entrance other
        // than 7 is tagged "hw". LoginCallback receives the same suffix, so the click, fail and
        // success events share one prefix.
        val suffix = when (entrance) {
            7 -> "hn"
            else -> "hw"
        }
        FunReportSdk.b().h("${suffix}_login_click")
        PaySdk.login(
            AuthRequest(activity),
            entrance,
            LoginCallback(suffix, activity, callback)
        )
    }

    fun showContactDialog(activity: Activity, entrance: Int? = null) {
        val vipInfo = Data.accountInfo
        // An explicit entrance outranks the VIP flags: entrance 5 picks yearly contacts even for a
        // lifetime VIP. Each branch prefers the primary contact and falls back to the backup.
        var contact = when {
            entrance == 5 || Data.isYearlyVip -> {
                vipInfo?.yearlyContact() ?: vipInfo?.yearlyBackupContact()
            }
            entrance == 7 || Data.isLifetimeVip -> {
                vipInfo?.lifetimeContact() ?: vipInfo?.lifetimeBackupContact()
            }
            else -> {
                vipInfo?.contact() ?: vipInfo?.backupContact()
            }
        }
        // Both null and empty contacts fall back to the email string resource, which also lets
        // contact be used as non-null below.
        if (contact.isNullOrEmpty()) {
            contact = getStringById(R.string.email)
        }
        // Any contact containing '@' is treated as an email address. Anything else goes to the
        // dial dialog.
        if (contact.contains("@")) {
            ConfirmDialog(activity)
                .title(activity.getString(R.string.contact))
                .content(activity.getString(R.string.contact_by_email, contact))
                .confirmButton(activity.getString(R.string.send)) {
                    // runCatching swallows any failure to start the mail activity, such as no app
                    // handling mailto. NEW_TASK is needed because the intent starts from the
                    // application instance, not an activity.
                    runCatching {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:$contact")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        App.instance.startActivity(intent)
                    }
                }.show()
        } else {
            DialPhoneDialog(activity, contact).show()
        }
    }

    fun showContactDialogV7(activity: Activity) {
        val vipInfo = Data.accountInfo
        // Unlike showContactDialog, there is no entrance override, and only a null contact falls
        // back to the email string. An empty contact is kept and goes to the phone dialog.
        val contact = when {
            Data.isYearlyVip -> {
                vipInfo?.yearlyContact() ?: vipInfo?.yearlyBackupContact()
            }
            Data.isLifetimeVip -> {
                vipInfo?.lifetimeContact() ?: vipInfo?.lifetimeBackupContact()
            }
            else -> {
                vipInfo?.contact() ?: vipInfo?.backupContact()
            }
        } ?: getStringById(R.string.email)
        if (contact.contains("@")) {
            MessageDialog(activity)
                .setTitleText(activity.getString(R.string.contact))
                .setContent(activity.getString(R.string.contact_by_email, contact))
                .setButton(activity.getString(R.string.send), 1) {
                    runCatching {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:$contact")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        App.instance.startActivity(intent)
                    }
                }.show()
        } else {
            CallPhoneDialog(activity, contact).show()
        }
    }

    /**
     * LoginCallback bridges PaySdk login events to the UI. It shows and hides a loading dialog
     * only when the activity is a BaseActivity, and reports events under the channel prefix set by
     * startLoginFlow.
     */
    class LoginCallback(
        private val channel: String,
        private val activity: Activity,
        private val callback: (() -> Unit)?
    ) : LoginListener {

        override fun onStart() {
            (activity as? BaseActivity)?.showLoadingDialog(
                title = App.instance.getString(R.string.login_loading)
            )
        }

        override fun onLoginFail(code: Int, messageInfo: String, message: String) {
            FunReportSdk.b().i(
                "${channel}_login_fail", mapOf(
                    "code" to code,
                    "messageInfo" to messageInfo,
                    "message" to message
                )
            )
            (activity as? BaseActivity)?.dismissLoadingDialog()
            // The SDK's message string is shown to the user as it is.
            UiUtils.showToast(message)
        }

        override fun onLoginSuccess(info: UserInfo) {
            FunReportSdk.b().h("${channel}_login_suc")
            (activity as? BaseActivity)?.dismissLoadingDialog()
            UiUtils.showToast(R.string.login_success)
            // callback runs only on success. Failures end after the toast, so callers cannot
            // observe them.
            callback?.invoke()
        }
    }
}
