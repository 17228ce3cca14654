package com.tools.app.ui.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.VipActivityBinding
import billing.Sku
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.UIHelper
import com.tools.app.common.extraKey
import com.tools.app.common.showToast
import com.tools.app.ui.dialog.PayAgreementDialog
import com.tools.pay.PaySdk
import com.tools.pay.platform.PayCallback

/**
 * Purchase page: hosts a BaseVipFragment (plans and agreement) and buys the selected plan through
 * the pay SDK. onSuccess runs only after a successful purchase.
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
    }

    /**
     * Buys the selected plan; without the agreement ticked, PayAgreementDialog asks first.
     */
    fun startPurchase() {
        val page = supportFragmentManager.findFragmentById(R.id.fragment_container) as? BaseVipFragment ?: return
        val sku = page.getCurrentItem() ?: return
        if (page.isVipEnabled()) pay(sku) else PayAgreementDialog(this) { pay(sku) }.show()
    }

    private fun pay(sku: Sku) {
        PaySdk.pay(this, sku, object : PayCallback {
            override fun onSuccess() {
                pendingSuccess?.invoke()
                pendingSuccess = null
                finish()
            }

            override fun onFail(code: Int, message: String?) {
                message?.let { showToast(it) }
            }
        })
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

        fun show(context: Context, from: String) = start(context, from)

        fun open(context: Context, from: String) = start(context, from)

        fun openVip(context: Context, from: String, onSuccess: () -> Unit) = start(context, from, onSuccess)

        fun checkAccess(context: Context, from: String, onSuccess: () -> Unit) = start(context, from, onSuccess)
    }
}
