/*
 * Folder picker adapter built on BaseSelectAdapter, whose selected collection records which
 * folders are ticked.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemPhraseGroupBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.db.PhraseGroup

/**
 * Folder list with a tick per row; a tap adds or removes the folder from the selection.
 */
class FolderAdapter : BaseSelectAdapter<ItemPhraseGroupBinding, PhraseGroup>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemPhraseGroupBinding> {
        val binding = ItemPhraseGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding).apply {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position >= 0) {
                    val group = getItem(position)
                    // remove returns false when the folder was not selected, so one tap toggles
                    // it. Matching relies on PhraseGroup equality.
                    if (!getSelectedItems().remove(group)) getSelectedItems().add(group)
                    // Only the tapped row rebinds, which redraws its tick.
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemPhraseGroupBinding>, position: Int) {
        val group = getItem(position)
        with(holder.binding) {
            name.text = group.name
            icon.setImageResource(R.drawable.favorite_cell)
            // The tick is derived from the selection on each bind, so recycled rows never show a
            // stale state.
            arrow.setImageResource(if (getSelectedItems().contains(group)) R.drawable.check_yes else R.drawable.check_no)
        }
    }
}
