/*
 * Shows a bottom-anchored dialog that moves a fixed list of Translate records into phrase groups.
 * It observes all stored groups from the database, puts the default group first, and shows the
 * list through a FolderAdapter, preselecting one group on the first emission only. Saving replaces
 * each record's groupIds with the ids of the adapter's selected groups and writes all the records
 * in one update call.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogFavoriteFolderChangeBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.db.AppDatabase
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate
import com.tools.app.ui.adapter.FolderAdapter
import kotlinx.coroutines.flow.collectLatest

class ChangeFavoriteFolderDialog(context: Context, private val translates: List<Translate>) : BaseDialog(context) {

    private lateinit var binding: DialogFavoriteFolderChangeBinding
    private val adapter: FolderAdapter
    /**
     * Set after the first emission so that later emissions, such as after a folder is created,
     * refresh the list without overriding the user's selection.
     */
    private var groupLoaded = false

    init {
        binding = DialogFavoriteFolderChangeBinding.inflate(layoutInflater)
        adapter = FolderAdapter()
        setContentView(binding.root)
        applyBottomInsetPadding(binding.root)

        binding.cancel.setOnClickListener(::onCloseClick)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.create.setOnClickListener { onAddFolderClick(context, it) }
        binding.ok.setOnClickListener(::onSaveClick)

        launchInScope {
            AppDatabase.getInstance().phraseGroupDao().observeAll().collectLatest {
                // The default group always comes first, followed by the stored groups
                val list = mutableListOf(PhraseGroup.defaultGroup())
                list.addAll(it)
                adapter.replaceItems(list)
                if (!groupLoaded) {
                    groupLoaded = true
                    // Preselects the last group: with stored groups [A, B] it selects B, and with
                    // none it selects the default group.
                    list.lastOrNull()?.let { g ->
                        adapter.select(g)
                    }
                }
            }
        }

        window?.let { w ->
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.navigationBarColor = Color.WHITE
            // A ColorDrawable with no color is transparent, so only the layout's own background
            // shows.
            w.setBackgroundDrawable(ColorDrawable())
            w.setWindowAnimations(R.style.BottomInAndOutStyle)
            val layoutParams = w.attributes
            layoutParams.width = MATCH_PARENT
            layoutParams.height = WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            w.attributes = layoutParams
        }
    }

    private fun onSaveClick(view: View) {
        val group = adapter.getSelectedItems()
        translates.forEach {
            // Clearing first makes the selection replace membership rather than merge with it; an
            // empty selection leaves every record in no group.
            it.groupIds.clear()
            it.groupIds.addAll(group.map { g -> g.id })
        }
        AppDatabase.getInstance().translateDao().update(*translates.toTypedArray())
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAddFolderClick(context: Context, view: View) {
        FavoriteFolderDialog(context).show()
    }
}
