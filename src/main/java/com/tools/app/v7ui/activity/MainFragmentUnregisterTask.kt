/*
 * Deletes the account through the pay SDK behind a loading dialog, then clears local account,
 * language and database state.
 */
package com.tools.app.v7ui.activity

import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AccountManager
import com.tools.app.common.AccountManager2
import com.tools.app.common.LanguageRepository
import com.tools.app.common.UiUtils
import com.tools.app.common.getStringById
import com.tools.app.db.AppDatabase
import com.tools.pay.PaySdk

class MainFragmentUnregisterTask(private val fragment: MainFragment7) {

    suspend operator fun invoke() {
        (fragment.hostActivity as? BaseActivity)?.showLoadingDialog(
            getStringById(R.string.unregister_ing)
        )
        val result = PaySdk.instance.unregister()
        (fragment.hostActivity as? BaseActivity)?.dismissLoadingDialog()
        if (result) {
            UiUtils.showToast(R.string.unregister_success)
        }
        // Unlike logout, this cleanup runs whether or not unregistering succeeded; only the toast
        // depends on the result.
        LanguageRepository.cache.clear()
        AccountManager2.clear()
        PaySdk.instance.release()
        // Every database table is emptied, as in logout.
        AppDatabase.getInstance().clearAllTables()
        AccountManager.clear()
    }
}
