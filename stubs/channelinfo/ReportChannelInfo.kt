// Stand-in for the report SDK's channel info (also reportchannel.* and channel.*): this build carries no channel token.
package channelinfo

import android.content.Context

object ReportChannelInfo {
    @JvmStatic
    fun getToken(context: Context): String = ""

    @JvmStatic
    fun getTK(context: Context) = getToken(context)

    @JvmStatic
    fun getCustomChannel(context: Context): String? = null
}
