// Stand-in for the phone login SDK (com.jywell.phonelogin): no login page; a one-key login request goes straight to the app's listener.
package com.jywell.phonelogin

import android.app.Activity
import android.app.Application
import phonelogin.PhoneLoginAgreements
import phonelogin.PhoneLoginConfig
import phonelogin.PhoneLoginListener
import phonelogin.PhoneLoginOptions

object PhoneLoginHelper {
    var config: PhoneLoginConfig? = null
        private set
    private var listener: PhoneLoginListener? = null

    fun init(
        app: Application,
        config: PhoneLoginConfig,
        contactChannelEnabled: Boolean,
        options: PhoneLoginOptions,
        agreements: PhoneLoginAgreements,
    ) {
        this.config = config
    }

    fun setOneKeyUiLayout(layout: Int) {}

    fun setSmsUiStyle(phonePageStyle: Int, dialogStyle: Int, verifyPageStyle: Int) {}

    fun setLoginCallBack(listener: PhoneLoginListener) {
        this.listener = listener
    }

    fun setBottomBtnShow(show: Pair<Boolean, Boolean>, autoLogin: Pair<Boolean, Boolean>) {}

    fun startOneKeyLogin(activity: Activity) {
        listener?.onOneKeyLoginRequest("one_key_login")
    }

    // No login page here, so its terms were never accepted on it.
    fun getSmsPrivacyState() = false

    fun getOneKeyPrivacyState() = false

    fun closeLoginPage() {}
}
