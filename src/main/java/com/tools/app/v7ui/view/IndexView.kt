/*
 * Inflates view_index into this layout, fills an IconTextAdapter with four fixed shortcuts and
 * lays them out as a four-column grid, so all four share one row. A tap travels from the adapter's
 * position callback to the IndexListener stored by setIndexListener.
 */
package com.tools.app.v7ui.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.IndexListBinding
import com.mkfyg.translate.tool.R
import com.tools.app.v7ui.adapter.IconTextAdapter
import model.IconTextItem

/**
 * The shortcut grid of the home list. Item types: 0 chat, 1 realtime, 2 photo, 3 document.
 */
class IndexView(context: Context) : ConstraintLayout(context) {

    interface IndexListener {
        fun onItemClick(type: Int)
    }

    /**
     * This is null until setIndexListener is called, and taps made before that are dropped.
     */
    private var indexListener: IndexListener? = null

    init {
        inflate(context, R.layout.view_index, this)
        val binding = IndexListBinding.bind(this)
        val adapter = IconTextAdapter(object : IconTextAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position is passed on as the type, so the order of the list below defines
                // the type numbers. Moving an entry changes what its tap reports.
                indexListener?.onItemClick(position)
            }
        })
        adapter.setItems(
            listOf(
                IconTextItem(R.drawable.home_chat, context.getString(R.string.chat_translate)),
                IconTextItem(R.drawable.home_realtime, context.getString(R.string.home_realtime_title)),
                IconTextItem(R.drawable.sel_tab_camera, context.getString(R.string.photos)),
                IconTextItem(R.drawable.home_doc, context.getString(R.string.home_doc_title))
            )
        )
        binding.indexList.layoutManager = GridLayoutManager(context, 4)
        binding.indexList.adapter = adapter
    }

    fun setIndexListener(listener: IndexListener) {
        indexListener = listener
    }
}
