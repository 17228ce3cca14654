/*
 * Shows the phrases of one phrase group passed in the intent, with a search field, an empty or
 * error state, a practice button and, for groups with a positive id, a rename and delete popup.
 * onCreate reads the group and then calls setupViews, which picks the adapter and header by group
 * type: type 0 gets the language bar and Phrase7Adapter, any other type gets PhraseTextAdapter.
 * initData then starts collecting the view model's list flow and the debounced search text before
 * loadPhrases asks for data. The last loaded items are kept in translates, which search filtering,
 * practice and folder deletion all read, and submitPhrases sends every list to the adapter chosen
 * by type.
 */
package com.tools.app.v7ui.activity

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.mkfyg.translate.tool.R

import app.binding.PhraseListBinding2

import com.tools.app.audio.AudioPlayer
import com.tools.app.base.BaseActivity
import com.tools.app.common.dp
import com.tools.app.common.getColorCompat
import com.tools.app.common.extraKey
import com.tools.app.common.serverKey
import com.tools.app.common.skinStyle
import com.tools.app.db.AppDatabase
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate7
import com.tools.app.request.PhraseModel
import com.tools.app.ui.TranslateActivity
import com.tools.app.ui.TranslateSimpleActivity
import com.tools.app.ui.dialog.FavoriteFolderDialog
import com.tools.app.v7ui.adapter.Phrase7Adapter
import com.tools.app.v7ui.adapter.PhraseTextAdapter
import com.tools.app.v7ui.view.LangBar
import com.tools.app.v7ui.dialog.MessageDialog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class PhraseListV7Activity : BaseActivity() {

    private val binding by lazy { PhraseListBinding2.inflate(layoutInflater) }
    private val phraseAdapter by lazy { Phrase7Adapter() }
    private val favoriteAdapter by lazy { PhraseTextAdapter() }
    private val viewModel: PhraseModel by viewModels()
    /**
     * The full, unfiltered result of the latest load. It is cleared and refilled on each result,
     * so after a failed load it is empty.
     */
    private val translates = mutableListOf<Translate7>()
    /**
     * Null until onCreate reads the extra. When it is missing the activity finishes before setup,
     * so the later `!!` uses only run with a group present.
     */
    private var phraseGroup: PhraseGroup? = null
    /**
     * Holds the current search text. It starts as "", and because every string contains "", an
     * empty query matches every item.
     */
    private val searchQuery = MutableStateFlow("")

    companion object {
        // The group travels as an intent extra under extraKey and is read back in onCreate with
        // getSerializableExtra.
        fun start(context: Context, phraseGroup: PhraseGroup) {
            val intent = Intent(context, PhraseListV7Activity::class.java)
            intent.putExtra(extraKey, phraseGroup)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // `as?` yields null when the extra is absent or of another type, and that null sends the
        // activity to finish().
        phraseGroup = intent.getSerializableExtra(extraKey) as? PhraseGroup

        // `let` returns the Unit from initData, which is non-null, so the elvis branch runs only
        // when phraseGroup is null.
        phraseGroup?.let {
            setupViews()
            initData()
        } ?: finish()
    }

    private fun setupViews() {
        binding.listTitle.text = phraseGroup?.name ?: ""
        binding.listClose.setOnClickListener { onBackClick(it) }
        // The more menu (rename or delete) is offered only for groups with an id above 0.
        binding.listMore.visibility = if (phraseGroup!!.id > 0) View.VISIBLE else View.GONE
        binding.listMore.setOnClickListener { onMoreClick(it) }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every keystroke pushes the new text into searchQuery; the debounced collector in
            // initData does the filtering. The clear button is shown only while there is text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: ""
                searchQuery.value = query
                binding.clear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.clear.setOnClickListener { onClearClick(it) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(PhraseListItemDecoration(binding))

        // Type 0 is a fixed phrase list that depends on the chosen languages, so any language
        // change in the bar triggers a fresh load.
        if (phraseGroup?.type == 0) {
            binding.recyclerView.adapter = phraseAdapter
            binding.langBar.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
            binding.langBar.setType(4)
            binding.langBar.setLanguageChangeCallback(object : LangBar.LanguageChangeCallback {
                override fun onLanguagesChanged(from: String, to: String) {
                    loadPhrases()
                }
            })
            binding.langBar.getViewBinding().apply {
                root.setBackgroundResource(R.drawable.bg_white_corner_10)
                root.setPadding(25.dp, 0, 25.dp, 0)

                // The three views form a packed horizontal chain centred in the bar
                fromLang.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToStart = R.id.exchange
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }

                exchange.layoutParams = ConstraintLayout.LayoutParams(30.dp, 30.dp).apply {
                    startToEnd = R.id.from_lang
                    endToStart = R.id.to_lang
                    marginStart = 20.dp
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }

                toLang.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToEnd = R.id.exchange
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    marginStart = 10.dp
                }

                fromArrow.setImageResource(R.drawable.icon_lang_select)
                toArrow.setImageResource(R.drawable.icon_lang_select)
                exchange.setImageResource(R.drawable.book_trans_v7)
            }
        } else {
            favoriteAdapter.setSelectedPosition(phraseGroup?.id)
            binding.recyclerView.adapter = favoriteAdapter
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            // A failed load means a null list, an empty list gets an empty state, and anything
            // else offers practice. Null means nothing has been loaded yet.
            viewModel.listFlow7.collect {
                // Rebuilding translates before submitting keeps the filter and the practice screen
                // working on the same data the list shows.
                val result = it ?: return@collect
                translates.clear()
                result.getOrNull()?.let { list -> translates.addAll(list) }
                // toList hands the adapter a copy, so the later clear and addAll on translates do
                // not change the list the adapter holds.
                submitPhrases(translates.toList())
                handleEmpty(result.getOrNull())
            }
        }

        // Set up debounced search input
        lifecycleScope.launch {
            // If "abc" is typed within 200 ms of each keystroke, the list is filtered once with
            // "abc". A newer query cancels a filter call that has not finished.
            searchQuery.debounce(200).collectLatest { query ->
                submitPhrases(translates.filter { t -> t.phonetic.contains(query) || t.romanization.contains(query) })
            }
        }

        // Runs after setupViews, so for type 0 the language bar already exists when its fromLang
        // and toLang are read.
        loadPhrases()
    }

    private fun loadPhrases() {
        // Type 0 loads by category and the bar's current language pair, and type 1 loads by group
        // id. Any other type requests nothing, so no result arrives for it.
        when (phraseGroup?.type) {
            0 -> {
                viewModel.loadFixedList7(
                    phraseGroup!!.category,
                    binding.langBar.fromLang,
                    binding.langBar.toLang
                )
            }
            1 -> { // Favorite Group
                viewModel.loadFavoriteList7(phraseGroup!!.id)
            }
        }
    }

    private fun submitPhrases(list: List<Translate7>) {
        if (phraseGroup?.type == 0) phraseAdapter.submitList(list) else favoriteAdapter.submitList(list)
    }

    /**
     * A null list shows a retry prompt, an empty list shows a tip that depends on the group type,
     * and a non-empty list shows the practice button. The same empty view and button are reused in
     * every case.
     */
    private fun handleEmpty(data: List<Translate7>?) {
        when {
            data == null -> {
                binding.empty.apply {
                    visibility = View.VISIBLE
                    setTips(getString(R.string.load_error_and_retry))
                    // Retry hides the error view and reloads; the new result comes back through
                    // the collector in initData, which calls handleEmpty again.
                    setOnRetryListener {
                        binding.empty.visibility = View.GONE
                        loadPhrases()
                    }
                }
                binding.button.visibility = View.GONE
            }
            data.isEmpty() -> {
                // An empty favourite folder invites the user to add a phrase, while an empty fixed
                // list is shown as an unsupported language with no button.
                if (phraseGroup?.type == 1) {
                    binding.empty.apply {
                        visibility = View.VISIBLE
                        setTips(getString(R.string.empty_folder_tip))
                        setIcon(R.drawable.empty_folder)
                        setOnRetryListener(null)
                        setTipsColor(Color.parseColor("#AFAFB5"))
                    }
                    binding.button.apply {
                        visibility = View.VISIBLE
                        setIconResource(R.drawable.add)
                        text = getString(R.string.add_phrase)
                        setOnClickListener { onAddPhraseClick(it) }
                    }
                } else {
                    binding.empty.apply {
                        visibility = View.VISIBLE
                        setTips(getString(R.string.not_support_this_lang))
                        setIcon(R.drawable.empty_unsupport)
                        setOnRetryListener(null)
                    }
                    binding.button.visibility = View.GONE
                }
            }
            else -> {
                binding.empty.visibility = View.GONE
                binding.button.apply {
                    visibility = View.VISIBLE
                    // The button may still carry the add icon from the empty-folder case, so 0
                    // clears it.
                    setIconResource(0)
                    text = getString(R.string.start_practise)
                    setOnClickListener { onPracticeClick(it) }
                }
            }
        }
    }

    override fun shouldUseTransparentStatusBar(): Boolean = true

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onMoreClick(view: View) {
        showPopupMenu(binding.listMore)
    }

    private fun onClearClick(view: View) {
        binding.input.setText("")
    }

    private fun onAddPhraseClick(view: View) {
        // When skinStyle equals serverKey the simplified translate screen is opened; otherwise the
        // full one is. Both receive the group so a new phrase can be added to it.
        if (skinStyle == serverKey) {
            TranslateSimpleActivity.launchWithGroup(this, phraseGroup)
        } else {
            TranslateActivity.startWithGroup(this, phraseGroup)
        }
    }

    private fun onPracticeClick(view: View) {
        // Passes the full translates list rather than the filtered one, so practice covers every
        // loaded phrase.
        PracticeV7Activity.start(this, phraseGroup?.name ?: "", translates)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any phrase audio started from this screen so that it does not keep playing after
        // the activity is gone.
        AudioPlayer.stopMediaPlayer()
    }

    /**
     * Builds a new popup on every call, with one row per Triple: the icon, the title and the
     * action to run on tap.
     */
    private fun showPopupMenu(anchor: View) {
        val popupWindow = PopupWindow()
        val menuLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                140.dp,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, 5.dp, 0, 5.dp)
        }

        val menuItems = listOf(
            Triple(R.drawable.rename, getString(R.string.rename)) {
                FavoriteFolderDialog(this, phraseGroup) { phraseGroup ->
                    phraseGroup.let {
                        // Only the title text is updated from the group returned by the dialog.
                        binding.listTitle.text = it.name
                    }
                }.show()
            },
            Triple(R.drawable.delete_red, getString(R.string.delete_favorite_folder)) {
                MessageDialog(this)
                    .setTitleText(getString(R.string.delete_favorite_promp_title))
                    .setContent(getString(R.string.delete_favorite_promp_desc))
                    .setButton(getString(R.string.delete)) {
                        // Removes this group's id from every loaded phrase, writes those phrases
                        // back, deletes the group, and then closes the screen.
                        phraseGroup?.let { group ->
                            translates.forEach { translate ->
                                translate.groupIds.remove(group.id)
                            }
                            // The DAO update takes varargs, so the list is turned into an array
                            // and spread with `*`.
                            translates.toTypedArray().let {
                                AppDatabase.run {
                                    getInstance().translate7Dao().update(*it)
                                    getInstance().phraseGroupDao().delete(group)
                                }
                            }
                        }
                        finish()
                    }.show()
            }
        )

        menuItems.forEach { (icon, title, action) ->
            val menuItem = TextView(this).apply {
                // A newly created TextView is not selected, so fake bold stays off here.
                paint.isFakeBoldText = isSelected
                text = title
                compoundDrawablePadding = 10.dp
                setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(15.dp, 10.dp, 15.dp, 10.dp)
                textSize = 14f
                // Only the delete row is tinted red; the other rows use black.
                setTextColor(if (icon == R.drawable.delete_red) getColorCompat(R.color.red) else Color.BLACK)
                // The popup is dismissed before the action runs, so any dialog the action opens
                // appears with the menu already gone.
                setOnClickListener {
                    popupWindow.dismiss()
                    action()
                }
            }
            menuLayout.addView(menuItem, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }

        // A white, filled rounded shape with an elevation shadow that is drawn even where the
        // platform would not render one natively.
        menuLayout.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(10f.dp)
                .build()
        ).apply {
            setTint(Color.WHITE)
            setPaintStyle(Paint.Style.FILL)

            // Shadow settings
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            initializeElevationOverlay(this@PhraseListV7Activity)
            setElevation(3f.dp)
        }

        // The padding, together with clipChildren and clipToPadding set to false, leaves room
        // around the menu so its shadow is not cut off.
        val wrapper = FrameLayout(this).apply {
            setPadding(5.dp, 15.dp, 5.dp, 10.dp)
            clipChildren = false
            clipToPadding = false
            addView(menuLayout)
        }

        popupWindow.apply {
            contentView = wrapper
            isOutsideTouchable = true
            isFocusable = true
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A background drawable is set so that touches outside the popup can dismiss it,
            // together with isOutsideTouchable.
            setBackgroundDrawable(ColorDrawable())
        }

        // The popup drops below the anchor, shifted 45 dp to the left and 10 dp up, so the menu
        // sits under the more button.
        popupWindow.showAsDropDown(
            anchor,
            -45.dp,
            -10.dp,
        )
    }
}
