/*
 * Lists the saved document translations and reopens a record when its row is tapped. A database
 * flow feeds every emitted list into the items field, and the adapter reads that field by
 * position. Each row shows the file name and a formatted update time.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseViewHolder
import com.tools.app.db.AppDatabase
import com.tools.app.db.DocTranslation
import kotlinx.coroutines.launch

/**
 * "My docs": the saved document translations, newest first; a tap reopens the result.
 */
class DocRecordActivity : BaseActivity() {

    /**
     * Holds a copy of the last list from the database. It is only ever replaced as a whole inside
     * the collector, so positions always match what the adapter was last told.
     */
    private val items = mutableListOf<DocTranslation>()

    private val adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false), null
        )

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = items[position]
            holder.findView<TextView>(android.R.id.text1)?.text = item.fileName
            holder.findView<TextView>(android.R.id.text2)?.text = DateFormat.format("yyyy-MM-dd HH:mm", item.updatedAt)
            // The row keeps the item it was bound with. A tap therefore opens that record, and a
            // later rebind replaces the listener.
            holder.itemView.setOnClickListener { DocTranslateResultActivity.start(this@DocRecordActivity, item) }
        }

        override fun getItemCount() = items.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        // Collection lasts as long as the activity's lifecycle scope. Each emission swaps the
        // entire list and redraws every row, so no per-item diffing is done.
        lifecycleScope.launch {
            AppDatabase.getInstance().docTranslationDao().observeAll().collect {
                items.clear()
                items.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DocRecordActivity::class.java))
        }
    }
}
