// Stand-in for the report SDK's helper: records the ids it is given (memory + log).
package reporthelper

import android.content.Context
import android.util.Log

object ReportSdkHelper {
    var deviceId: String? = null
        private set
    var token: String? = null
        private set

    @JvmStatic
    fun getInstance() = this

    fun init(context: Context, deviceId: String, token: String?) {
        this.deviceId = deviceId
        this.token = token
        Log.i("ReportSdkHelper", "init device=$deviceId token=$token")
    }
}
