/*
 * Shows the phrases of one PhraseGroup passed in by intent: type 0 groups load a fixed list for
 * the language pair chosen in the LangBar into PhraseAdapter, and other groups load their saved
 * translations into HomeTextAdapter2. Each result from viewModel.listFlow replaces the cached
 * translates list, and a debounced search flow filters that cache into both adapters. handleEmpty
 * then switches the screen between error, empty and practise states. The group must be read in
 * onCreate before setupViews and initData run, because both dereference it with !!.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.dp
import com.tools.app.common.extraKey
import com.tools.app.common.getColorCompat
import com.tools.app.common.serverKey
import com.tools.app.common.skinStyle
import com.tools.app.db.AppDatabase
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate
import com.tools.app.request.PhraseModel
import com.tools.app.ui.adapter.HomeTextAdapter2
import com.tools.app.ui.adapter.PhraseAdapter
import com.tools.app.ui.dialog.FavoriteFolderDialog
import com.tools.app.ui.view.LangBar

import app.binding.PhraseListBinding

import com.tools.app.v7ui.dialog.MessageDialog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class PhraseListActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Stores the group under extraKey; onCreate reads it back with getSerializableExtra under
         * the same key.
         */
        fun start(context: Context, phraseGroup: PhraseGroup) {
            Intent(context, PhraseListActivity::class.java).apply {
                putExtra(extraKey, phraseGroup)
                context.startActivity(this)
            }
        }
    }

    override fun shouldUseTransparentStatusBar(): Boolean = true

    /**
     * Assigned once in onCreate; if it is missing the activity finishes before any other method
     * reads it.
     */
    private var group: PhraseGroup? = null
    private val binding: PhraseListBinding by lazy { PhraseListBinding.inflate(layoutInflater) }

    private val phraseAdapter by lazy { PhraseAdapter() }
    private val favoriteAdapter by lazy { HomeTextAdapter2() }
    private val viewModel: PhraseModel by viewModels()

    /**
     * Full, unfiltered result of the last load; search filters copies of it and the practise
     * button passes it on.
     */
    private val translates = arrayListOf<Translate>()

    // 搜索词流
    private val searchQuery = MutableStateFlow("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // as? yields null both for a missing extra and for one of another type, and either case
        // closes the screen.
        group = intent.getSerializableExtra(extraKey) as? PhraseGroup
        if (group == null) {
            finish()
            return
        }

        setupViews()
        initData()
    }

    private fun setupViews() = with(binding) {
        titleBar.setTitleBackground(0)
        titleBar.setTitle(group?.name ?: "")

        // The folder menu appears only for positive ids, so a group with id 0 or below never
        // offers rename or delete.
        more.visibility = if ((group!!.id) > 0) View.VISIBLE else View.GONE
        more.setOnClickListener {
            showPopMenu(this@with.more)
        }

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            // Each keystroke only updates searchQuery; the actual filtering happens later in the
            // debounced collector in initData.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val q = s?.toString() ?: ""
                searchQuery.value = q          // 更新搜索流
                this@with.clear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        clear.setOnClickListener {
            // Setting empty text fires onTextChanged, which resets the query to "" and hides this
            // button.
            input.setText("")
        }

        recyclerView.layoutManager = LinearLayoutManager(this@PhraseListActivity)
        recyclerView.addItemDecoration(PhraseItemDecoration(this@with))
        // Type 0 gets the phrase adapter and the language bar; any other type, including 1, gets
        // the favorite adapter scoped to the group id.
        if (group != null && group?.type == 0) {
            recyclerView.adapter = phraseAdapter
            langBar.visibility = View.VISIBLE
            langBar.setType(0)
            // A new language pair triggers a reload, and its result arrives through the same
            // listFlow collector.
            langBar.setLanguageChangeCallback(object : LangBar.LanguageChangeCallback {
                override fun onLanguageChanged(from: String, to: String) {
                    loadPhrases()
                }
            })
            langBar.viewBinding.apply {
                root.setBackgroundResource(R.drawable.bg_white_corner_10)
                root.setPadding(25.dp, 0, 25.dp, 0)
                exchange.setImageResource(R.drawable.exchange2)
                // The three bar views are rebuilt as a packed horizontal chain centred in the
                // parent: fromLang, then a 30dp exchange icon with a 20dp start margin, then
                // toLang with a 10dp margin.
                fromLang.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    bottomToBottom = ConstraintSet.PARENT_ID
                    endToStart = R.id.exchange
                    topToTop = ConstraintSet.PARENT_ID
                    startToStart = ConstraintSet.PARENT_ID
                }
                exchange.layoutParams = ConstraintLayout.LayoutParams(
                    30.dp, 30.dp
                ).apply {
                    startToEnd = R.id.from_lang
                    endToStart = R.id.to_lang
                    setMarginStart(20.dp)
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                }
                toLang.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    startToEnd = R.id.exchange
                    endToEnd = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID

                    setMarginStart(10.dp)
                }
            }
            // An "auto" source is replaced by the zh to en pair before initData makes the first
            // load.
            if (langBar.getFromLang() == "auto") {
                langBar.setFromLang("zh")
                langBar.setToLang("en")
            }
        } else {
            favoriteAdapter.setCategoryId(group?.id)
            recyclerView.adapter = favoriteAdapter
        }
    }

    /**
     * Starts the result collector and the search collector first, then requests the first load.
     */
    private fun initData() {
        lifecycleScope.launch {
            viewModel.listFlow.collect { result ->
                val list = (result ?: return@collect).getOrNull()
                translates.clear()
                // The favorite adapter is emptied first, so a failed load leaves it blank.
                favoriteAdapter.submitList(emptyList())
                if (list != null) {
                    translates.addAll(list)
                    // The adapters get a copy, so clearing translates on the next emission never
                    // changes the list they hold.
                    favoriteAdapter.submitList(translates.toMutableList())
                    phraseAdapter.setItems(translates)
                }
                handleEmpty(list)
            }
        }

        // debounce(200) waits until typing pauses for 200 ms, and collectLatest drops an
        // unfinished pass when a newer query arrives; typing "he" then "hel" within 200 ms filters
        // only once, for "hel".
        lifecycleScope.launch {
            searchQuery
                .debounce(200)
                .collectLatest { q ->
                    if (q.isEmpty()) {
                        favoriteAdapter.submitList(translates.toMutableList())
                        phraseAdapter.setItems(translates)
                    } else {
                        // Case-sensitive substring match on either source or target text, built as
                        // a new list so translates keeps the full set for when the query is
                        // cleared.
                        val data = translates.filter { t ->
                            t.sourceText.contains(q) || t.targetText.contains(q)
                        }.toMutableList()
                        favoriteAdapter.submitList(data)
                        phraseAdapter.setItems(data)
                    }
                }
        }

        loadPhrases()
    }

    /**
     * Type 0 loads by category with the bar's current from and to codes, type 1 loads by group id,
     * and any other type requests nothing.
     */
    private fun loadPhrases() {
        when (group?.type) {
            0 -> {
                viewModel.loadFixedList(group!!.category, binding.langBar.getFromLang(), binding.langBar.getToLang())
            }
            1 -> {
                viewModel.loadFavoriteList(group!!.id)
            }
        }
    }

    /**
     * A null list means the load failed and offers a retry that hides the error view and reloads;
     * an empty list shows an add-phrase prompt for type 1 folders and an unsupported-language
     * notice otherwise; a non-empty list shows the practise button.
     */
    private fun handleEmpty(data: List<Translate>?) = with(binding) {
        when {
            data == null -> {
                empty.visibility = View.VISIBLE
                empty.tips = getString(R.string.load_error_and_retry)
                empty.setOnRetryListener {
                    empty.visibility = View.GONE
                    loadPhrases()
                }
                button.visibility = View.GONE
            }
            data.isEmpty() -> {
                if (group?.type == 1) {
                    empty.visibility = View.VISIBLE
                    empty.tips = getString(R.string.empty_folder_tip)
                    empty.icon = R.drawable.empty_folder
                    empty.setOnRetryListener(null)
                    button.visibility = View.VISIBLE
                    button.setIconResource(R.drawable.add)
                    button.text = getString(R.string.add_phrase)
                    button.setOnClickListener {
                        // When skinStyle equals serverKey the simple translate screen opens,
                        // otherwise the full one; both receive this group.
                        if (skinStyle == serverKey) {
                            TranslateSimpleActivity.launchWithGroup(this@PhraseListActivity, group)
                        } else {
                            TranslateActivity.startWithGroup(this@PhraseListActivity, group)
                        }
                    }
                } else {
                    empty.visibility = View.VISIBLE
                    empty.tips = getString(R.string.not_support_this_lang)
                    empty.icon = R.drawable.empty_unsupport
                    empty.setOnRetryListener(null)
                    button.visibility = View.GONE
                }
            }
            else -> {
                empty.visibility = View.GONE
                button.visibility = View.VISIBLE
                // Resource 0 removes the add icon that the empty-folder state may have set on the
                // same button.
                button.setIconResource(0)
                button.text = getString(R.string.start_practise)
                button.setOnClickListener {
                    // Passes the full loaded list, not the search-filtered view shown in the
                    // adapters.
                    PhrasePracticeActivity.start(this@PhraseListActivity, group?.name ?: "", translates)
                }
            }
        }
    }

    /**
     * Builds the menu entirely in code: a vertical 140dp list of icon rows on a rounded, elevated
     * white background, wrapped in a padded frame and dropped below the anchor.
     */
    private fun showPopMenu(anchor: View) {
        val popup = PopupWindow()
        val container = LinearLayout(this@PhraseListActivity)
        container.orientation = LinearLayout.VERTICAL
        container.layoutParams = FrameLayout.LayoutParams(140.dp, LinearLayout.LayoutParams.WRAP_CONTENT)
        container.setPadding(0, 5.dp, 0, 5.dp)

        // Each entry pairs an icon, a label and the action run after the popup closes.
        data class Item(
            val emoji: Int,
            val title: String,
            val action: () -> Unit
        )
        val items = listOf(
            Item(R.drawable.rename, getString(R.string.rename)) {
                // The rename dialog hands back the edited group, whose name becomes the new title.
                FavoriteFolderDialog(this@PhraseListActivity, group) { g ->
                    binding.titleBar.setTitle(g.name)
                }.show()
            },
            Item(R.drawable.delete_red, getString(R.string.delete_favorite_folder)) {
                MessageDialog(this@PhraseListActivity)
                    .setTitleText(getString(R.string.delete_favorite_promp_title))
                    .setContent(getString(R.string.delete_favorite_promp_desc))
                    .setButton(getString(R.string.delete)) {
                        // Removes this group's id from every loaded translation and writes them
                        // back before deleting the group row, then closes the screen.
                        group?.let {
                            for (item in translates) {
                                item.groupIds.remove(it.id)
                            }
                            AppDatabase.getInstance().translateDao().update(*translates.toTypedArray())

                            AppDatabase.getInstance().phraseGroupDao().delete(it)
                        }
                        finish()
                    }
                    .show()
            }
        )

        items.forEachIndexed { _, item ->
            val tv = TextView(this).apply {
                // A freshly built TextView is not selected, so this leaves the text regular
                // weight.
                paint.isFakeBoldText = isSelected
                text = item.title
                compoundDrawablePadding = 10.dp
                setCompoundDrawablesWithIntrinsicBounds(item.emoji, 0, 0, 0)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(15.dp, 10.dp, 15.dp, 10.dp)
                textSize = 14f
                // The entry is coloured by its icon, so only the delete row is red.
                setTextColor(if (item.emoji == R.drawable.delete_red) getColorCompat(R.color.red) else Color.BLACK)
                setOnClickListener {
                    // The popup is dismissed before the action, so the dialog the action opens is
                    // not shown under it.
                    popup.dismiss()
                    item.action()
                }
            }
            container.addView(tv, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }

        val model = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(10f.dp)
            .build()

        val bg = MaterialShapeDrawable(model).apply {
            setTint(Color.WHITE)
            setPaintStyle(Paint.Style.FILL)
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            initializeElevationOverlay(this@PhraseListActivity)
            setElevation(3f.dp)
        }
        container.background = bg

        // The frame's padding, with clipping turned off, leaves room for the container's elevation
        // shadow to draw.
        val wrapper = FrameLayout(this).apply {
            setPadding(5.dp, 15.dp, 5.dp, 10.dp)
            clipChildren = false
            clipToPadding = false
            addView(container)
        }

        popup.contentView = wrapper
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A default ColorDrawable is transparent, so only the rounded container is visible around
        // the menu.
        popup.setBackgroundDrawable(ColorDrawable())
        // Shifts the popup 45dp left and 10dp up from the anchor's bottom-left corner.
        popup.showAsDropDown(anchor, -45.dp, -10.dp)
    }
}
