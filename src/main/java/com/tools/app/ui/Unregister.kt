/*
 * Unregisters the account through the payment SDK behind a loading dialog, toasts on success, then
 * clears account managers, stored purchases and every database table.
 */
package com.tools.app.ui

import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AccountManager
import com.tools.app.common.AccountManager2
import com.tools.app.common.UiUtils
import com.tools.app.common.getStringById
import com.tools.app.db.AppDatabase
import com.tools.pay.PaySdk

internal suspend fun unregister(fragment: MainFragment4) {
    (MainFragment4.hostActivity(fragment) as? BaseActivity)?.showLoadingDialog(getStringById(R.string.unregister_ing))
    val success = PaySdk.unregister()
    (MainFragment4.hostActivity(fragment) as? BaseActivity)?.dismissLoadingDialog()
    if (success) {
        UiUtils.showToast(R.string.unregister_success)
    }
    // Local data is cleared whether or not the server call succeeded
    AccountManager2.clear()
    PaySdk.clearPurchases()
    AppDatabase.instance.clearAllTables()
    AccountManager.clear()
}
