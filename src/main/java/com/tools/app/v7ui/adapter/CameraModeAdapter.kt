/*
 * Lists camera modes as rows whose labels come from string resource ids, and marks one row as
 * selected. The owner fills the list with setItems, sets the selected index with
 * setSelectedPosition, and receives row taps through ModeClickListener. A tap does not change the
 * selection inside the adapter.
 */
package com.tools.app.v7ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CameraModeItemBinding
import com.tools.app.base.BaseViewHolderWithBinding

class CameraModeAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<CameraModeItemBinding>>() {

    /**
     * Root view of the row last bound at selectedPosition; it stays null until that row is bound,
     * and changing the index alone does not update it.
     */
    var selectedView: View? = null
        private set

    private val items: MutableList<Int> = mutableListOf()

    private var listener: ModeClickListener? = null

    private var selectedPosition = 0

    fun setItems(list: List<Int>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(l: ModeClickListener) {
        this.listener = l
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<CameraModeItemBinding> {
        val viewHolder = BaseViewHolderWithBinding(
            CameraModeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<CameraModeItemBinding>, position: Int
    ) {
        val data = items[position]
        holder.binding.run {
            modeText.setText(data)
            modeText.isSelected = (position == selectedPosition)
            if (position == selectedPosition) {
                selectedView = root
            }
            // The click passes back the position captured when the row was bound.
            root.setOnClickListener {
                listener?.onClick(root, position)
            }
        }
    }

    interface ModeClickListener {
        fun onClick(view: View, position: Int)
    }
}
