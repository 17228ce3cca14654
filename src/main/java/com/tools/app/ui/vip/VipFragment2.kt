/*
 * Builds a membership purchase screen with an image banner, a rotating banner of user comments
 * read from a raw JSON resource, a three-column grid of plans and a pay button. The base class
 * supplies the plan list, the tab index and the purchase flow. refreshUi filters the plans for the
 * current tab, passes them to PlanAdapter, and then rebuilds the pay button label from the
 * selected plan. PlanAdapter keeps the selection, and each tap on a plan updates it and calls
 * refreshPrice, so getCurrentItem reflects the last tap.
 */
package com.tools.app.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mkfyg.translate.tool.R
import com.tools.app.AppContext
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.dp
import com.tools.app.common.displayPrice
import com.tools.app.common.gson
import com.tools.app.common.placeholder
import com.tools.app.common.purchaseDescription
import com.tools.app.common.setStrikeThrough
import com.tools.app.common.skuBadge
import com.tools.app.common.subscribeButtonText
import com.tools.app.common.trialPriceText
import app.binding.FragmentVip2Binding
import app.binding.ItemCommentBinding
import app.binding.ItemPay2Binding
import com.tools.app.utils.FileUtils2
import com.tools.app.utils.SpanUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import billing.Sku

class VipFragment2 : BaseVipFragment() {

    /**
     * Shows each drawable resource id directly in the banner image, and uses 0 when the id is
     * null.
     */
    private class ImageBannerAdapter(list: List<Int>) : BannerImageAdapter<Int>(list) {
        override fun onBindView(holder: BannerImageHolder?, data: Int?, position: Int, size: Int) {
            holder?.imageView?.setImageResource(data ?: 0)
        }
    }

    private val binding by lazy { FragmentVip2Binding.inflate(layoutInflater) }

    /**
     * Parsed from raw resource vc through the application context when the fragment is
     * constructed, so the list exists before any view does. orEmpty turns a null parse result into
     * an empty list, and CommentAdapter is built on this list.
     */
    private val comments = gson().fromJson<List<VipActivity.CommentItem>>(
        FileUtils2.readRawResource(AppContext.context, R.raw.vc),
        ParameterizedTypeImpl(VipActivity.CommentItem::class.java)
    ).orEmpty()

    private val planAdapter = PlanAdapter()
    override fun getCurrentItem(): Sku? = planAdapter.selectedPlan
    /**
     * Reads the same checkbox that onVipStatusResult sets and that refreshPrice updates through
     * updateAgreeCheckBox.
     */
    override fun isVipEnabled() = binding.checkBox.isChecked

    override fun onVipStatusResult(isVip: Boolean) {
        binding.checkBox.isChecked = isVip
    }

    override fun refreshUi() {
        // A selectedIndex of -1 shows every plan; tab 0 keeps the one-time plans (type 0) and tab 1
        // the subscriptions (type 1).
        val filterList = if (selectedIndex != -1) items.filter { it.type == selectedIndex }.toMutableList() else items
        // setPlans resets the selection to the new list's default plan, so it must run before
        // refreshPrice, which reads that selection.
        planAdapter.setPlans(filterList)
        refreshPrice()
        // Posting delays the measurement until after layout, so the window positions read in
        // onLayoutReady are real values.
        binding.root.post(::onLayoutReady)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBanners()
        initData()
    }

    // Adds extra spacing when there is enough room between the comment banner and the bottom layout
    private fun onLayoutReady() {
        val bannerLocation = IntArray(2)
        binding.commentBanner.getLocationInWindow(bannerLocation)
        // Example at density 1: a banner top of 600 and height of 200 give a bottom of 800. If
        // bottomLayout starts at 830, the 30 px gap exceeds 20 and both margins are enlarged.
        // Margins are only ever set to these larger values here and never restored.
        val bannerBottom = bannerLocation[1] + binding.commentBanner.height

        val location = IntArray(2)
        binding.bottomLayout.getLocationInWindow(location)
        if (location[1] - bannerBottom > 20.dp) {
            binding.vipPrivilege1.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = 15.dp }
            binding.praise.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = 25.dp }
        }
    }

    /**
     * Connects the plan grid and the pay button, starts both banners tied to the view lifecycle,
     * and returns the comment banner.
     */
    private fun setupBanners(): Banner<*, *> {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = planAdapter

        binding.payButton.setOnClickListener {
            // When vipActivity is null, the tap does nothing.
            vipActivity?.startPurchase()
        }

        binding.scrollView.setNoTouchAreaHeight(215f.dp)
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
            .setAdapter(
                ImageBannerAdapter(
                    listOf(
                        R.drawable.vip_banner_0,
                        R.drawable.vip_banner_1,
                        R.drawable.vip_banner_2
                    )
                )
            )
            .setIndicator(CircleIndicator(requireContext())).setLoopTime(4_000)


        return binding.commentBanner.addBannerLifecycleObserver(viewLifecycleOwner)
            .setAdapter(CommentAdapter())
            .setIndicator(CircleIndicator(requireContext())).setLoopTime(6_000)
    }

    private fun refreshPrice() {
        val sku = getCurrentItem()
        // No plan is selected, for example when the filtered list is empty, so the button falls
        // back to the plain label and the checkbox is updated without a plan.
        if (sku == null) {
            updateAgreeCheckBox(binding.checkBox)
            binding.payButton.setText(R.string.pay_vip_now)
        } else {
            val res = if (sku.isTrial) R.string.pay_vip_trial_now else R.string.pay_vip_now_money

            // A non-empty subscribeButtonText replaces the whole label. Otherwise the label is the
            // string, a 5dp gap, the placeholder and the trial price or regular price.
            sku.subscribeButtonText?.takeIf { it.isNotEmpty() }?.let {
                binding.payButton.text = it
            } ?: kotlin.run {
                val price = if (sku.isTrial) sku.trialPriceText else sku.displayPrice
                val sequence = SpanUtils.with(binding.payButton)
                    .append(getString(res))
                    .appendSpace(5.dp)
                    .append(placeholder)
                    .append(price).create()
                binding.payButton.text = sequence
            }

            updateAgreeCheckBox(binding.checkBox, sku)
        }
    }

    inner class CommentAdapter :
        BannerAdapter<VipActivity.CommentItem, BaseViewHolderWithBinding<ItemCommentBinding>>(comments) {
        override fun onBindView(
            holder: BaseViewHolderWithBinding<ItemCommentBinding>?,
            data: VipActivity.CommentItem,
            position: Int,
            size: Int
        ) {
            // A null holder leaves the item unbound.
            val itemBinding = holder?.binding ?: return
            // The avatar is found by name from the position, so position 2 uses comment_avatar2.
            // getIdentifier returns 0 when no such drawable exists.
            itemBinding.avatar.setImageResource(
                AppContext.context.resources.getIdentifier(
                    "comment_avatar$position", "drawable", AppContext.context.packageName
                )
            )
            itemBinding.name.text = data.name
            itemBinding.content.text = data.content
        }

        override fun onCreateHolder(
            parent: ViewGroup?,
            viewType: Int
        ): BaseViewHolderWithBinding<ItemCommentBinding> {
            val itemBinding = ItemCommentBinding.inflate(layoutInflater, parent, false)
            return BaseViewHolderWithBinding<ItemCommentBinding>(itemBinding)
        }
    }

    inner class PlanAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemPay2Binding>>() {
        private var selectedPosition = 0
        private var plans = mutableListOf<Sku>()

        override fun onBindViewHolder(
            holder: BaseViewHolderWithBinding<ItemPay2Binding>,
            position: Int
        ) {
            val item = plans[position]
            val root = holder.binding.root
            // The root's selected state marks the chosen plan cell.
            root.isSelected = selectedPosition == position

            holder.binding.name.text = item.title

            // The badge text comes from skuBadge first. Without one, the first cell shows the
            // new-user badge and every other cell hides the badge.
            item.skuBadge?.let {
                holder.binding.badge.isVisible = true
                holder.binding.badge.text = it
            } ?: kotlin.run {
                if (position == 0) {
                    holder.binding.badge.isVisible = true
                    holder.binding.badge.setText(R.string.badge_new_user)
                } else {
                    holder.binding.badge.isVisible = false
                }
            }
            // Uses the trial price for trial plans and the display price otherwise, in the same
            // way as the pay button.
            holder.binding.price.text = SpanUtils()
                .append(placeholder)
                .fontSize(15, true)
                .append(if (item.isTrial) item.trialPriceText else item.displayPrice).create()
            // A description that starts with the placeholder is drawn struck through. An empty one
            // clears the text so a recycled cell shows no leftover value.
            val text = item.purchaseDescription.orEmpty()
            if (text.isNotEmpty()) {
                holder.binding.price2.text = text
                holder.binding.price2.setStrikeThrough(text.startsWith(placeholder))
            } else {
                holder.binding.price2.text = ""
            }
            holder.itemView.setOnClickListener {
                // The position is read at click time instead of using the bound position, so it
                // stays correct after the list changes. The full rebind then moves the highlight,
                // and refreshPrice updates the button.
                selectedPosition = holder.bindingAdapterPosition
                notifyDataSetChanged()
                refreshPrice()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolderWithBinding<ItemPay2Binding> {
            val itemBinding = ItemPay2Binding.inflate(layoutInflater, parent, false)
            return BaseViewHolderWithBinding(itemBinding)
        }

        override fun getItemCount(): Int {
            return plans.size
        }

        fun setPlans(it: List<Sku>) {
            plans.clear()
            plans.addAll(it)
            // Selects the first default plan, or index 0 if none is default. With plans A, B
            // (default) and C the selection is 1. With an empty list it is 0, and selectedPlan
            // then returns null.
            selectedPosition = plans.indexOfFirst { it.isDefault }.takeIf { it >= 0 } ?: 0
            notifyDataSetChanged()
        }

        /**
         * getOrNull turns an out-of-range selection, such as index 0 of an empty list, into null
         * instead of throwing.
         */
        val selectedPlan: Sku? get() = plans.getOrNull(selectedPosition)
    }
}
