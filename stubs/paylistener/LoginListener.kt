// Stand-in for the pay SDK's login listener (paylistener).
package paylistener

import account.UserInfo

interface LoginListener {
    fun onStart()
    fun onLoginFail(code: Int, messageInfo: String, message: String)
    fun onLoginSuccess(info: UserInfo)
}
