/*
 * Lists IconTextItem entries as rows with an icon and text, and reports taps by position to an
 * optional listener. setItems replaces the entries all at once, and onBindViewHolder fills each
 * row inflated from IndexItemBinding.
 */
package com.tools.app.v7ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.IconTextItem
import app.binding.IndexItemBinding
import com.tools.app.base.BaseViewHolderWithBinding

class IconTextAdapter(private val listener: OnItemClickListener?) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<IndexItemBinding>>() {
    private val mList = mutableListOf<IconTextItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<IndexItemBinding> {
        return BaseViewHolderWithBinding(
            IndexItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<IndexItemBinding>,
        position: Int,
    ) {
        val item = mList[position]
        holder.binding.indexImage.setImageResource(item.iconRes)
        holder.binding.indexText.text = item.text

        // The lambda keeps the position from bind time, so the listener gets the index the row had
        // when it was last bound. With a null listener, taps do nothing.
        holder.binding.root.setOnClickListener {
            listener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Copies the entries into the internal list after clearing it, so later changes to the
     * caller's list do not reach the adapter.
     */
    fun setItems(data: List<IconTextItem>) {
        mList.clear()
        mList.addAll(data)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
