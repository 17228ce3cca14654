/*
 * Tells DiffUtil how to compare Translate records: two are the same record when their recordId
 * matches, and unchanged when the objects are equal.
 */
package com.tools.app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.tools.app.db.Translate

class TranslateDiffCallback : DiffUtil.ItemCallback<Translate>() {
    override fun areContentsTheSame(
        oldItem: Translate,
        newItem: Translate
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: Translate,
        newItem: Translate
    ): Boolean {
        return oldItem.recordId == newItem.recordId
    }

    override fun getChangePayload(
        oldItem: Translate,
        newItem: Translate
    ): Any? {
        // A change in groupIds yields the FAVORITE payload. Any other change returns null, which
        // asks for a full rebind.
        return if (oldItem.groupIds != newItem.groupIds) {
            "FAVORITE"
        } else {
            null
        }
    }

    companion object
}
