/*
 * Keeps ImageBean entries in a private list that setData replaces in full, and each row shows a
 * counter and a file name. At bind time the counter text comes from a format string resource read
 * through the current top activity.
 */
package com.tools.app.v7ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCountBinding
import bean.ImageBean
import com.blankj.utilcode.util.ActivityUtils
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import java.io.File

/**
 * Shows each ImageBean as "n of total" with its file name.
 */
class ItemCountAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemCountBinding>>() {
    private val mItems = mutableListOf<ImageBean>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemCountBinding> {
        return BaseViewHolderWithBinding(
            ItemCountBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemCountBinding>,
        position: Int
    ) {
        val item = mItems[position]
        // Resources come from ActivityUtils' top activity and not from the holder's context, so
        // binding needs an activity in the foreground.
        val format = ActivityUtils.getTopActivity().resources.getString(R.string.multi_count)
        // Positions start at zero, so with three items the first row fills the format with 1 and
        // 3.
        holder.binding.countText.text = String.format(format, position + 1, mItems.size)
        // Shows only the last path segment, so a path of /a/b/img.jpg gives img.jpg.
        holder.binding.contentText.text = File(item.path).name
    }

    fun setData(data: ArrayList<ImageBean>) {
        mItems.clear()
        mItems.addAll(data)
    }
}
