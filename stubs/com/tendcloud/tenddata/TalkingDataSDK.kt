// Stand-in for TalkingData (com.tendcloud.tenddata): records what it is told (memory + log).
package com.tendcloud.tenddata

import android.content.Context
import android.util.Log

object TalkingDataSDK {
    var appId: String? = null
        private set
    var channel: String? = null
        private set
    var reportUncaughtExceptions = false
        private set

    /**
     * Unlike TalkingData, which starts its analytics here, this stub only stores appId and channel
     * and logs them.
     */
    @JvmStatic
    fun init(context: Context, appId: String, channel: String, custom: String) {
        this.appId = appId
        this.channel = channel
        Log.i("TalkingDataSDK", "init appId=$appId channel=$channel custom=$custom")
    }

    @JvmStatic
    fun setReportUncaughtExceptions(report: Boolean) {
        reportUncaughtExceptions = report
    }
}
