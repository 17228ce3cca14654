/*
 * Shows saved photo translations in a three-column grid. A database flow refills the items list on
 * every emission. Each cell shows the first image as its cover plus the number of images, and a
 * tap reopens the record by its id.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PicTransRecordItemBinding
import com.bumptech.glide.Glide
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.db.AppDatabase
import com.tools.app.db.PicTranslation
import java.io.File
import kotlinx.coroutines.launch

/**
 * Saved photo translations as a grid of covers with their image counts; a tap reopens the record.
 */
class PicTranslationRecordActivity : BaseActivity() {

    private val items = mutableListOf<PicTranslation>()

    private val adapter = object : RecyclerView.Adapter<BaseViewHolderWithBinding<PicTransRecordItemBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolderWithBinding(
            PicTransRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: BaseViewHolderWithBinding<PicTransRecordItemBinding>, position: Int) {
            val item = items[position]
            // The count is the number of stored paths. The cover is the first path, loaded from a
            // local file by Glide for this activity.
            val paths = item.paths
            holder.binding.count.text = paths.size.toString()
            paths.firstOrNull()?.let { Glide.with(this@PicTranslationRecordActivity).load(File(it)).into(holder.binding.cover) }
            // Only the id is passed, so the result screen loads the record itself.
            holder.binding.root.setOnClickListener { PicTranslateActivity.launchRecord(this@PicTranslationRecordActivity, item.id) }
        }

        override fun getItemCount() = items.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).also {
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = adapter
        })
        // Each emission replaces the whole grid. Collection ends with the activity's lifecycle
        // scope.
        lifecycleScope.launch {
            AppDatabase.getInstance().picTranslationDao().observeAll().collect {
                items.clear()
                items.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PicTranslationRecordActivity::class.java))
        }
    }
}
