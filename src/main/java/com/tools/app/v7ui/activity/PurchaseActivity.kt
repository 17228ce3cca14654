package com.tools.app.v7ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityPurchaseBinding
import app.binding.ItemPayV7Binding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.Data
import com.tools.app.common.UIHelper
import com.tools.app.common.displayPrice
import com.tools.app.common.extraKey
import com.tools.app.common.skuBadge
import com.tools.app.v7ui.dialog.PayDialog
import kotlinx.coroutines.launch

/**
 * v7 会员购买页面。支付走 PaySdk 的支付页；会员状态变为 VIP 后执行 openPurchase 传入的回调并关闭。
 */
class PurchaseActivity : BaseActivity() {

    companion object {
        private var onPurchased: (() -> Unit)? = null

        fun start(context: Context, from: String) {
            context.startActivity(Intent(context, PurchaseActivity::class.java).putExtra(extraKey, from))
        }

        fun openPurchase(context: Context, from: String, onPurchased: () -> Unit) {
            this.onPurchased = onPurchased
            start(context, from)
        }
    }

    private val binding by lazy { ActivityPurchaseBinding.inflate(layoutInflater) }
    private val adapter = SkuAdapter()

    override fun shouldUseTransparentStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        binding.payBtnText.setText(R.string.pay_vip_now)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.payBtn.setOnClickListener {
            // Paying needs the terms accepted; the prompt accepts them and pays in one tap.
            if (binding.checkBox.isChecked) {
                UIHelper.startPayment(this)
            } else {
                PayDialog(this) {
                    binding.checkBox.isChecked = true
                    UIHelper.startPayment(this)
                }.show()
            }
        }
        lifecycleScope.launch {
            adapter.skus.addAll(Data.loadSkus())
            adapter.notifyDataSetChanged()
        }
        lifecycleScope.launch {
            Data.settingsFlow.collect { info ->
                if (info.isEnabled()) {
                    onPurchased?.invoke()
                    onPurchased = null
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) onPurchased = null
    }

    private class SkuAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemPayV7Binding>>() {
        val skus = mutableListOf<payment.Sku>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BaseViewHolderWithBinding(ItemPayV7Binding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemPayV7Binding>, position: Int) {
            val sku = skus[position]
            holder.binding.name.text = sku.title
            holder.binding.price.text = sku.displayPrice
            holder.binding.badge.text = sku.skuBadge
        }

        override fun getItemCount() = skus.size
    }
}
