// Stand-in for the HONOR app-market SDK: no HONOR app market on this device, so init reports that.
package com.hihonor.appmarketjointsdk.sdk

import com.hihonor.appmarketjointsdk.bean.init.AppParams

object AMJointSdk {
    fun init(params: AppParams, callback: (Int, String) -> Unit) = callback(-1, "HONOR app market not available")
}
