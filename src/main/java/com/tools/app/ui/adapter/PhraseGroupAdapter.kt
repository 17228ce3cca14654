/*
 * Lists phrase groups by name and icon, using the ItemPhraseGroup4 layout, and hands the tapped
 * group to an optional callback. Each holder gets its click listener once, when it is created, and
 * resolves its position at tap time. setGroups swaps in the whole list and redraws every row.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.UiUtils
import com.tools.app.db.PhraseGroup
import app.binding.ItemPhraseGroup4Binding

class PhraseGroupAdapter(private val onItemClick: ((PhraseGroup) -> Unit)? = null) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemPhraseGroup4Binding>>() {
    private val groups = ArrayList<PhraseGroup>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemPhraseGroup4Binding> {
        val binding = ItemPhraseGroup4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding<ItemPhraseGroup4Binding>(binding).apply {
            itemView.setOnClickListener {
                this@PhraseGroupAdapter.onItemClicked(this@apply, it)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemPhraseGroup4Binding>,
        position: Int
    ) {
        val group = groups[position]
        with(holder.binding) {
            name.text = group.name
            // A group without an icon string always shows favorite_cell, whatever the skin.
            // Otherwise the string goes to UiUtils.loadImage.
            if (group.icon.isNullOrEmpty()) {
                icon.setImageResource(R.drawable.favorite_cell)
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

    private fun onItemClicked(holder: BaseViewHolderWithBinding<ItemPhraseGroup4Binding>, view: View) {
        val position: Int = holder.bindingAdapterPosition
        // A negative position marks a holder that is not bound to an item, as during a removal, so
        // the tap is ignored instead of indexing groups.
        if (position < 0) {
            return
        }

        onItemClick?.invoke(groups[position])
    }
}
