/*
 * Shows the account and settings screen: one layout is inflated, a VIP header binding is laid over
 * the same root, and each row is wired to a navigation or account action. The account line,
 * avatar, VIP text and logout row are refreshed from Data.settingsFlow for as long as the
 * fragment's lifecycle scope runs. Logout and unregister each ask for confirmation in a
 * MessageDialog, then call PaySdk in a coroutine on the host activity's scope, wrapped in a
 * loading dialog. vipBinding is set in onCreateView, which the fragment lifecycle runs before
 * onViewCreated; until then the null-safe header calls do nothing.
 */
package com.tools.app.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.MeDialogBinding
import app.binding.MeVipHeaderBinding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.AppContext
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseFragment
import com.tools.app.common.AccountManager
import com.tools.app.common.AccountManager2
import com.tools.app.common.Data
import com.tools.app.common.UIHelper
import com.tools.app.common.dp
import com.tools.app.common.getStringById
import com.tools.app.common.isOfflineMode
import com.tools.app.common.UiUtils
import com.tools.app.common.showToast
import com.tools.app.db.AppDatabase
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.app.ui.dialog.FeedbackDialog
import com.tools.app.ui.vip.VipActivity
import com.tools.pay.PaySdk
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MeFragment : BaseFragment() {

  /**
   * Inflated once, on first access, with no parent, so every call to onCreateView on this fragment
   * instance returns the same root view.
   */
  private val binding: MeDialogBinding by lazy {
    MeDialogBinding.inflate(layoutInflater)
  }
  /**
   * Bound over binding.root, so it points at views inside the same hierarchy rather than a second
   * inflated layout; null before onCreateView.
   */
  private var vipBinding: MeVipHeaderBinding? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    //状态栏
    binding.root.setPadding(0, dp(30), 0, 0)
    binding.avatar.setOnClickListener {
      onAvatarClick(it)
    }
    vipBinding?.vipIcon?.setOnClickListener {
      onVipClick(it)
    }
    // Read from a boolean resource, so the favorite row is fixed by the resource configuration
    // rather than by account state.
    binding.favorite.visibility =
        if (AppContext.context.resources.getBoolean(R.bool.is_mine_favorite_show)) {
          View.VISIBLE
        } else {
          View.GONE
        }
    binding.favorite.setOnClickListener {
      onPhraseGroupClick(it)
    }
    binding.offline.visibility = if (isOfflineSupportEnabled()) {
      View.VISIBLE
    } else {
      View.GONE
    }
    binding.offline.setOnClickListener {
      onOfflineClick(it)
    }
    binding.feedback.setOnClickListener {
      onFeedbackClick(it)
    }
    binding.help.setOnClickListener {
      onHelpClick(it)
    }
    binding.about.setOnClickListener {
      onAboutClick(it)
    }

    binding.logout.setOnClickListener {
      onLogoutClick(it)
    }
    binding.unregister.setOnClickListener {
      onUnregisterClick(it)
    }
    // Each emitted settings value re-runs the whole block; logout visibility is read from
    // isOfflineMode and PaySdk.isLoggedIn, not from the value, so it only changes when the flow
    // emits.
    lifecycleScope.launch {
      Data.settingsFlow.collectLatest {
        binding.logout.visibility =
            if (isOfflineMode() || PaySdk.isLoggedIn()) {
              View.VISIBLE
            } else {
              View.GONE
            }

        if (it?.isVip() == true) {
          // For a VIP, the header shows only when Data.isSubscribed is true. It then offers
          // subscription management instead of purchase.
          vipBinding?.vipGroup?.visibility = if (Data.isSubscribed) View.VISIBLE else View.GONE
          vipBinding?.vipAction?.text = getString(R.string.subscribe_manage)
          binding.vipBadge.visibility = View.VISIBLE
          // Lifetime members get a fixed label; anyone else gets a label built from expireDate().
          if (it.isLifetime()) {
            binding.vipStatus.text = getString(R.string.vip_forever)
          } else {
            binding.vipStatus.text = getString(R.string.vip_expire, it.expireDate())
          }
        } else {
          vipBinding?.vipGroup?.visibility = View.VISIBLE
          vipBinding?.vipAction?.text = getString(R.string.pay_vip_now)
          binding.vipBadge.visibility = View.GONE
          binding.vipStatus.text = getString(R.string.not_vip)
        }
        // A null settings value means no account data, so the app name and the default avatar are
        // shown instead.
        if (it != null) {
          val accountName = it.accountName()
          // An empty accountName falls back to uid, e.g. accountName "" and uid "1001" give
          // "ID：1001".
          binding.userId.text = "ID：" + accountName.ifEmpty { it.uid() }
          UiUtils.loadImage(binding.avatar, it.avatarUrl(), R.drawable.avatar)
        } else {
          binding.userId.text = getString(R.string.app_name)
          binding.avatar.setImageResource(R.drawable.avatar)
        }
      }
    }
  }

  private fun onAvatarClick(view: View) {
    // When Data.isConfigEnabled is true, the avatar opens payment whatever the login state;
    // otherwise it opens login only for a logged-out user and does nothing for a logged-in one.
    if (Data.isConfigEnabled) {
      UIHelper.startPayment(hostActivity)
      return
    }
    if (!PaySdk.isLoggedIn()) {
      UIHelper.showLogin(hostActivity)
    }
  }

  private fun onLogoutClick(view: View) {
    if (!PaySdk.isLoggedIn()) {
      showToast(R.string.not_login_tip)
      return
    }
    val dialog = MessageDialog(hostActivity)
    val text = SpannableStringBuilder()
    // If the nickname is non-empty, a line naming it is put before the logout warning.
    val nickname = Data.settingsFlow.value?.nickname()
    if (!nickname.isNullOrEmpty()) {
      val str = hostActivity.getString(R.string.current_nickname, nickname)
      text.append(str).append("\n")
    }
    text.append(hostActivity.getString(R.string.logout_tip))
    dialog.setContent(text.toString())
        .setButton(hostActivity.getString(R.string.ok)) {
          confirmLogout(it)
        }.show()
  }

  private fun confirmLogout(view: View) {
    // Runs on the host activity's scope, so the logout finishes even if this fragment's view is
    // destroyed while the activity lives.
    hostActivity.lifecycleScope.launch {
      (hostActivity as? BaseActivity)?.showLoadingDialog(getStringById(R.string.logout_ing))
      val logoutSuccess = PaySdk.logout()
      (hostActivity as? BaseActivity)?.dismissLoadingDialog()
      // A failed logout only closes the loading dialog and shows no message.
      if (logoutSuccess) {
        showToast(R.string.logout_success)
      }
    }
  }

  private fun onUnregisterClick(view: View) {
    MessageDialog(hostActivity)
        .setContent(hostActivity.getString(R.string.unregister_tip))
        .setButton(hostActivity.getString(R.string.ok)) {
          confirmUnregister(it)
        }.show()
  }

  private fun confirmUnregister(view: View) {
    hostActivity.lifecycleScope.launch {
      (hostActivity as? BaseActivity)?.showLoadingDialog(getStringById(R.string.unregister_ing))
      // The loading dialog appears only when the host is a BaseActivity; the PaySdk call runs
      // either way.
      val unregisterSuccess = PaySdk.unregister()
      (hostActivity as? BaseActivity)?.dismissLoadingDialog()
      if (unregisterSuccess) {
        showToast(R.string.unregister_success)
      }
      // These clears run whether or not unregister succeeded: both account managers, the PaySdk
      // session and every Room table are emptied.
      AccountManager2.clear()
      PaySdk.clearSession()
      AppDatabase.getInstance().clearAllTables()
      AccountManager.clear()
    }
  }

  private fun onVipClick(view: View) {
    // Uses the same Data.isConfigEnabled switch as the avatar; otherwise opens VipActivity with
    // "setting" as its source.
    if (Data.isConfigEnabled) {
      UIHelper.startPayment(hostActivity)
    } else {
      VipActivity.start(hostActivity, "setting")
    }
  }

  private fun onPhraseGroupClick(view: View) {
    hostActivity.startActivity(Intent(hostActivity, PhraseGroupActivity::class.java))
  }

  private fun onOfflineClick(view: View) {
    FunReportSdk.b().h("offline")
    hostActivity.startActivity(Intent(hostActivity, OfflineManageActivity::class.java))
  }

  private fun onFeedbackClick(view: View) {
    FunReportSdk.b().h("setting_feedback")
    FeedbackDialog(hostActivity).show()
  }

  private fun onHelpClick(view: View) {
    UIHelper.showContactDialog(hostActivity)
  }

  private fun onAboutClick(view: View) {
    hostActivity.startActivity(Intent(hostActivity, AboutActivity::class.java))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = binding.root
    // Binds the header to the shared root before returning it, so onViewCreated can attach the VIP
    // click listener.
    vipBinding = MeVipHeaderBinding.bind(root)
    return root
  }
}
