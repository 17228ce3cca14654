/*
 * Lists language codes, shows each one as the name getLanguageName returns, and passes the tapped
 * code to a LanguageClickListener registered through setOnClickListener2. The dimmed flag is read
 * during binding and switches a row to white text, with its text and divider line at half opacity.
 */
package com.tools.app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.getLanguageName
import app.binding.LangItemBinding

class LanguageAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<LangItemBinding>>() {
    private var clickListener: LanguageClickListener? = null
    private var dimmed = false
    private val items = ArrayList<String>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<LangItemBinding> {
        val binding = LangItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolderWithBinding(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<LangItemBinding>,
        position: Int
    ) {
        val langCode = items[position]
        holder.binding.lang.text = getLanguageName(langCode)
        if (dimmed) {
            holder.binding.lang.setTextColor(Color.WHITE)
            holder.binding.lang.alpha = 0.5f
            holder.binding.line.alpha = 0.5f
        }

        // The listener is set again on every bind so that it captures this row's current code.
        // When no listener is registered, a tap does nothing.
        holder.binding.root.setOnClickListener { onItemClicked(langCode, it) }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    private fun onItemClicked(langCode: String, view: View) {
        clickListener?.onLanguageClick(langCode)
    }

    fun setDimmed(dimmed: Boolean) {
        // Only rows bound after this call use the new value, because it does not notify. When the
        // value is false, binding sets no color or alpha at all.
        this.dimmed = dimmed
    }

    fun setOnClickListener2(clickListener: LanguageClickListener) {
        this.clickListener = clickListener
    }

    interface LanguageClickListener {
        fun onLanguageClick(langCode: String)
    }
}
