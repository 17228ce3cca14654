/*
 * Keeps an item list and a set of selected items for RecyclerView adapters whose subclasses create
 * and bind the rows, along with a selection-mode flag and an optional selection listener. Changing
 * the mode, replacing the list or selecting an item redraws every row, while appending notifies
 * only the new range.
 */
package com.tools.app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tools.app.base.BaseViewHolderWithBinding

abstract class BaseSelectAdapter<VB : ViewBinding, T> : RecyclerView.Adapter<BaseViewHolderWithBinding<VB>>() {
    private val items = mutableListOf<T>()
    private val selectedItems = mutableSetOf<T>()
    private var selectionListener: ((Set<T>) -> Unit)? = null
    private var selectionMode = false

    override fun getItemCount(): Int = items.size

    /**
     * Returns the backing list itself, so edits made through it reach no notify call.
     */
    fun getItems(): MutableList<T> = items

    fun getItem(position: Int): T = items[position]

    fun getSelectedItems(): MutableSet<T> = selectedItems

    fun getSelectionListener(): ((Set<T>) -> Unit)?
    {
        return selectionListener
    }

    fun isSelectionMode(): Boolean
    {
        return selectionMode
    }

    fun setSelectionMode(mode: Boolean) {
        this.selectionMode = mode
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedItems.clear()
        selectionListener?.invoke(selectedItems)
    }


    open fun replaceItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
    fun select(item: T) {
        selectedItems.add(item)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<T>) {
        val startPosition = items.size
        items.addAll(newItems)
        // Appending three items to a list of five notifies positions 5 to 7.
        notifyItemRangeInserted(startPosition, newItems.size)

    }
}
