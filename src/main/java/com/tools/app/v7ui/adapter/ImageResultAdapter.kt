/*
 * Shows image translation results as rows, each picking its picture and overlay from an
 * ImageBean's status. Status 0 shows a playing load animation over the original path, 1 shows the
 * result image with the enlarge box, 2 shows a failure mark, and any other value hides both
 * overlays. Taps reach ImageClickListener only for finished rows, and recycling stops the load
 * animation.
 */
package com.tools.app.v7ui.adapter

import bean.ImageBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemImageResultBinding
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.tools.app.base.BaseViewHolderWithBinding

class ImageResultAdapter(private val listener: ImageClickListener?) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemImageResultBinding>>() {

    private val items: MutableList<ImageBean> = mutableListOf()

    interface ImageClickListener {
        fun onClick(position: Int)
    }

    /**
     * Replaces the contents without posting any change, so rows already on screen show the new
     * data only after the owner notifies the adapter.
     */
    fun setItems(data: ArrayList<ImageBean>) {
        items.clear()
        items.addAll(data)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<ItemImageResultBinding> {
        val viewHolder = BaseViewHolderWithBinding(
            ItemImageResultBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemImageResultBinding>, position: Int
    ) {
        val data = items[position]
        var url: String = data.path
        when (data.status) {
            0 -> {
                holder.binding.multiBoxAmplify.visibility = View.GONE
                holder.binding.multiStatusView.visibility = View.VISIBLE
                holder.binding.multiStatusFail.visibility = View.GONE
                holder.binding.multiStatusLoad.visibility = View.VISIBLE
                holder.binding.multiStatusLoad.playAnimation()
            }

            1 -> {
                // Finished rows load the pasted result image instead of the source path in
                // data.path.
                url = data.result.pasteImgPath
                holder.binding.multiBoxAmplify.visibility = View.VISIBLE
                holder.binding.multiStatusView.visibility = View.GONE
            }

            2 -> {
                holder.binding.multiBoxAmplify.visibility = View.GONE
                holder.binding.multiStatusView.visibility = View.VISIBLE
                holder.binding.multiStatusFail.visibility = View.VISIBLE
                holder.binding.multiStatusLoad.visibility = View.GONE
            }

            else -> {
                holder.binding.multiBoxAmplify.visibility = View.GONE
                holder.binding.multiStatusView.visibility = View.GONE
            }
        }
        // Loads through the application context, so the request is not bound to a screen's
        // lifecycle.
        Glide.with(Utils.getApp())
            .load(url)
            .into(holder.binding.resultImage)
        // Status is read from the bound data object when the tap happens, while the position
        // passed on is the one captured at bind time.
        holder.binding.root.setOnClickListener {
            if (data.status == 1) {
                listener?.onClick(position)
            }
        }
    }

    /**
     * cancelAnimation() runs on every recycle, whatever type the row last had.
     */
    override fun onViewRecycled(holder: BaseViewHolderWithBinding<ItemImageResultBinding>) {
        super.onViewRecycled(holder)
        holder.binding.multiStatusLoad.cancelAnimation()
    }
}
