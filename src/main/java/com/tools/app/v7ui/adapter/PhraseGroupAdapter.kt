/*
 * Shows phrase groups as rows with a name and an icon, and passes the tapped PhraseGroup to an
 * optional callback. setGroups replaces the list and refreshes the whole view. Each icon is the
 * favorites drawable, one of seven built-in drawables chosen by row position, or an image that
 * UiUtils loads from the group's icon value.
 */
package com.tools.app.v7ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhraseGroupItemBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.UiUtils
import com.tools.app.db.PhraseGroup

/**
 * 短语分组适配器，点击条目时回调 onItemClick
 */
class PhraseGroupAdapter(private val onItemClick: ((PhraseGroup) -> Unit)? = null) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<PhraseGroupItemBinding>>() {

    private val groups = mutableListOf<PhraseGroup>()
    /**
     * Indexed by row position, so rows 0 through 6 use these drawables in order.
     */
    private val iconResIds = arrayOf(
        R.drawable.ic_phrase_0,
        R.drawable.ic_phrase_1,
        R.drawable.ic_phrase_2,
        R.drawable.ic_phrase_3,
        R.drawable.ic_phrase_4,
        R.drawable.ic_phrase_5,
        R.drawable.ic_phrase_6
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<PhraseGroupItemBinding> {
        return BaseViewHolderWithBinding(
            PhraseGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            // The listener is set once per holder and reads bindingAdapterPosition when tapped, so
            // it stays right after items move. A negative value means the holder is no longer
            // bound, and the tap is then ignored.
            itemView.setOnClickListener { v ->
                val pos = bindingAdapterPosition
                if (pos >= 0) onItemClick?.invoke(groups[pos])
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<PhraseGroupItemBinding>,
        position: Int
    ) {
        val group = groups[position]
        val binding = holder.binding

        binding.nameText.text = group.name

        val toDefaultIcon = {
            if (position <= 6) { // 仅为前七个提供默认图标
                iconResIds[position]
            } else {
                null
            }
        }

        // A null or empty icon gives the favorites drawable. Otherwise rows 0 to 6 get their
        // built-in drawable and later rows get null, so a group at position 8 with a non-empty
        // icon ends up with null here.
        val iconRes =
            if (group.icon.isNullOrEmpty()) R.drawable.ic_phrase_favorites else toDefaultIcon()

        if (iconRes != null) {
            binding.iconImage.setImageResource(iconRes)
        } else {
            // Reached only for positions above 6 that have a non-empty icon, and the icon value is
            // loaded as an image.
            UiUtils.loadImage(binding.iconImage, group.icon)
        }
    }

    override fun getItemCount(): Int = groups.size

    fun setGroups(list: List<PhraseGroup>) {
        groups.clear()
        groups.addAll(list)
        notifyDataSetChanged()
    }
}
