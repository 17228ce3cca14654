/*
 * Simple adapter that binds the source and target text of each Translate by position.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecentItemBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.db.Translate

/**
 * Recent translations: source text over target text.
 */
class TranslateAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<RecentItemBinding>>() {
    private var items: MutableList<Translate> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolderWithBinding(RecentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<RecentItemBinding>, position: Int) {
        holder.binding.sourceText.text = items[position].sourceText
        holder.binding.targetText.text = items[position].targetText
    }

    override fun getItemCount(): Int = items.size

    fun setData(list: MutableList<Translate>) {
        // Keeps the caller's list itself, not a copy. Changes the caller makes later appear at the
        // next bind without any notify.
        items = list
        notifyDataSetChanged()
    }
}
