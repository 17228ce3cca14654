/*
 * Append-only list of finished source and target pairs. Rows are only ever added, each at the end.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RealtimeItemBinding
import com.tools.app.base.BaseViewHolderWithBinding

/**
 * Finished source/target lines of a realtime session.
 */
class MessageAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<RealtimeItemBinding>>() {
    private val messages = mutableListOf<Pair<String, String>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolderWithBinding(RealtimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<RealtimeItemBinding>, position: Int) {
        holder.binding.source.text = messages[position].first
        holder.binding.target.text = messages[position].second
    }

    override fun getItemCount(): Int = messages.size

    fun addMessage(message: Pair<String, String>) {
        messages.add(message)
        // The new message is at the last index, so only that row is inserted.
        notifyItemInserted(messages.size - 1)
    }
}
