/*
 * Shows Translate records through ListAdapter, which diffs each submitted list with
 * TranslateDiffCallback. The first row is styled larger and darker than the rest, and that style
 * depends on position rather than on the record. Click listeners are attached once per holder and
 * read the current position at tap time, either to speak the translation or to hand the record to
 * the optional callback.
 */
package com.tools.app.ui.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.canSpeakTranslation
import com.tools.app.common.speakTranslation
import com.tools.app.db.Translate
import app.binding.ItemText4Binding

class TranslateListAdapter(private val itemClickListener: ((Translate) -> Unit)?) :
    ListAdapter<Translate, BaseViewHolderWithBinding<ItemText4Binding>>(TranslateDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemText4Binding> {
        val binding = ItemText4Binding.inflate(android.view.LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding<ItemText4Binding>(binding).also { viewHolder ->
            binding.toSpeak.setOnClickListener { // 音频
                handlePlayClick(viewHolder, it)
            }
            binding.root.setOnClickListener {
                handleItemClick(viewHolder, it)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemText4Binding>, position: Int) {
        val translate = getItem(position)
        with(holder.binding) {
            // 置顶item字体大一点
            if (position == 0) {
                // Row 0 gets 24sp, fake bold and black. Every other row resets to 16sp, normal
                // weight and grey, because a recycled holder may still carry the top style.
                from.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                from.paint.setFakeBoldText(true)
                from.setTextColor(Color.BLACK)
            } else {
                from.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                from.paint.setFakeBoldText(false)
                from.setTextColor(Color.parseColor("#A5AEBF"))
            }

            // 填充内容
            from.setText(translate.sourceText) // 原文
            to.setText(translate.targetText) // 译文
            // A record that canSpeakTranslation rejects has its speak button set to GONE, so the
            // button takes no space.
            toSpeak.visibility = if (translate.canSpeakTranslation) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only position 0 gets the top style, so when another record becomes the first one the rows
     * moving into and out of that place are bound again.
     */
    override fun onCurrentListChanged(previousList: MutableList<Translate>, currentList: MutableList<Translate>) {
        // Example: going from [A, B] to [C, A, B], DiffUtil inserts C but does not rebind A,
        // because A's contents match. The first ids differ, so rows 0 and 1 are rebound and A
        // loses the top style. An empty current list gives a range of 0, and two empty lists give
        // null on both sides and skip the call.
        if (previousList.firstOrNull()?.recordId != currentList.firstOrNull()?.recordId) {
            notifyItemRangeChanged(0, minOf(2, currentList.size))
        }
    }

    private fun handlePlayClick(holder: BaseViewHolderWithBinding<ItemText4Binding>, view: View) {
        FunReportSdk.b().h("text_dia_play")
        val position = holder.bindingAdapterPosition
        if (position >= 0) {
            val translate = getItem(position)
            translate.speakTranslation()
        }
    }

    private fun handleItemClick(holder: BaseViewHolderWithBinding<ItemText4Binding>, view: View) {
        val position = holder.bindingAdapterPosition
        // When the position is negative or no callback was given, the tap does nothing.
        if (position >= 0 && itemClickListener != null) {
            itemClickListener.invoke(getItem(position))
        }
    }
}
