/*
 * Holds at most one source and target line. The count is 0 until startSession first sets it.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RealtimeHeaderItemBinding
import com.tools.app.base.BaseViewHolderWithBinding

/**
 * The one live line of a realtime session; empty until the first result.
 */
class TranscriptAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<RealtimeHeaderItemBinding>>() {
    private var line: Pair<String, String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolderWithBinding(RealtimeHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<RealtimeHeaderItemBinding>, position: Int) {
        holder.binding.sourceText.text = line?.first
        holder.binding.targetText.text = line?.second
    }

    override fun getItemCount(): Int = if (line == null) 0 else 1

    fun startSession(source: String, target: String) {
        val shown = line != null
        line = source to target
        // The first call inserts row 0, and later calls change it in place. This matches
        // getItemCount going from 0 to 1.
        if (shown) notifyItemChanged(0) else notifyItemInserted(0)
    }
}
