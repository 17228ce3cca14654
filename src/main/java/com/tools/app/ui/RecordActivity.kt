/*
 * Shows the saved translation history as a paged list, loading records from the translate table
 * page by page and appending them when the refresh layout asks for more. The inner adapter draws
 * each record with a day header and speak, copy, delete and favorite actions. The activity and
 * adapter share the adapter's selection mode and selected set: the edit button toggles the mode,
 * and the bulk delete and bulk favorite buttons act on the selected records in both the database
 * and the list. An optional group passed to start is used when a single row is favorited.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.UiUtils
import com.tools.app.common.canSpeakTranslation
import com.tools.app.common.copyTextToClipboard
import com.tools.app.common.extraKey
import com.tools.app.common.getLanguageName
import com.tools.app.common.speakTranslation
import com.tools.app.db.AppDatabase
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate
import com.tools.app.ui.adapter.BaseSelectAdapter
import com.tools.app.ui.view.AddToGroupDialog
import com.tools.app.utils.DateUtils
import app.binding.RecordActivityBinding
import app.binding.ItemTextBinding
import com.tools.app.v7ui.dialog.MessageDialog
import java.text.SimpleDateFormat
import java.util.Locale

class RecordActivity : BaseActivity() {

    /**
     * Built as an inner class so its row handlers can reach favoriteGroup, layoutInflater and the
     * activity context.
     */
    private val adapter = TextAdapter()
    /**
     * Null when the activity was started without a group, because start only puts the extra for a
     * non-null group, or when the extra is not a PhraseGroup.
     */
    private val favoriteGroup by lazy {
        intent.getSerializableExtra(extraKey) as? PhraseGroup
    }
    // Offset of the next page to load; 0 means a fresh load
    private var itemCount = 0

    companion object {
        /**
         * Passing no group leaves the extra unset, so favoriteGroup resolves to null in the new
         * activity.
         */
        fun start(context: Context, group: PhraseGroup? = null) {
            Intent(context, RecordActivity::class.java).apply {
                group?.let {
                    putExtra(extraKey, it)
                }
            }.run {
                context.startActivity(this)
            }
        }
    }

    private val binding: RecordActivityBinding by lazy {
        RecordActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    override fun shouldUseTransparentStatusBar() = true

    private fun initViews() {
        addStatusBarHeightPaddingTop(binding.root)
        // Entering or leaving edit mode always starts from an empty selection; the label then
        // reads cancel while selecting and edit otherwise, and the bulk action group is shown only
        // while selecting.
        binding.editText.setOnClickListener {
            adapter.clearSelection()
            adapter.setSelectionMode(!adapter.isSelectionMode())
            binding.editText
                .setText(getString(if (adapter.isSelectionMode()) R.string.cancel else R.string.edit))
            binding.deleteGroup.isVisible = adapter.isSelectionMode()
        }
        // Uses a nullable lookup, so the listener is attached only if a view with this id exists
        // in the layout.
        findViewById<View>(R.id.clear)?.setOnClickListener {
            adapter.getSelectedItems().clear()
            adapter.setSelectionMode(!adapter.isSelectionMode())
            binding.editText
                .setText(getString(if (adapter.isSelectionMode()) R.string.cancel else R.string.edit))
            binding.deleteGroup.isVisible = adapter.isSelectionMode()
        }
        binding.deleteSelectButton.setOnClickListener {
            val selectedItems = adapter.getSelectedItems()
            if (selectedItems.isEmpty()) {
                return@setOnClickListener
            }
            MessageDialog(this)
                .setContent(getString(R.string.delete_select_confirm_tip))
                .setButton(getString(R.string.ok)) {
                    // The records are removed from the database first and then from the in-memory
                    // list, so the rows vanish without reloading a page.
                    AppDatabase.getInstance().translateDao().deleteByIds(selectedItems.map { it.recordId })
                    adapter.getItems().removeAll(selectedItems)
                    adapter.clearSelection()
                    adapter.notifyDataSetChanged()
                }
                .show()
        }
        binding.addFavoriteButton.setOnClickListener {
            val selectedItems = adapter.getSelectedItems()
            if (selectedItems.isEmpty()) {
                return@setOnClickListener
            }
            // Every selected record gets updateGroups(true) and is saved in one update call before
            // the group dialog opens for the same records.
            selectedItems.forEach {
                it.updateGroups(true)
            }
            AppDatabase.getInstance().translateDao().update(*selectedItems.toTypedArray<Translate>())
            AddToGroupDialog.showForItems(this, selectedItems.toList())
        }

        // The next page starts at the number of rows already shown; for example, after a first
        // page of 20 rows, itemCount becomes 20 and loadPage(20) fetches the following records.
        binding.refreshLayout.setOnLoadMoreListener {
            itemCount = adapter.itemCount
            loadTranslates()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.titleBar.setTitle(R.string.text_record)
        binding.recyclerView.adapter = adapter
        loadTranslates()
    }

    /**
     * Reads the page on the calling thread, then stops the load-more indicator. An offset of 0
     * replaces the whole list and any other offset appends. The empty view is shown only when the
     * adapter still has no rows.
     */
    private fun loadTranslates() {
        val items = AppDatabase.getInstance().translateDao().loadPage(itemCount)
        binding.refreshLayout.finishLoadMore()
        if (itemCount == 0) {
            adapter.replaceItems(items)
        } else adapter.addItems(items)
        binding.emptyView.isVisible = adapter.itemCount == 0
    }

    inner class TextAdapter : BaseSelectAdapter<ItemTextBinding, Translate>() {

        /**
         * Formats the day label as year, month and day joined by dots, in the device's default
         * locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

        /**
         * Click listeners are attached once per view holder and read bindingAdapterPosition when
         * clicked, so a recycled holder always acts on the record it currently shows. A value
         * below 0 means the holder has no position, for example while its row is being removed,
         * and the click is ignored.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolderWithBinding<ItemTextBinding> {
            return BaseViewHolderWithBinding(
                ItemTextBinding.inflate(layoutInflater, parent, false)
            ).apply {
                binding.toSpeak.setOnClickListener {
                    FunReportSdk.b()
                        .h("text_dia_play")
                    val index = bindingAdapterPosition
                    if (index >= 0) {
                        // Only a Lottie view plays the speaking animation while speech runs; when
                        // speech finishes, the animation is cancelled and the static image is
                        // restored.
                        if (it is LottieAnimationView) {
                            getItem(index).speakTranslation(onStart = {
                                it.imageAssetsFolder = "speak/images"
                                it.setAnimation("speak/data.json")
                                it.playAnimation()
                            }, onFinish = {
                                it.cancelAnimation()
                                it.setImageResource(R.drawable.speak_active)
                            })
                        } else getItem(index).speakTranslation()
                    }
                }

                binding.copyTarget.setOnClickListener {
                    val index = bindingAdapterPosition
                    if (index >= 0) {
                        copyTextToClipboard(getItem(index).targetText)
                    }
                }

                binding.copySource.setOnClickListener {
                    val index = bindingAdapterPosition
                    if (index >= 0) {
                        copyTextToClipboard(getItem(index).sourceText)
                    }
                }

                binding.delete.setOnClickListener {
                    val index = bindingAdapterPosition
                    if (index >= 0) {
                        val item = getItem(index)
                        AppDatabase.getInstance().translateDao().delete(item)
                        getItems().remove(item)
                        // A full refresh also updates the date shown on the row that moves up.
                        notifyDataSetChanged()
                    }
                }

                binding.favorite.setOnClickListener {
                    val index = bindingAdapterPosition
                    if (index >= 0) {
                        val item = getItem(index)
                        // Toggles the record: a record that already belongs to a group is
                        // unfavorited, and any other record is favorited, with favoriteGroup's id
                        // when the activity was opened for a group.
                        val shouldFavorite = !item.containsGroup()
                        val favoriteGroupId = favoriteGroup?.id
                        val updateGroups = item.updateGroups(shouldFavorite, favoriteGroupId)
                        AppDatabase.getInstance().translateDao().update(item)
                        // The label and icon are set from the updated record here instead of
                        // rebinding the row.
                        binding.favorite
                            .setText(if (item.containsGroup()) R.string.favorite_yes else R.string.favorite)
                        binding.favorite.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, if (item.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no, 0, 0
                        )
                        // The dialog receives the value returned by updateGroups and opens only
                        // when a fragment manager can be found from the row's context.
                        UiUtils.findFragmentManager(binding.root.context)?.let { fragmentManager ->
                            AddToGroupDialog.showForItem(fragmentManager, item, updateGroups)
                        }
                    }
                }

                binding.root.setOnClickListener {
                    val index = bindingAdapterPosition
                    if (index >= 0) {
                        val item = getItem(index)
                        // In selection mode a tap toggles the record in the selected set and swaps
                        // the check icon directly; outside selection mode it opens the record in
                        // TranslateActivity.
                        if (isSelectionMode()) {
                            if (getSelectedItems().contains(item)) {
                                getSelectedItems().remove(item)
                                binding.check.setImageResource(R.drawable.check_no)
                            } else {
                                getSelectedItems().add(item)
                                binding.check.setImageResource(R.drawable.check_yes)
                            }
                        } else {
                            TranslateActivity.startWithTranslate(this@RecordActivity, item)
                        }
                    }
                }
            }
        }

        override fun onBindViewHolder(
            holder: BaseViewHolderWithBinding<ItemTextBinding>,
            position: Int
        ) {
            val item = getItem(position)
            holder.binding.time.text = dateFormat.format(item.updatedAt)
            // The date appears only on the first row of each day. For example, if rows 3 and 4
            // were both updated on the same day, row 4 hides its date, while row 0 always shows
            // it.
            if (position > 0) {
                val preItem  = getItem(position - 1)
                holder.binding.time.isVisible = !DateUtils.isSameDay(item.updatedAt, preItem.updatedAt)
            } else holder.binding.time.isVisible = true
            holder.binding.sourceText.text = item.sourceText
            holder.binding.targetText.text = item.targetText
            holder.binding.toSpeak.isVisible = item.canSpeakTranslation
            holder.binding.sourceLang.text = getLanguageName(item.sourceLang)
            holder.binding.targetLang.text = getLanguageName(item.targetLang)
            holder.binding.favorite.setText(if (item.containsGroup()) R.string.favorite_yes else R.string.favorite)
            holder.binding.favorite.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, if (item.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no, 0, 0
            )
            // The check icon is visible only in selection mode, and it shows the checked image for
            // records already in the selected set.
            if (isSelectionMode()) {
                holder.binding.check.isVisible = true
                if (getSelectedItems().contains(item)) {
                    holder.binding.check.setImageResource(R.drawable.check_yes)
                } else holder.binding.check.setImageResource(R.drawable.check_no)
            } else holder.binding.check.isVisible = false
        }
    }

}
