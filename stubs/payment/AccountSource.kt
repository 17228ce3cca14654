// Stand-in for the pay SDK's account source (payment): ready, with no service contacts (the app falls back to its e-mail).
package payment

class AccountSource {
    fun isReady() = true
    fun accountInfo(): AccountInfo? = AccountInfo()
}

class AccountInfo {
    fun contact(): String? = null
    fun backupContact(): String? = null
    fun yearlyContact(): String? = null
    fun yearlyBackupContact(): String? = null
    fun lifetimeContact(): String? = null
    fun lifetimeBackupContact(): String? = null
}
