/*
 * Lists phrase groups by name and icon and reports the tapped group to an optional callback. Each
 * view holder gets its click listener once, when it is created, and reads its current adapter
 * position at tap time, so a recycled holder reports the group it shows now. setGroups replaces
 * the whole list and redraws every row.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.UiUtils
import com.tools.app.common.purchaseSkin
import com.tools.app.common.skinStyle
import com.tools.app.db.PhraseGroup
import app.binding.ItemPhraseGroupBinding

class FavoriteGroupAdapter(private val onItemClick: ((PhraseGroup) -> Unit)? = null) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemPhraseGroupBinding>>() {
    private val groups = ArrayList<PhraseGroup>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemPhraseGroupBinding> {
        val binding = ItemPhraseGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding<ItemPhraseGroupBinding>(binding).apply {
            itemView.setOnClickListener {
                this@FavoriteGroupAdapter.onItemClicked(this@apply, it)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemPhraseGroupBinding>,
        position: Int
    ) {
        val group = groups[position]
        with(holder.binding) {
            name.text = group.name
            // A group without an icon gets a bundled drawable that depends on the skin:
            // ic_phrase_favorites when skinStyle equals purchaseSkin, favorite_cell otherwise. A
            // group with an icon string passes it to UiUtils.loadImage.
            if (group.icon.isNullOrEmpty()) {
                if (skinStyle == purchaseSkin) {
                    icon.setImageResource(R.drawable.ic_phrase_favorites)
                } else {
                    icon.setImageResource(R.drawable.favorite_cell)
                }

            } else {
                UiUtils.loadImage(icon, group.icon)
            }
        }
    }

    override fun getItemCount(): Int = groups.size

    fun setGroups(list: List<PhraseGroup>) {
        groups.clear()
        groups.addAll(list)
        notifyDataSetChanged()
    }

    private fun onItemClicked(holder: BaseViewHolderWithBinding<ItemPhraseGroupBinding>, view: View) {
        val position: Int = holder.bindingAdapterPosition
        // A negative position means the holder is no longer bound to an item, as during a removal,
        // so the tap is dropped instead of indexing groups.
        if (position < 0) {
            return
        }

        onItemClick?.invoke(groups[position])
    }
}
