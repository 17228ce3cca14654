/*
 * Adapter for a pager-style list in which each item holds an original image and a translated image
 * stacked in one cell. Every bind shows the original first. When isItemValid allows it, tapping
 * one image hides it and reveals the other. setData replaces the whole backing list. The adapter
 * keeps its own copy and does not keep the caller's list.
 */
package com.tools.app.v7ui.dialog

import bean.ImageBean
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BigPictureItemBinding
import com.bumptech.glide.Glide
import com.tools.app.base.BaseViewHolderWithBinding
import java.io.File

class ImagePairAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolderWithBinding<BigPictureItemBinding>>() {
    /**
     * Private copy of the items. It is filled only through setData.
     */
    private val data: ArrayList<ImageBean> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<BigPictureItemBinding> {
        val binding = BigPictureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    /**
     * Clears the list and copies the incoming items into it. Later changes to the caller's list do
     * not reach the adapter.
     */
    fun setData(data: ArrayList<ImageBean>) {
        this.data.clear()
        this.data.addAll(data)
    }

    override fun getItemCount() = data.size

    /**
     * No-op handlers used for items that must not toggle.
     */
    private fun ignoreOriginClick(view: View) {}

    private fun ignoreTransClick(view: View) {}

    /**
     * Hides the original and shows the translation. The view argument is not read.
     */
    private fun showTransImage(holder: BaseViewHolderWithBinding<BigPictureItemBinding>, view: View) {
        holder.binding.bigTransImage.visibility = View.VISIBLE
        holder.binding.bigOriginImage.visibility = View.GONE
    }

    private fun showOriginImage(holder: BaseViewHolderWithBinding<BigPictureItemBinding>, view: View) {
        holder.binding.bigTransImage.visibility = View.GONE
        holder.binding.bigOriginImage.visibility = View.VISIBLE
    }

    // Status 0 never toggles; status 1 toggles only when both image files exist.
    fun isItemValid(position: Int): Boolean {
        if (position < data.size) {
            val item = data[position]
            val resultType = item.status
            if (resultType == 0) {
                return false
            }
            if (resultType == 1) {
                // Both the source path and the pasted result path must exist on disk. If either
                // file is missing, the item stays on the original image.
                return File(item.path).exists() && File(item.result.pasteImgPath).exists()
            }
        }
        // Any status other than 0 or 1, and any position past the end of the list, counts as
        // valid.
        return true
    }

    /**
     * Both images load on every bind. Each bind starts on the original image; the tap handlers switch between them.
     */
    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<BigPictureItemBinding>, position: Int) {
        val item = data[position]
        // Visibility is reset on every bind, because a recycled holder may still be showing the
        // translation from its previous item.
        holder.binding.bigTransImage.visibility = View.GONE
        holder.binding.bigOriginImage.visibility = View.VISIBLE
        Glide.with(context).load(item.path).into(holder.binding.bigOriginImage)
        Glide.with(context).load(item.result.pasteImgPath).into(holder.binding.bigTransImage)

        if (isItemValid(position)) {
            holder.binding.bigOriginImage.setOnClickListener {
                showTransImage(holder, it)
            }
            holder.binding.bigTransImage.setOnClickListener {
                showOriginImage(holder, it)
            }
        } else {
            // Listeners are always replaced, never left unset, so a recycled holder cannot keep
            // toggle handlers from an earlier valid item.
            holder.binding.bigOriginImage.setOnClickListener {
                ignoreOriginClick(it)
            }
            holder.binding.bigTransImage.setOnClickListener {
                ignoreTransClick(it)
            }
        }
    }
}
