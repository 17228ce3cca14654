/*
 * Tells DiffUtil how to compare Translate7 rows: items match by sourceId, contents match by
 * equals, and a differing groupIds yields the FAVORITE payload.
 */
package com.tools.app.v7ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.tools.app.db.Translate7

class Translate7DiffCallback : DiffUtil.ItemCallback<Translate7>() {
    override fun areContentsTheSame(oldItem: Translate7, newItem: Translate7): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Translate7, newItem: Translate7): Boolean {
        return oldItem.sourceId == newItem.sourceId// 使用不可变唯一标识的比较
    }

    /**
     * DiffUtil asks for a payload only when the items match but their contents differ, and a null
     * payload makes the row rebind fully.
     */
    override fun getChangePayload(oldItem: Translate7, newItem: Translate7): Any? {
        // 如果 groupIds 不同，则返回 payload 标识 "FAVORITE"
        return if (oldItem.groupIds != newItem.groupIds) "FAVORITE" else null
    }

    companion object
}
