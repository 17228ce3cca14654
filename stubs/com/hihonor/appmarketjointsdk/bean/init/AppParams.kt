// Stand-in for the HONOR app-market SDK's init parameters (com.hihonor.appmarketjointsdk, served by HONOR's own repository only).
package com.hihonor.appmarketjointsdk.bean.init

class AppParams(val appId: String, val cpId: String, val userPrivacyState: Boolean, val logEnabled: Boolean) {
    class Builder {
        private var appId = ""
        private var cpId = ""
        private var privacy = false
        private var log = false

        fun appId(appId: String) = apply { this.appId = appId }
        fun setCpId(cpId: String) = apply { this.cpId = cpId }
        fun setUserPrivacyState(agreed: Boolean) = apply { privacy = agreed }
        fun enableLog(enable: Boolean) = apply { log = enable }
        fun build() = AppParams(appId, cpId, privacy, log)
    }
}
