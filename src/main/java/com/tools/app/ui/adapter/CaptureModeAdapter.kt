/*
 * Shows a row of capture modes, each an Int passed to setText as a text resource, and marks the
 * row at selectedPosition as selected. Binding that row also stores its root view, which
 * getSelectedView returns. A tap passes the row's root view and position to the registered
 * CaptureItemClickListener.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.base.BaseViewHolderWithBinding
import app.binding.CaptureModeItemBinding

class CaptureModeAdapter :
    RecyclerView.Adapter<BaseViewHolderWithBinding<CaptureModeItemBinding>>() {
    private var itemClickListener: CaptureItemClickListener? = null
    private val items = ArrayList<Int>()
    /**
     * Starts at 0, so the first row is selected until setSelectedPosition is called.
     */
    private var selectedPosition = 0
    private var selectedView: View? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<CaptureModeItemBinding> {
        val binding = CaptureModeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<CaptureModeItemBinding>,
        position: Int
    ) {
        val item = items[position]
        with(holder.binding) {
            modeText.setText(item)
            modeText.isSelected = (position == selectedPosition)
            if (position == selectedPosition) {
                selectedView = root
            }
            // The position is captured when the row is bound, so the listener reports the index
            // from that bind and does not look the position up at tap time.
            root.setOnClickListener { onItemClicked(this, position, it) }
        }

    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<Int>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    private fun onItemClicked(
        binding: CaptureModeItemBinding,
        position: Int,
        view: View
    ) {
        if (itemClickListener != null) {
            itemClickListener!!.onItemClick(binding.root, position)
        }
    }

    fun setSelectedPosition(i: Int) {
        // Only stores the index, with no notify call, so rows on screen keep their selected look
        // and selectedView keeps its old view until rows are bound again, for example after
        // setItems.
        this.selectedPosition = i
    }

    fun setOnItemClickListener(captureItemClickListener: CaptureItemClickListener) {
        this.itemClickListener = captureItemClickListener
    }

    fun getSelectedView(): View? {
        return this.selectedView
    }

    interface CaptureItemClickListener {
        fun onItemClick(view: View, i: Int)
    }
}
