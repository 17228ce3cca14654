/*
 * Logs out through the payment SDK behind a loading dialog on the host activity, then toasts only
 * on success; failure just dismisses the dialog.
 */
package com.tools.app.ui

import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.UiUtils
import com.tools.app.common.getStringById
import com.tools.pay.PaySdk

internal suspend fun logout(fragment: MainFragment4) {
    (MainFragment4.hostActivity(fragment) as? BaseActivity)?.showLoadingDialog(getStringById(R.string.logout_ing))
    val success = PaySdk.logout()
    (MainFragment4.hostActivity(fragment) as? BaseActivity)?.dismissLoadingDialog()
    if (success) {
        UiUtils.showToast(R.string.logout_success)
    }
}
