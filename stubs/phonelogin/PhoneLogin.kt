// Stand-in for the phone login SDK's types (phonelogin): config, options, agreements and the listener.
package phonelogin

class PhoneLoginConfig(
    val projectName: String,
    val projectCode: Int,
    val versionCode: String,
    val uChannelId: String,
    val reportChannel: String?,
    val country: String,
)

class PhoneLoginOptions(val secret: String, val queryVipInfoEnabled: Boolean)

class PhoneLoginAgreements(val termsUrl: String, val privacyUrl: String)

abstract class PhoneLoginListener {
    open fun onOneKeyLoginRequest(type: String) {}
    open fun onSmsLoginRequest(type: String) {}
    open fun onLoginSuccess(type: String) {}
    open fun onLoginFail(type: String, code: String, reason: String, msg: String) {}
    open fun onOneKeyLoginPageFail(aliCode: String, aliMsg: String) {}
    open fun onUserClose(type: String) {}
    open fun onSmsCodeFail(code: String, reason: String, msg: String) {}
}
