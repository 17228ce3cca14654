// Stand-in for the report SDK's device info (also reportdevice.*): ids from Settings.Secure and Build, MD5 hashing, no OAID.
package deviceinfo

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

object ReportDeviceInfo {
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    @JvmStatic
    fun getDeviceId(context: Context) = hash(getAndroidId(context))

    @JvmStatic
    fun getHardwareId(context: Context) = hash(Build.MANUFACTURER + Build.MODEL + Build.HARDWARE)

    @JvmStatic
    fun hash(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun fetchOaid(context: Context, callback: OaidCallback) = callback.onOaid("")

    fun interface OaidCallback {
        fun onOaid(oaid: String)
    }
}
