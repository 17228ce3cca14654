// Stand-in for the report SDK's config types (reportsdk): the builder, listener, error and user-info provider.
package reportsdk

import org.json.JSONObject

class ReportConfig(
    val token: String?,
    val enabled: Boolean,
    val customChannel: Boolean,
    val listener: ReportListener?,
    val userInfoProvider: ReportUserInfoProvider?,
    val debug: Boolean,
) {
    class ReportConfigBuilder {
        private var token: String? = null
        private var enabled = false
        private var customChannel = false
        private var listener: ReportListener? = null
        private var provider: ReportUserInfoProvider? = null
        private var debug = false

        fun token(token: String?) = apply { this.token = token }
        fun enabled(enabled: Boolean) = apply { this.enabled = enabled }
        fun customChannel(customChannel: Boolean) = apply { this.customChannel = customChannel }
        fun listener(listener: ReportListener) = apply { this.listener = listener }
        fun userInfoProvider(provider: ReportUserInfoProvider) = apply { this.provider = provider }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun build() = ReportConfig(token, enabled, customChannel, listener, provider, debug)
    }
}

interface ReportListener {
    fun onSuccess()
    fun onResult(json: JSONObject): Boolean
    fun onError(error: ReportError)
    fun onMessage(str: String?)
}

class ReportError(val code: Int, val message: String?)

interface ReportUserInfoProvider {
    fun userId(): String
    fun deviceId(): String
    fun hardwareId(): String
    fun extra(): String
}
