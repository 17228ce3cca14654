/*
 * Loads the purchasable SKUs for a VIP screen, picks which of them to show, and keeps the tab
 * selection and the agreement text in step with that choice. initData is the entry point: it
 * subscribes to VIP status events, wires clicks on the two tab views, then loads SKUs in a
 * coroutine, fills items by brand and SKU type, and calls refreshUi. Subclasses supply the tab
 * views, the layout in refreshUi and the VIP-status handling. selectedIndex is state shared by the
 * tab clicks and the loading branch, and subclasses can read it when they redraw.
 */
package com.tools.app.ui.vip

import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mkfyg.translate.tool.R
import com.tools.app.EventKeys2
import com.tools.app.base.BaseFragment
import com.tools.app.common.Data
import com.tools.app.common.isSubscriptionSku
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import com.tools.app.common.openVipSubscribe
import com.tools.app.common.openVipTerms
import com.tools.app.common.productTypeLabel
import com.tools.app.common.subscribePriceText
import com.tools.app.flowbus.observe
import com.tools.app.utils.SpanUtils
import com.tools.pay.PaySdk
import com.tools.pay.platform.HonorPriceHelper
import billing.Sku
import h9.BrandCheck
import kotlinx.coroutines.launch

/**
 * VIP页面基类
 */
abstract class BaseVipFragment : BaseFragment() {

    /** VIP数据列表：VIP产品列表或合并后的可选产品列表 */
    val items = mutableListOf<Sku>()

    /**
     * 刷新UI（由子类实现布局）
     */
    abstract fun refreshUi()

    /**
     * 处理VIP状态变化
     */
    abstract fun onVipStatusResult(isVip: Boolean)

    /** 获取当前选中的商品 */
    abstract fun getCurrentItem(): Sku?

    /** 判断当前选中的商品是否可以购买 */
    abstract fun isVipEnabled(): Boolean

    /**
     * 更新协议复选框
     */
    open fun updateAgreeCheckBox(checkBox: CheckBox, sku: Sku? = null) {
        // A null sku and a non-subscription sku both give false, so the text falls back to the
        // user agreement and privacy policy links.
        val enabled = sku?.isSubscriptionSku() == true

        // Each setClickSpan styles the text appended just before it, so the
        // append-then-setClickSpan order decides which words become links; both click handlers
        // receive the same enabled flag that chose their labels.
        val spanBuilder = SpanUtils.with(checkBox)
            .append(getString(R.string.vip_check_tip_part1))
            .append(getString(if (enabled) R.string.vip_terms else R.string.user_agreement))
            .setClickSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    com.mobile.auth.R.color.colorPrimary
                ), false
            ) { onTermsClick(enabled) }
            .append(getString(R.string.vip_check_tip_part2))
            .append(getString(if (enabled) R.string.vip_subscribe else R.string.privacy_policy))
            .setClickSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    com.mobile.auth.R.color.colorPrimary
                ), false
            ) { onPrivacyClick(enabled) }

        // The price and product-type sentence is added only for subscription SKUs, because
        // subscribePriceText and productTypeLabel are read from that sku.
        if (enabled && sku != null) {
            spanBuilder
                .append(getString(R.string.vip_check_tip_part3))
                .append(sku.subscribePriceText)
                .append(getString(R.string.vip_check_tip_part4))
                .append(sku.productTypeLabel)
                .append(getString(R.string.vip_check_tip_part5))
        }

        checkBox.text = spanBuilder.create()
    }

    /**
     * The link targets match the labels chosen in updateAgreeCheckBox: VIP terms for a
     * subscription, the user agreement otherwise.
     */
    private fun onTermsClick(enabled: Boolean) {
        if (enabled) {
            openVipTerms(requireActivity())
        } else {
            openUserAgreement(requireActivity())
        }
    }

    private fun onPrivacyClick(enabled: Boolean) {
        if (enabled) {
            openVipSubscribe(requireActivity())
        } else {
            openPrivacyPolicy(requireActivity())
        }
    }

    /** 当前选中的标签索引，-1 表示未选中 */
    var selectedIndex = -1

    /** 主标签视图（索引 0） */
    private fun getPrimaryTabView(): View? = getTabView(0)

    /** 次标签视图（索引 1） */
    private fun getSecondaryTabView(): View? = getTabView(1)

    /** 根据索引返回标签视图，默认返回 null；子类覆盖以提供 View */
    open fun getTabView(index: Int): View? = null

    /**
     * 根据商品类型动态显示/隐藏标签，并自动选中
     * 规则：
     * - 只有订阅：隐藏主标签，选中次标签
     * - 只有买断：隐藏次标签，选中主标签
     * - 两个都有：显示两个标签，选中次标签
     * - 都没有：隐藏两个标签
     */
    private fun applyTabVisibility(hasSub: Boolean, hasOnetime: Boolean) {
        // Branch order matters: the combined case must come first, or a list with both kinds would
        // match hasOnetime and hide the secondary tab. When both flags are false, no tab is
        // selected and selectedIndex keeps its earlier value.
        when {
            hasSub && hasOnetime -> {
                getPrimaryTabView()?.visibility = View.VISIBLE
                getSecondaryTabView()?.visibility = View.VISIBLE
                selectTab(1)
            }

            hasOnetime -> {
                getPrimaryTabView()?.visibility = View.VISIBLE
                getSecondaryTabView()?.visibility = View.GONE
                selectTab(0)
            }

            hasSub -> {
                getPrimaryTabView()?.visibility = View.GONE
                getSecondaryTabView()?.visibility = View.VISIBLE
                selectTab(1)
            }

            else -> {
                getPrimaryTabView()?.visibility = View.GONE
                getSecondaryTabView()?.visibility = View.GONE
            }
        }
    }

    /**
     * 选中指定索引的标签（0=主标签，1=次标签）
     */
    private fun selectTab(index: Int) {
        // Both views are updated on every call, so the tab that was selected before is cleared.
        selectedIndex = index
        getSecondaryTabView()?.isSelected = index == 1
        getPrimaryTabView()?.isSelected = index == 0
    }

    /**
     * 获取 VipActivity 引用（不是 VipActivity 时为 null）
     */
    val vipActivity get() = requireActivity() as? VipActivity

    fun initData() {
        // The event payload is not used; onVipStatusResult receives Data.isReady instead.
        observe<Boolean>(EventKeys2.vipStatus, replay = true) {
            onVipStatusResult(Data.isReady)
        }

        // Listeners are attached only if getTabView returns views at this moment, so subclasses
        // need their tab views ready before calling initData.
        getPrimaryTabView()?.setOnClickListener { 
            selectTab(0)
            refreshUi()
        }
        getSecondaryTabView()?.setOnClickListener { 
            selectTab(1)
            refreshUi()
        }

        // Launching on lifecycleScope cancels the loading if the fragment's lifecycle is destroyed
        // first.
        lifecycleScope.launch {
            val allSkus = Data.loadSkus()
            // 一次分组所有类型
            val groupedSkus = allSkus.groupBy { it.type }
            val vipSkus = groupedSkus[5] ?: emptyList()
            val honorSkus = groupedSkus[7] ?: emptyList()
            val onetimeSkus = groupedSkus[0] ?: emptyList()
            val subSkus = groupedSkus[1] ?: emptyList()

            // A brand branch applies only when its list is non-empty. For example, a primary brand
            // with no type 5 SKUs falls through to the merged list. The brand branches reset
            // selectedIndex to -1 and leave tab visibility unchanged.
            when {
                // 主品牌：优先展示 type=5 商品
                BrandCheck.isPrimaryBrand() && vipSkus.isNotEmpty() -> {
                    items.clear()
                    items.addAll(vipSkus)
                    selectedIndex = -1
                }
                // 次品牌：单列表模式，展示 type=7 商品
                BrandCheck.isSecondaryBrand() && honorSkus.isNotEmpty() -> {
                    items.clear()
                    items.addAll(honorSkus)
                    selectedIndex = -1
                    HonorPriceHelper.setEnabled(PaySdk, false)
                }
                // 其他情况：合并展示，动态显示 TAB
                else -> {
                    // Type 1 SKUs come before type 0 SKUs in items.
                    items.clear()
                    items.addAll(subSkus)
                    items.addAll(onetimeSkus)

                    applyTabVisibility(subSkus.isNotEmpty(), onetimeSkus.isNotEmpty())
                }
            }

            // refreshUi runs on every branch, after items and selectedIndex are settled.
            refreshUi()
        }
    }
}
