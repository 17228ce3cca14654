/*
 * Shows a dialog anchored to the bottom where the user picks folders for a batch of Translate7
 * records, then writes the choice to the database. On creation it observes all phrase groups, puts
 * the default group first and feeds the list to FolderAdapter. Only the first emission also
 * preselects the last group. Confirming overwrites each record's groupIds with the ids of the
 * selected groups, updates all records in one call and then dismisses.
 */
package com.tools.app.v7ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogFavoriteFolderChangeBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.db.AppDatabase
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate7
import com.tools.app.ui.adapter.FolderAdapter
import com.tools.app.ui.dialog.FavoriteFolderDialog
import kotlinx.coroutines.flow.collectLatest

class ChangeFavoriteFolderV7Dialog(context: Context, list: List<Translate7>) :
    BaseDialog(context) {

    private val translates = list
    private var binding = DialogFavoriteFolderChangeBinding.inflate(layoutInflater)
    private val adapter = FolderAdapter()
    /**
     * Makes the preselection happen once, so later emissions from the database do not select
     * again.
     */
    private var groupsLoaded = false

    init {
        setContentView(binding.root)

        binding.cancel.setOnClickListener(this::onCancelClick)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.create.setOnClickListener { v ->
            onCreateFolderClick(context, v)
        }
        binding.ok.setOnClickListener(this::onConfirmClick)

        launchInScope {
            // collectLatest drops work on an older list when a newer one arrives, so the adapter
            // ends up showing the latest groups.
            AppDatabase.getInstance().phraseGroupDao().observeAll().collectLatest { list ->
                // 强制插入收藏夹标签到首位
                val mutableList = list.toMutableList()
                mutableList.add(0, PhraseGroup.defaultGroup())
                adapter.replaceItems(mutableList)
                if (!groupsLoaded) {
                    groupsLoaded = true
                    // Stored groups [A, B] become [default, A, B] and B is selected. With no
                    // stored groups only the default is present, so the default is selected.
                    mutableList.lastOrNull()?.let { group ->
                        adapter.select(group)
                    }
                }
            }
        }

        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setNavigationBarColor(Color.WHITE)
            setBackgroundDrawable(ColorDrawable())
            setWindowAnimations(R.style.BottomInAndOutStyle)
            // Full width, content height and bottom gravity pin the dialog to the bottom edge, and
            // assigning attributes back applies the changed params.
            attributes.also { params ->
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                attributes = params
            }
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onCreateFolderClick(context: Context, view: View?) {
        // The new dialog returns nothing here, so this dialog learns of new groups only through
        // the observed flow.
        val dialog = FavoriteFolderDialog(context)
        dialog.show()
    }

    /**
     * 点击"确定"
     */
    private fun onConfirmClick(v: View?) {
        // 获取选中的标签
        val selectedGroups = adapter.getSelectedItems()

        // Old groups are cleared first, so confirming with nothing selected removes every record
        // from all folders.
        for (item in translates) {
            item.groupIds.clear()
            // 批量添加新的标签
            item.groupIds.addAll(selectedGroups.map { it.id })
        }

        // 一次性更新所有项
        AppDatabase.getInstance().translate7Dao().update(*translates.toTypedArray())

        dismiss()
    }
}
