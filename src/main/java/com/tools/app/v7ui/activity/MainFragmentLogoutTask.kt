/*
 * Logs out through the pay SDK behind a loading dialog; only on success does it wipe every local
 * database table and show a toast.
 */
package com.tools.app.v7ui.activity

import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.UiUtils
import com.tools.app.db.AppDatabase
import com.tools.pay.PaySdk

class MainFragmentLogoutTask(private val fragment: MainFragment7) {

    suspend operator fun invoke() {
        (fragment.hostActivity as? BaseActivity)?.showLoadingDialog(
            fragment.getString(R.string.logout_ing)
        )
        val result = PaySdk.instance.logout()
        (fragment.hostActivity as? BaseActivity)?.dismissLoadingDialog()
        if (result) {
            AppDatabase.getInstance().clearAllTables()
            UiUtils.showToast(R.string.logout_success)
        }
    }
}
