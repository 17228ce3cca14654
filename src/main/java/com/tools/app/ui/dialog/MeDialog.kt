/*
 * Shows the account panel as a bottom sheet. createContentView inflates the layout and binds the
 * VIP header onto the same root view. onContentReady then wires the click handlers and collects
 * Data.settingsFlow, redrawing VIP status, user ID and avatar on each emitted value. Logout and
 * unregister first ask for confirmation in a MessageDialog, then run PaySdk calls in a coroutine
 * on the activity's lifecycleScope with a loading dialog shown. Both bindings stay null until
 * createContentView has run, so the content must be created before onContentReady uses them.
 */
package com.tools.app.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.base.BaseActivity
import com.tools.app.common.AccountManager
import com.tools.app.common.AccountManager2
import com.tools.app.common.Data
import com.tools.app.common.UIHelper
import com.tools.app.common.getScreenHeight
import com.tools.app.common.getStringById
import com.tools.app.common.isOfflineMode
import com.tools.app.common.UiUtils
import com.tools.app.common.showToast
import com.tools.app.db.AppDatabase
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.app.ui.AboutActivity
import com.tools.app.ui.OfflineManageActivity
import com.tools.app.ui.vip.VipActivity
import com.tools.pay.PaySdk
import payment.UserInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.binding.MeDialogBinding
import app.binding.MeVipHeaderBinding
import com.tools.app.v7ui.dialog.MessageDialog
import kotlin.math.roundToInt

class MeDialog(private val activity: ComponentActivity) : BaseBottomDialog(activity) {
    /**
     * Assigned in createContentView; click wiring and flow updates reach it through safe calls, so
     * they do nothing while it is still null.
     */
    private var binding: MeDialogBinding? = null
    private var headerBinding: MeVipHeaderBinding? = null

    /**
     * Returns 90% of the screen height, rounded; for example, a 2000 px tall screen gives 1800.
     */
    override fun getPanelHeight(): Int {
        return (getScreenHeight(App.instance) * 0.9).roundToInt()
    }


    @SuppressLint("SetTextI18n")
    override fun onContentReady() {
        binding?.let { b ->
            b.avatar.setOnClickListener { onAvatarClick(it) }
            headerBinding?.vipIcon?.setOnClickListener { onVipClick(it) }
            // The offline entry is hidden when offline support is disabled, but its click listener
            // is attached either way.
            b.offline.isVisible = isOfflineSupportEnabled()
            b.offline.setOnClickListener { onOfflineClick(it) }
            b.feedback.setOnClickListener { onFeedbackClick(it) }
            b.help.setOnClickListener { onHelpClick(it) }
            b.about.setOnClickListener { onAboutClick(it) }
            b.logout.setOnClickListener { onLogoutClick(it) }
            b.unregister.setOnClickListener { onUnregisterClick(it) }
        }
        // collectLatest drops an update still in progress when a newer value arrives, so the views
        // always reflect the latest settings value.
        launchInScope {
            // 同步 VIP 状态
            Data.settingsFlow.collectLatest { userInfo: UserInfo? ->
                binding?.let { b ->
                    b.logout.isVisible = isOfflineMode() || PaySdk.isLoggedIn()
                    if (userInfo != null && userInfo.isVip) {
                        // For VIP users the header group shows only when Data.isSubscribed is
                        // true; non-VIP users always see it, as a purchase prompt.
                        headerBinding?.vipGroup?.isVisible = Data.isSubscribed
                        b.vipBadge.isVisible = true
                        headerBinding?.vipText?.text = activity.getString(R.string.subscribe_manage)
                        b.vipStatus.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(App.instance, R.color.gold)))
                        if (userInfo.isLifetime) {
                            b.vipStatus.text = activity.getString(R.string.vip_forever)
                        } else {
                            // Non-lifetime VIPs get expireDate formatted into the vip_expire
                            // string.
                            b.vipStatus.text = activity.getString(R.string.vip_expire, userInfo.expireDate)
                        }
                    } else {
                        headerBinding?.vipGroup?.isVisible = true
                        b.vipBadge.isVisible = false
                        headerBinding?.vipText?.text = activity.getString(R.string.pay_vip_now)
                        b.vipStatus.text = activity.getString(R.string.not_vip)
                    }
                    // An empty username counts as not signed in, so the app name and the default
                    // avatar are shown instead.
                    if (userInfo != null && userInfo.username.isNotEmpty()) {
                        // Falls back to the username when userId is empty; for example, userId ""
                        // and username "abc" gives "ID：abc".
                        val userId = userInfo.userId.ifEmpty { userInfo.username }
                        b.userId.text = "ID：$userId"
                        UiUtils.loadImage(b.avatar, userInfo.avatarUrl, R.drawable.avatar)
                    } else {
                        b.userId.text = activity.getString(R.string.app_name)
                        b.avatar.setImageResource(R.drawable.avatar)
                    }
                }
            }
        }
    }

    override fun createContentView(): View {
        binding = MeDialogBinding.inflate(LayoutInflater.from(activity))
        // The header views live inside the same inflated root, so both bindings share one view
        // tree.
        headerBinding = MeVipHeaderBinding.bind(binding!!.root)
        return binding!!.root
    }

    private fun onOfflineClick(view: View) {
        FunReportSdk.b().h("offline")
        activity.startActivity(Intent(activity, OfflineManageActivity::class.java))
    }

    private fun onFeedbackClick(view: View) {
        FunReportSdk.b().h("setting_feedback")
        FeedbackDialog(activity).show()
    }

    private fun onHelpClick(view: View) {
        UIHelper.showContactDialog(activity)
    }

    private fun onAboutClick(view: View) {
        activity.startActivity(Intent(activity, AboutActivity::class.java))
    }

    /**
     * Signed-out users only get a toast; no confirmation dialog opens.
     */
    private fun onLogoutClick(view: View) {
        if (!PaySdk.isLoggedIn()) {
            showToast(R.string.not_login_tip)
            return
        }
        MessageDialog(activity).apply {
            val sb = SpannableStringBuilder()
            // Expects the flow to hold a UserInfo; the nickname line is prepended only when the
            // nickname is non-empty.
            val nickname = (Data.settingsFlow.value as UserInfo).nickname
            if (!nickname.isNullOrEmpty()) {
                sb.apply {
                    append(activity.getString(R.string.current_nickname, nickname))
                    append("\n")
                }
            }
            sb.append(activity.getString(R.string.logout_tip))
            setContent(sb.toString())
            setButton(activity.getString(R.string.ok)) {
                onLogoutConfirm(it)
            }
        }.show()
    }

    private fun onLogoutConfirm(view: View?) {
        // The dialog closes first, and the work runs on the activity's scope, so it continues
        // after this panel is gone.
        dismiss()
        activity.lifecycleScope.launch {
            (activity as? BaseActivity)?.showLoadingDialog(getStringById(R.string.logout_ing))
            val success = PaySdk.logout()
            (activity as? BaseActivity)?.dismissLoadingDialog()
            // Only success shows a toast; a failed logout ends silently.
            if (success) {
                showToast(R.string.logout_success)
            }
        }
    }

    private fun onUnregisterClick(v: View) {
        MessageDialog(activity).setContent(this.activity.getString(R.string.unregister_tip))
            .setButton(this.activity.getString(R.string.ok)) {
                this.onUnregisterConfirm(it)
            }.show()
    }

    private fun onUnregisterConfirm(view: View?) {
        dismiss()
        this.activity.lifecycleScope.launch {
            (activity as? BaseActivity)?.showLoadingDialog(getStringById(R.string.unregister_ing))
            val success: Boolean = PaySdk.unregister()
            (activity as? BaseActivity)?.dismissLoadingDialog()
            if (success) {
                showToast(R.string.unregister_success)
            }
            // Local clearing runs whether or not the unregister call succeeded: account data, then
            // the pay cache, all database tables, and finally AccountManager.
            AccountManager2.clear()
            PaySdk.clearCache()
            AppDatabase.getInstance().clearAllTables()
            AccountManager.clear()
        }
    }

    private fun onAvatarClick(view: View) {
        // With Data.isConfigEnabled the avatar opens payment; otherwise it opens login for
        // signed-out users and does nothing for signed-in ones.
        if (Data.isConfigEnabled) {
            UIHelper.startPayment(activity)
        } else {
            if (!PaySdk.isLoggedIn()) {
                UIHelper.showLogin(activity)
            }
        }
    }

    private fun onVipClick(view: View) {
        // Goes to the payment flow when config is enabled; otherwise opens VipActivity with
        // "setting" as its source.
        if (Data.isConfigEnabled) {
            UIHelper.startPayment(activity)
        } else {
            VipActivity.start(activity, "setting")
        }

    }

}
