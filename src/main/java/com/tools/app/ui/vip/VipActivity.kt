package com.tools.app.ui.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.binding.VipActivityBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.Data
import com.tools.app.common.UIHelper
import com.tools.app.common.extraKey
import com.tools.app.ui.dialog.PayAgreementDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Purchase page: hosts a BaseVipFragment (plans and agreement) and pays through the pay SDK.
 * onSuccess runs only once the user has VIP rights.
 */
class VipActivity : BaseActivity() {

    data class CommentItem(val name: String, val content: String)

    private val binding by lazy { VipActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        binding.findAccountText.setOnClickListener { UIHelper.showLogin(this) }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, VipFragment2()).commit()
        }
        // A purchase shows as the user's VIP rights turning on.
        lifecycleScope.launch {
            Data.settingsFlow.first { it.isEnabled() }
            pendingSuccess?.invoke()
            pendingSuccess = null
            finish()
        }
    }

    /**
     * Pays through the pay SDK's page once a plan is selected; without the agreement ticked,
     * PayAgreementDialog asks first.
     */
    fun startPurchase() {
        val page = supportFragmentManager.findFragmentById(R.id.fragment_container) as? BaseVipFragment ?: return
        page.getCurrentItem() ?: return
        if (page.isVipEnabled()) UIHelper.startPayment(this) else PayAgreementDialog(this) { UIHelper.startPayment(this) }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) pendingSuccess = null
    }

    companion object {
        private var pendingSuccess: (() -> Unit)? = null

        fun start(context: Context, from: String = "", onSuccess: (() -> Unit)? = null) {
            pendingSuccess = onSuccess
            val intent = Intent(context, VipActivity::class.java).putExtra(extraKey, from)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
